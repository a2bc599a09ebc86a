/* Part of the stand-in API server (see ApiServer): an answer in the app's envelope, or raw bytes. */
package apiserver;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    final int httpStatus;
    final String contentType;
    private final Object envelope;
    private final byte[] raw;
    final Map<String, String> headers = new LinkedHashMap<>();
    InputStream stream;
    long streamLength;

    private Reply(int httpStatus, String contentType, Object envelope, byte[] raw) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.envelope = envelope;
        this.raw = raw;
    }

    /** status 1 with the content. */
    public static Reply ok(Object content) {
        return envelope(1, "", content);
    }

    /** An app-level failure: HTTP 200 with the given status and message (the app's ApiException path). */
    public static Reply fail(int status, String msg) {
        return envelope(status, msg, null);
    }

    /** An HTTP-level error. */
    public static Reply status(int httpStatus, String msg) {
        return new Reply(httpStatus, "text/plain; charset=utf-8", null, ApiServer.utf8(msg));
    }

    /** Bytes as they are (files, plain JSON that is not in the envelope). */
    public static Reply raw(String contentType, byte[] bytes) {
        return raw(200, contentType, bytes);
    }

    /** Bytes as they are with another HTTP status (another service's own error documents). */
    public static Reply raw(int httpStatus, String contentType, byte[] bytes) {
        return new Reply(httpStatus, contentType, null, bytes);
    }

    /** A body of length bytes read from in as the client reads (large or held bodies), e.g. a 206 part of a file. */
    public static Reply stream(int httpStatus, String contentType, long length, InputStream in) {
        Reply reply = new Reply(httpStatus, contentType, null, new byte[0]);
        reply.stream = in;
        reply.streamLength = length;
        return reply;
    }

    /** Adds a response header (Content-Range, Accept-Ranges, ...). */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    private static Reply envelope(int status, String msg, Object content) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("code", status);
        body.put("msg", msg);
        body.put("message", msg);
        body.put("content", content);
        return new Reply(200, "application/json; charset=utf-8", body, null);
    }

    byte[] body() {
        return raw != null ? raw : ApiServer.utf8(ApiServer.GSON.toJson(envelope));
    }
}
