package com.zaldetec.kaifaban.guagua.input;

import android.app.Activity;
import android.view.WindowManager;

import com.example.arouter.log.ALog;
import com.zaldetec.kaifaban.guagua.Ones;
import com.zaldetec.kaifaban.guagua.floating.FloatingShow;

/**
 * Fits a game running in the sandbox to the script's virtual screen and keeps the floating window
 * over it.
 */
public class windowChange {

	/**
	 * With a virtual screen set by the script, the game window is given that size (long side along
	 * the long side of the display); otherwise it keeps the full screen.
	 */
	public static void createAppWindowSize(Activity activity, String packageName) {
		ALog.i("windowChange-createAppWindowSize:" + packageName);
		if (Ones.screenZoomWidth <= 0 || Ones.screenZoomHeight <= 0) {
			return;
		}
		WindowManager wm = activity.getWindowManager();
		int w = wm.getDefaultDisplay().getWidth();
		int h = wm.getDefaultDisplay().getHeight();
		int zw = w > h ? Ones.screenZoomWidth : Ones.screenZoomHeight;
		int zh = w > h ? Ones.screenZoomHeight : Ones.screenZoomWidth;
		activity.getWindow().setLayout(Math.min(zw, w), Math.min(zh, h));
		Ones.screenWidth = Math.min(zw, w);
		Ones.screenHeight = Math.min(zh, h);
	}

	/**
	 * Shows the small floating window again when a game started from this app (its launch intent
	 * names this app's package) comes to the front.
	 */
	public static void showFloatWindow(Activity activity, String packageName) {
		ALog.i("windowChange-showFloatWindow:" + packageName);
		if (packageName != null && Ones.context != null && packageName.equals(Ones.context.getPackageName())) {
			FloatingShow.showSmallWindow();
		}
	}
}
