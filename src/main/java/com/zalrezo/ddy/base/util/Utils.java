package com.zalrezo.ddy.base.util;

import android.app.Application;

public class Utils {

    /**
     * The application the utilcode helpers were initialised with (ToolHelper.initKey or the app).
     */
    public static Application getApp() {
        // The application must be set in utilcode before any helper here is used.
        return com.blankj.utilcode.util.Utils.getApp();
    }
}
