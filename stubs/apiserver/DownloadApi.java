/*
 * Part of the stand-in API server (see ApiServer): the package files the downloader fetches
 * (download/<name>). It makes each file itself on first request (bytes derived from the name, size
 * from ?size= or 256 KiB), answers "Range: bytes=N-" with 206 and Content-Range (416 when N is at or
 * past the end), so a paused download resumes where it stopped. A file can be held at an offset
 * (hold), so that a download stops part-way until released.
 */
package apiserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class DownloadApi implements ApiModule {
    public static final String APK_TYPE = "application/vnd.android.package-archive";
    static final int DEFAULT_SIZE = 256 * 1024;

    private final Map<String, byte[]> files = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Hold> holds = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The Range header of each file request, in order ("" when none). */
    public final List<String> ranges = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void register(ApiServer server) {
        server.route("download/*", request -> {
            String name = request.path.substring("download/".length());
            if (name.isEmpty()) {
                return Reply.status(404, "no file name");
            }
            byte[] bytes = file(name, request.intParam("size", DEFAULT_SIZE));
            String range = request.header("range");
            ranges.add(range == null ? "" : range);
            long start = 0;
            if (range != null && range.toLowerCase().startsWith("bytes=")) {
                String from = range.substring(6).split("-", 2)[0].trim();
                start = from.isEmpty() ? 0 : Long.parseLong(from);
            }
            if (start >= bytes.length && bytes.length > 0) {
                return Reply.status(416, "range not satisfiable").header("Content-Range", "bytes */" + bytes.length);
            }
            long length = bytes.length - start;
            InputStream body = new Body(bytes, (int) start, holds.get(name));
            Reply reply = Reply.stream(range == null ? 200 : 206, APK_TYPE, length, body).header("Accept-Ranges", "bytes");
            if (range != null) {
                reply.header("Content-Range", "bytes " + start + "-" + (bytes.length - 1) + "/" + bytes.length);
            }
            return reply;
        });
    }

    /** The file's bytes, made on first use with the given size. */
    public byte[] file(String name, int size) {
        synchronized (files) {
            return files.computeIfAbsent(name, n -> {
                byte[] bytes = new byte[Math.max(0, size)];
                new Random(n.hashCode()).nextBytes(bytes);
                return bytes;
            });
        }
    }

    /** Makes the file now and returns its path below the server URL. */
    public String add(String name, int size) {
        file(name, size);
        return "download/" + name;
    }

    /** From now on the file's body stops at offset until the returned hold is released. */
    public Hold hold(String name, long offset) {
        Hold hold = new Hold(offset);
        holds.put(name, hold);
        return hold;
    }

    /** A point in a file's body where sending waits. */
    public static final class Hold {
        final long offset;
        private final CountDownLatch reached = new CountDownLatch(1);
        private final CountDownLatch released = new CountDownLatch(1);

        Hold(long offset) {
            this.offset = offset;
        }

        /** Waits until a body has been sent up to the offset. */
        public boolean awaitReached(long seconds) throws InterruptedException {
            return reached.await(seconds, TimeUnit.SECONDS);
        }

        public void release() {
            released.countDown();
        }
    }

    private static final class Body extends InputStream {
        private final byte[] bytes;
        private int pos;
        private final Hold hold;

        Body(byte[] bytes, int start, Hold hold) {
            this.bytes = bytes;
            this.pos = start;
            this.hold = hold;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (pos >= bytes.length) return -1;
            int end = bytes.length;
            if (hold != null && pos < hold.offset) {
                end = (int) Math.min(end, hold.offset);
            } else if (hold != null && pos == hold.offset) {
                hold.reached.countDown();
                try {
                    hold.released.await();
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
            int n = Math.min(len, end - pos);
            System.arraycopy(bytes, pos, b, off, n);
            pos += n;
            return n;
        }
    }
}
