package com.zalrezo.ddy.base.util;

import android.graphics.drawable.Drawable;

/**
 * Only a holder for AppInfo; the class keeps no state of its own.
 */
public class AppUtils {

    /**
     * What an installed or archived package says about itself.
     */
    public static class AppInfo {
        private String packageName;
        private String name;
        private Drawable icon;
        private String packagePath;
        private String versionName;
        private int versionCode;
        private boolean isSystem;

        /**
         * Values are stored exactly as given, with no null checks, so any object field may be
         * null.
         */
        public AppInfo(String packageName, String name, Drawable icon, String packagePath,
                       String versionName, int versionCode, boolean isSystem) {
            this.packageName = packageName;
            this.name = name;
            this.icon = icon;
            this.packagePath = packagePath;
            this.versionName = versionName;
            this.versionCode = versionCode;
            this.isSystem = isSystem;
        }
    }
}
