package com.zalrezo.ddy.base.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Shows a short toast; may be called from any thread.
     */
    public static void showToast(final String msg) {
        // Posting delays the toast until the main thread's current work is done, even when called
        // on that thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null message shows as "null".
                Toast.makeText(Utils.getApp(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
