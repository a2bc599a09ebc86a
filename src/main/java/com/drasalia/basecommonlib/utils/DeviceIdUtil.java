package com.drasalia.basecommonlib.utils;

import android.content.Context;

public class DeviceIdUtil {

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String androidId = SystemUtils.Companion.getAndroidId(context);
        // Never returns null: a missing id becomes an empty string.
        return androidId == null ? "" : androidId;
    }

    public static String getIMEI(Context context) {
        return SystemUtils.Companion.getIMEI(context);
    }
}
