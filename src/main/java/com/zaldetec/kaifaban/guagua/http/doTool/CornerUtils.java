package com.zaldetec.kaifaban.guagua.http.doTool;

import android.graphics.drawable.GradientDrawable;

public class CornerUtils {
	/** A filled rectangle of bgColor with all corners rounded by radius pixels. */
	public static GradientDrawable cornerDrawable(int bgColor, float radius) {
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(radius);
		bg.setColor(bgColor);
		return bg;
	}
}
