package com.drasalia.basecommonlib.utils;

/**
 * Java face of the download module's BmNetWorkUtils.
 */
public class BmNetWorkUtils {

    public static boolean isConnected() {
        return com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils.Companion.isConnected();
    }

    /**
     * Gives the same answer as isConnected; no separate availability check is made.
     */
    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    /**
     * Connected over mobile data rather than Wi-Fi.
     */
    public static boolean isMobileData() {
        return com.torvenix.bamenshenqi.download.utils.BmNetWorkUtils.Companion.isMobileData();
    }
}
