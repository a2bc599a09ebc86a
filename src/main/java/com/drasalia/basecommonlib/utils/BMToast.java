package com.drasalia.basecommonlib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts that may be asked for from any thread; they are shown on the main thread.
 */
public class BMToast {

    /**
     * Created with the main looper, so every posted runnable runs on the main thread whatever
     * thread calls in.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast singleToast;

    public static void show(Context context, String msg) {
        showToast(context, msg);
    }

    public static void show(Context context, int resId) {
        // A null context shows nothing; the string is looked up on the calling thread.
        if (context != null) showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is captured so a posted toast cannot hold on to an activity that
        // finishes before the main thread runs it.
        final Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        runOnMain(() -> Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * One toast at a time: a new message replaces the one still showing.
     */
    public static void showSingleToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        runOnMain(() -> {
            // singleToast is only read and written inside runnables on the main thread, so no lock
            // is needed around this swap.
            if (singleToast != null) {
                singleToast.cancel();
            }
            singleToast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
            singleToast.show();
        });
    }

    /**
     * The network error message, centred on screen.
     */
    public static void showNetworkErrToastWithImage(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        runOnMain(() -> {
            Toast toast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the toast is shown at once, keeping call order; from any other thread
        // it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
