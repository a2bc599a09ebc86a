package com.drasalia.usercenter.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Config text and file downloads. Callbacks run on OkHttp's threads, not on the main thread.
 * Downloads go to the download framework's default folder, named after the URL's last segment.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * GETs the url; the body text goes to onComplete when the answer is 2xx, anything else to onFail.
     */
    public void loadConfig(String url, DownloadStringCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onFail(e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onFail("HTTP " + response.code());
                        return;
                    }
                    callback.onComplete(body.string());
                } catch (IOException e) {
                    callback.onFail(e.getMessage());
                }
            }
        });
    }

    /**
     * Downloads the url with progress; returns the call so the caller can cancel it, or null for
     * an invalid url (onFail is told).
     */
    public Call downApk(String url, DownloadCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            callback.onFail(e.getMessage());
            return null;
        }
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(com.drasalia.basecommonlib.download.utils.OkHttpUtils.Companion.getDefaultFilePath(),
                TextUtils.isEmpty(name) ? "bm.apk" : name);
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onFail("HTTP " + response.code());
                        return;
                    }
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            callback.onProgress(sum, total, total > 0 ? (int) (sum * 100 / total) : 0);
                        }
                    }
                    callback.onComplete(file);
                } catch (IOException e) {
                    callback.onFail(e.getMessage());
                }
            }
        });
        return call;
    }

    public interface DownloadCallback {
        void onProgress(long current, long total, int progress);

        void onComplete(File file);

        void onFail(String errorInfo);
    }

    public interface DownloadStringCallback {
        void onComplete(String result);

        void onFail(String message);
    }
}
