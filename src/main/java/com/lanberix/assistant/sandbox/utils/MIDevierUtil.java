package com.lanberix.assistant.sandbox.utils;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * 小米（及vivo）悬浮窗权限：检查与跳转设置
 */
public class MIDevierUtil {
    /** AppOpsManager.OP_SYSTEM_ALERT_WINDOW */
    static final int OP_SYSTEM_ALERT_WINDOW = 24;

    /**
     * Both checks must pass: the system overlay setting first, then the AppOps mode.
     */
    public static boolean isFloatWindowOpAllowed(Context context) {
        if (!Settings.canDrawOverlays(context)) {
            return false;
        }
        return checkOp(context, OP_SYSTEM_ALERT_WINDOW);
    }

    /**
     * MIUI 的 AppOps 可以单独关掉悬浮窗，Settings.canDrawOverlays 不一定反映出来
     */
    static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Without an AppOpsManager, or when the reflective call fails, the op counts as allowed.
        // The result then rests on canDrawOverlays alone.
        if (manager == null) {
            return true;
        }
        try {
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Only MODE_ALLOWED passes. Every other mode reads as denied.
            return (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    public static void openSetting(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        // If the MIUI permission editor cannot be resolved, the standard overlay settings page for
        // this package opens instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Last resort when starting the chosen page throws: the app details settings page.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
