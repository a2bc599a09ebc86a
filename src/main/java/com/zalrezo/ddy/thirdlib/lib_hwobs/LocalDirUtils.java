package com.zalrezo.ddy.thirdlib.lib_hwobs;

import com.zalrezo.ddy.base.util.Utils;

import java.io.File;

public class LocalDirUtils {

    /**
     * Where files pulled from a cloud phone are saved, with a trailing separator; created when
     * missing.
     */
    public static String getLocalDir() {
        File base = Utils.getApp().getExternalFilesDir(null);
        // External storage can be unavailable; then app-internal storage is used.
        if (base == null) {
            base = Utils.getApp().getFilesDir();
        }
        File dir = new File(base, "ddy_download");
        // The result is ignored: mkdirs returns false when the directory already exists.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
