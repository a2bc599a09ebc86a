package com.torvenix.downframework.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Where downloaded packages are saved, and the file checks around them.
 */
public class FileUtil {

    /**
     * Ends with a separator: a path is SAVED_PATH + name + ".apk".
     */
    public static final String SAVED_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bmDownload/apk/";

    /**
     * Bytes in MB with at most two decimals: 0 gives "0M", 1572864 gives "1.5M".
     */
    public static String byteToM(long bytes) {
        DecimalFormat format = new DecimalFormat("0.##");
        // Float division keeps fractional MB. DecimalFormat rounds half-even to two places, e.g.
        // 1048576 gives "1M".
        return format.format(bytes / 1024f / 1024f) + "M";
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // False both when the file is missing and when delete fails.
        return file.exists() && file.delete();
    }

    /**
     * Bytes free where packages are saved.
     */
    public static long getFreeDiskSpace() {
        File dir = new File(SAVED_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // If mkdirs fails, the free space of the data directory is reported instead.
        return dir.exists() ? dir.getUsableSpace() : Environment.getDataDirectory().getUsableSpace();
    }
}
