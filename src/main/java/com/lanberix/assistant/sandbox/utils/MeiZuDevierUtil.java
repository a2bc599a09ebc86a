package com.lanberix.assistant.sandbox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 魅族悬浮窗权限：检查与跳转手机管家
 */
public class MeiZuDevierUtil {

    public static boolean checkFloatWindowPermission(Context context) {
        // Same rule as MIDevierUtil.isFloatWindowOpAllowed: the overlay setting and the AppOps
        // mode must both allow it.
        return Settings.canDrawOverlays(context) && MIDevierUtil.checkOp(context, MIDevierUtil.OP_SYSTEM_ALERT_WINDOW);
    }

    public static void applyPermission(Activity activity) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity");
        intent.putExtra("packageName", activity.getPackageName());
        // If the Meizu security page cannot be resolved, the standard overlay page is used. The
        // app details page is the last resort.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
