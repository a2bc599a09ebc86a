package com.zalrezo.ddy.base.utils;

import android.util.Log;

/**
 * The SDK's log: info lines only in debug builds, errors always.
 */
public class CLog {
    /**
     * Public and not final, so logging can be switched at runtime.
     */
    public static boolean DEBUG = com.zalrezo.ddysdk.SdkBuildConfig.DEBUG;

    public static void i(String tag, String msg) {
        if (DEBUG) {
            // Log rejects a null message, so valueOf turns it into "null".
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
