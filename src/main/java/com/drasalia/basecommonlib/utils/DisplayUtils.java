package com.drasalia.basecommonlib.utils;

import android.content.Context;

public class DisplayUtils {

    /**
     * Uses the same rounding as DensityUtil.dip2px.
     */
    public static int dp2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }
}
