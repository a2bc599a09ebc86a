package com.drasalia.basecommonlib.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Whether the app may draw over other apps (the floating game tool).
 */
public class FloatWindowManager {

    private static volatile FloatWindowManager instance;

    public static FloatWindowManager getInstance() {
        // Double-checked locking; volatile stops another thread from seeing a partly built
        // instance.
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    public boolean hasFloatPermission(Context context) {
        // Settings.canDrawOverlays exists from API 23; earlier systems grant overlays at install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
