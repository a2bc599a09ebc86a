package com.drasalia.basecommonlib.utils;

import android.content.Context;

/**
 * Java face of SystemUtils for the device fields of requests.
 */
public class SystemUtil {

    /**
     * Each call passes straight through to SystemUtils. Nothing is cached here.
     */
    public static String getIMEI(Context context) {
        return SystemUtils.Companion.getIMEI(context);
    }

    public static String getAppVersionName(Context context) {
        return CheckVersionUtil.getAppVersionName(context);
    }

    public static String getMacFromHardware(Context context) {
        return SystemUtils.Companion.getMacFromHardware(context);
    }
}
