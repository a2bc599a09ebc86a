package com.zalrezo.ddy.net.helper;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * The SDK's one OkHttpClient. Every result and progress step is handed over on the main thread.
 */
public class OkHttpClientMethod {
    private static final int BUFFER_SIZE = 8 * 1024;
    /**
     * volatile, so the double-checked getInstance never hands out a half-built client.
     */
    private static volatile OkHttpClientMethod instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpClientMethod() {
        // These per-step limits apply to every call. post adds its own overall limit on top.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpClientMethod getInstance() {
        if (instance == null) {
            synchronized (OkHttpClientMethod.class) {
                if (instance == null) {
                    instance = new OkHttpClientMethod();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the fields as a form and hands back the body text, or the failure.
     */
    void post(String url, Map<String, String> params, int timeout, final StringCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Values must be non-null. toMapPrames already leaves nulls out.
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // newBuilder shares the connection pool and dispatcher. callTimeout is in milliseconds and
        // bounds the whole call; 0 means no overall limit.
        OkHttpClient timed = client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS).build();
        timed.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every outcome is posted to the main thread, so callbacks may touch the UI.
                mainHandler.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // The body is read before the status check and closed in every case. A missing
                    // body reads as "". A non-2xx reply becomes "HTTP <code>" and its text is
                    // dropped.
                    final String text = body == null ? "" : body.string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    mainHandler.post(() -> callback.onResponse(text));
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onFailure(e));
                }
            }
        });
    }

    /**
     * Puts the file to the upload address, reporting the bytes written as they go.
     */
    void upload(String url, final File file, MediaType type, final ProgressCallBack callBack) {
        // This must equal the bytes writeTo sends, since it is declared as the content length. A
        // missing file gives 0.
        final long total = file.length();
        // The call is built after the disposable, so the one-slot array lets the cancel action
        // reach it.
        final Call[] holder = new Call[1];
        final Disposable disposable = Disposables.fromAction(() -> {
            if (holder[0] != null) holder[0].cancel();
        });
        final MediaType mediaType = type == null ? MediaType.parse("application/octet-stream") : type;
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    long written = 0;
                    long read;
                    // Moves at most 8192 bytes per step and flushes each chunk. For a 20000-byte
                    // file, progress reports 8192, 16384, then 20000.
                    while ((read = source.read(sink.getBuffer(), BUFFER_SIZE)) != -1) {
                        sink.flush();
                        written += read;
                        final long current = written;
                        mainHandler.post(() -> callBack.onProgress(disposable, total, current));
                    }
                }
            }
        };
        holder[0] = client.newCall(new Request.Builder().url(url).put(body).build());
        holder[0].enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callBack.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is not needed. The status code can still be read after closing.
                response.close();
                if (response.isSuccessful()) {
                    mainHandler.post(callBack::onResponse);
                } else {
                    mainHandler.post(() -> callBack.onFailure(new IOException("HTTP " + response.code())));
                }
            }
        });
    }

    /**
     * Gets the address into the file, reporting the bytes read as they come.
     */
    void download(String url, final String savePath, final ProgressCallBack callBack) {
        final Call call = client.newCall(new Request.Builder().url(url).get().build());
        // Cancelling makes the pending read throw, and that arrives as onFailure.
        final Disposable disposable = Disposables.fromAction(call::cancel);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                mainHandler.post(() -> callBack.onFailure(e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // -1 when the server sends no length, so progress may report a total of -1.
                    final long total = body.contentLength();
                    long current = 0;
                    byte[] buffer = new byte[BUFFER_SIZE];
                    // An existing file at savePath is overwritten. On failure, whatever was
                    // written stays on disk.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(savePath)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            final long done = current;
                            mainHandler.post(() -> callBack.onProgress(disposable, total, done));
                        }
                    }
                    // Posted only after both streams are closed, so the file is complete when
                    // onResponse runs.
                    mainHandler.post(callBack::onResponse);
                } catch (IOException e) {
                    mainHandler.post(() -> callBack.onFailure(e));
                }
            }
        });
    }

    interface StringCallback {
        void onResponse(String body);

        void onFailure(Exception e);
    }

    /**
     * Progress of an upload or download: the disposable cancels the transfer.
     */
    public interface ProgressCallBack {
        /**
         * fileCount is the total bytes and currentCount the bytes so far. The disposable is the
         * same for every step.
         */
        void onProgress(Disposable disposable, long fileCount, long currentCount);

        void onFailure(Exception e);

        void onResponse();
    }
}
