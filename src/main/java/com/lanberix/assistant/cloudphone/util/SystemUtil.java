package com.lanberix.assistant.cloudphone.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

    /**
     * This app's version name, "" when it can't be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none; callers get "" either way.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
