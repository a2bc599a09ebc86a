// Stand-in for FileDownloader by wlf (org.wlf.filedownloader): no registry here serves it.
package org.wlf.filedownloader;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * start(url) downloads the file in the background into FileDownloader/ under the system temp
 * directory, named by the URL's last path segment; delete stops it
 * and removes the file; release stops every download.
 */
public final class FileDownloader {
    private static final Map<String, Future<?>> TASKS = new ConcurrentHashMap<>();
    private static ExecutorService executor;
    private static final File DOWNLOAD_DIR = new File(System.getProperty("java.io.tmpdir"), "FileDownloader");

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
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new IOException("cancelled");
                }
                out.write(buffer, 0, read);
            }
        } finally {
            connection.disconnect();
        }
    }
}
