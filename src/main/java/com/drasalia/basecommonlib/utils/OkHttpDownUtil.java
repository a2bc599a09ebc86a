package com.drasalia.basecommonlib.utils;

import android.os.Environment;

import com.example.arouter.log.ALog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One resumable download: a stopped or failed download continues from the bytes already on disk
 * (HTTP Range). The listener is called on the download thread.
 */
public class OkHttpDownUtil {

    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_FAILED = 3;

    // 0 not started or cancelled, 1 downloading, 2 paused, 3 failed
    public volatile int downloadState = STATE_NONE;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private HttpDownListener listener;
    private Call call;
    private String url;
    private File file;
    // full size of the file, known once the server has answered
    private long totalLength;

    public interface HttpDownListener {
        void onStop();

        void onResponse(Call call, Response response, long total, long current);

        void onFailure(Call call, Exception e);

        void onSuccess(File file);
    }

    public void setDownloadListener(HttpDownListener listener) {
        this.listener = listener;
    }

    public void removeDownloadListener() {
        this.listener = null;
    }

    /**
     * Binds this download to the url; type 1 saves scripts, other types save apps.
     */
    public void setLength(String url, int type) {
        this.url = url;
        this.file = new File(getSaveDir(type), getFileName(url));
    }

    /**
     * Starts the download, or continues it from the bytes already saved.
     */
    public void getRenewalDownRequest(String url) {
        if (file == null || !url.equals(this.url)) {
            setLength(url, 0);
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        final long downloaded = file.exists() ? file.length() : 0;
        Request request = new Request.Builder().url(url).header("RANGE", "bytes=" + downloaded + "-").build();
        downloadState = STATE_DOWNLOADING;
        call = CLIENT.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                downloadState = STATE_FAILED;
                if (listener != null) {
                    listener.onFailure(call, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(call, response, downloaded);
                } catch (Exception e) {
                    if (call.isCanceled()) {
                        return;
                    }
                    ALog.e("下载失败：" + e.getMessage());
                    downloadState = STATE_FAILED;
                    if (listener != null) {
                        listener.onFailure(call, e);
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private void save(Call call, Response response, long downloaded) throws IOException {
        ResponseBody body = response.body();
        // 416 on a resumed range: the saved file already holds every byte
        if (response.code() == 416 && downloaded > 0) {
            totalLength = downloaded;
            downloadState = STATE_NONE;
            if (listener != null) {
                listener.onSuccess(file);
            }
            return;
        }
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code());
        }
        // 206 continues the saved bytes; 200 means the server sent the whole file again
        long start = response.code() == 206 ? downloaded : 0;
        totalLength = start + body.contentLength();
        long current = start;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(start);
            out.seek(start);
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                if (listener != null && totalLength > 0) {
                    listener.onResponse(call, response, totalLength, current);
                }
            }
        }
        downloadState = STATE_NONE;
        if (listener != null) {
            listener.onSuccess(file);
        }
    }

    /**
     * Pauses: the saved bytes stay for resume().
     */
    public void stop() {
        if (call != null) {
            call.cancel();
        }
        downloadState = STATE_PAUSED;
        if (listener != null) {
            listener.onStop();
        }
    }

    public void resume() {
        if (url != null) {
            getRenewalDownRequest(url);
        }
    }

    private static File getSaveDir(int type) {
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File(root, type == 1 ? "bmsq/script" : "bmsq/apk");
    }

    private static String getFileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? MD5Util.MD5(url) + ".apk" : name;
    }
}
