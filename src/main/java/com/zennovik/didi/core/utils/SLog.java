package com.zennovik.didi.core.utils;

import android.util.Log;

public class SLog {
    private static final String TAG = "OkSocket";

    public static void e(String msg) {
        // Every message is logged under the one tag OkSocket, at error level.
        Log.e(TAG, msg);
    }
}
