package com.zalrezo.ddy.base.util;

import android.os.Environment;

public class SDCardUtils {

    public static boolean isSDCardEnabled() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSDCardPath() {
        // Returns the path even when storage is not mounted; check isSDCardEnabled first.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
