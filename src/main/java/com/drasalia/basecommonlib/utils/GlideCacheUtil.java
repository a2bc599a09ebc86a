package com.drasalia.basecommonlib.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of Glide's disk and memory caches.
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Disk cache size formatted as B/KB/MB/GB.
     */
    public String getCacheSize(Context context) {
        // With no cache directory, the size is reported as 0.
        File cacheDir = Glide.getPhotoCacheDir(context);
        return formatSize(cacheDir == null ? 0 : getFolderSize(cacheDir));
    }

    public void clearImageAllCache(Context context) {
        Context appContext = context.getApplicationContext();
        // Glide needs clearMemory on the main thread and clearDiskCache off it. From a background
        // thread only the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
            new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null for a plain file or an unreadable directory, and then that entry's
        // own length is counted.
        if (files == null) {
            return file.length();
        }
        for (File child : files) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    private static String formatSize(double size) {
        double kb = size / 1024;
        // Anything under 1 KB shows as 0K. For example, 1536 bytes gives 1.50KB and 5242880 bytes
        // gives 5.00MB.
        if (kb < 1) {
            return "0K";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
