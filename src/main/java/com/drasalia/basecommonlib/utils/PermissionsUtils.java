package com.drasalia.basecommonlib.utils;

import android.app.Activity;
import android.content.Context;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionsUtils {

    private static PermissionsUtils instance;

    /**
     * Lazily created. The instance holds no state and only forwards to the permission calls.
     */
    public static PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    public boolean hasPermissions(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    /**
     * Asks for the permissions; with showRationale the reason is shown first when the user has
     * refused before.
     */
    public void requestPermissions(Activity activity, String rationale, int requestCode, boolean showRationale, String[] permissions) {
        if (showRationale) {
            EasyPermissions.requestPermissions(activity, rationale, requestCode, permissions);
        } else {
            // The system dialog is asked for directly, with no explanation, even after the user
            // has refused before.
            androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
