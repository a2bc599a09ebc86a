package com.torvenix.bamenshenqi.download.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Where download callbacks run: on Android, the main thread.
 */
public class Platform {

    private static final Platform PLATFORM = new Platform();
    private final Executor mainExecutor = new MainThreadExecutor();

    public static Platform get() {
        return PLATFORM;
    }

    public Executor defaultCallbackExecutor() {
        return mainExecutor;
    }

    public void execute(Runnable runnable) {
        defaultCallbackExecutor().execute(runnable);
    }

    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            // post always queues, even on the main thread, so a callback never runs inside the
            // caller's own stack frame.
            handler.post(runnable);
        }
    }
}
