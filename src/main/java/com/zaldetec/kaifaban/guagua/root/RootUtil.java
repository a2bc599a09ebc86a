package com.zaldetec.kaifaban.guagua.root;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

/**
 * Permission checks of the floating tool; checkDevRoot is the base library's.
 */
public class RootUtil extends com.drasalia.basecommonlib.root.RootUtil {

	/** Whether the app may draw overlay windows. */
	public static boolean checkFloatingWindow(Context context) {
		// From Android M on, the Settings check is the source of truth; older releases fall back
		// to the app-op lookup.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return Settings.canDrawOverlays(context);
		}
		return checkShowAppUpper(context);
	}

	/** Whether the "display over other apps" app-op is allowed for this app. */
	public static boolean checkShowAppUpper(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return Settings.canDrawOverlays(context);
		}
		AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		// Without the service there is nothing to ask, so overlays are taken as allowed.
		if (ops == null) {
			return true;
		}
		try {
			// checkOp is hidden from the public SDK on these releases, so it is found by
			// reflection.
			java.lang.reflect.Method check = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
			// 24 is OP_SYSTEM_ALERT_WINDOW.
			int mode = (Integer) check.invoke(ops, 24, Binder.getCallingUid(), context.getPackageName());
			return mode == AppOpsManager.MODE_ALLOWED;
		} catch (Exception e) {
			// Any reflection failure also counts as allowed.
			return true;
		}
	}
}
