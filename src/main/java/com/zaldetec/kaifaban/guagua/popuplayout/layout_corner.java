/*
 * Gives views a rounded background with a solid fill, built from a GradientDrawable, with the
 * radius given in dp and turned into pixels by dp2px.
 */
package com.zaldetec.kaifaban.guagua.popuplayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class layout_corner {

	/**
	 * The radius in pixels is also used as padding on all four sides, so the content stays inside
	 * the rounded corners; the fill is white.
	 */
	public static void setCornerRadius(View view, float cpx) {
		cpx = dp2px(view.getContext(), cpx);
		view.setPadding((int)cpx, (int)cpx, (int)cpx, (int)cpx);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cpx);
		drawable.setColor(Color.rgb(255, 255, 255));
		view.setBackgroundDrawable(drawable);
	}

	public static void setCornerRadius(View view, float cpx, int color) {
		cpx = dp2px(view.getContext(), cpx);
		view.setPadding((int)cpx, (int)cpx, (int)cpx, (int)cpx);
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(cpx);
		drawable.setColor(color);
		view.setBackgroundDrawable(drawable);
	}

    /**
     * Uses the same rounded fill as setCornerRadius but leaves the view's padding unchanged.
     */
    public static void setTipRounded(View view, float cpx, int color) {
        cpx = dp2px(view.getContext(), cpx);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cpx);
        drawable.setColor(color);
        view.setBackgroundDrawable(drawable);
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: 5 dp at density 2.75 gives
     * 13.75 + 0.5 = 14.25, so 14.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
