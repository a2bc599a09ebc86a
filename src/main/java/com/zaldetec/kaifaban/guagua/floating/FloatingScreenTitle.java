package com.zaldetec.kaifaban.guagua.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zaldetec.kaifaban.guagua.Ones;

/**
 * An invisible full-height overlay used only to measure the visible display frame, so popups can
 * be placed below the status bar of the game being played.
 */
public class FloatingScreenTitle
{
	public static View mCheckFullScreenView = null;
	
	public static void create(Context context)
	{
		if (mCheckFullScreenView != null)
			return;
		View v = new View(context);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = Ones.floatingType;
		params.format = PixelFormat.RGBA_8888;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = 0;
		params.y = 0;
		params.width = 1;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		FloatingShow.getWindowManager(context).addView(v, params);
		mCheckFullScreenView = v;
	}
}
