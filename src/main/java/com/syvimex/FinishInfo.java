package com.syvimex;

import com.gf.p.Utils;

import java.io.File;

/**
 * Event that closes the ad page once the game is up. It also names the plugin APKs: the name is
 * joined from these parts and NativePictureTool's, for example "app-debug.apk" or "app_debug_BY.apk"
 * in the plugin root.
 */
public class FinishInfo {
    public static String apk = ".apk";

    public static String getAppname(int status) {
        // status is ignored. The result is the root dir plus "app", with no extension.
        return Utils.getRootDir() + File.separator + "app";
    }

    public static String getAppnames(int status) {
        // status is ignored, and this always returns "bug".
        return "bug";
    }
}
