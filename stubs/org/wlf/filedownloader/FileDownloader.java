// Stand-in for FileDownloader by wlf (org.wlf.filedownloader): no registry here serves it.
package org.wlf.filedownloader;

import android.os.Handler;
import android.os.Looper;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * start(url) downloads the file in the background into FileDownloader/ under the system temp
 * directory, named by the URL's last path segment; delete stops it
 * and removes the file; release stops every download. Registered status listeners hear of the
 * progress (at each new percent) and the completion on the main thread.
 */
public final class FileDownloader {
    private static final Map<String, Future<?>> TASKS = new ConcurrentHashMap<>();
    private static ExecutorService executor;
    /**
     * Files go under the temp directory, while the library saves where its init configuration
     * says.
     */
    private static final File DOWNLOAD_DIR = new File(System.getProperty("java.io.tmpdir"), "FileDownloader");
    private static final List<OnFileDownloadStatusListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        LISTENERS.add(listener);
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        LISTENERS.remove(listener);
    }

    private static void notify(final DownloadFileInfo info, final boolean completed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnFileDownloadStatusListener l : LISTENERS) {
                if (completed) {
                    l.onFileDownloadStatusCompleted(info);
                } else {
                    // Speed is always 0 and remaining time -1 here, while the library computes
                    // both.
                    l.onFileDownloadStatusDownloading(info, 0, -1);
                }
            }
        });
    }

    private FileDownloader() {
    }

    public static synchronized void start(final String url) {
        if (url == null || TASKS.containsKey(url)) {
            return;
        }
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        TASKS.put(url, executor.submit(() -> {
            try {
                download(url, fileOf(url));
            } catch (IOException e) {
                // A failure only deletes the file and no listener hears of it, unlike the
                // library's failed callback.
                fileOf(url).delete();
            } finally {
                TASKS.remove(url);
            }
        }));
    }

    public static synchronized void delete(String url, boolean deleteDownloadedFile, OnDeleteDownloadFileListener listener) {
        if (url == null) {
            return;
        }
        Future<?> task = TASKS.remove(url);
        if (task != null) {
            task.cancel(true);
        }
        File file = fileOf(url);
        boolean ok = !deleteDownloadedFile || !file.exists() || file.delete();
        if (listener != null) {
            if (ok) {
                listener.onDeleteDownloadFileSuccess(url);
            } else {
                listener.onDeleteDownloadFileFailed(url, new IOException("cannot delete " + file));
            }
        }
    }

    public static synchronized void release() {
        for (Future<?> task : TASKS.values()) {
            task.cancel(true);
        }
        TASKS.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private static File fileOf(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return new File(DOWNLOAD_DIR, name.isEmpty() ? String.valueOf(url.hashCode()) : name);
    }

    private static void download(String url, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
            long total = connection.getContentLengthLong();
            long done = 0;
            long percent = -1;
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new IOException("cancelled");
                }
                out.write(buffer, 0, read);
                done += read;
                if (total > 0 && done * 100 / total != percent) {
                    percent = done * 100 / total;
                    notify(new DownloadFileInfo(target.getPath(), total, done), false);
                }
            }
            out.flush();
            notify(new DownloadFileInfo(target.getPath(), total > 0 ? total : done, done), true);
        } finally {
            connection.disconnect();
        }
    }
}
