package com.drasalia.basecommonlib.utils;

/**
 * Java entry point to BmLog; it adds no behaviour of its own.
 */
public class BmLogUtils {

    public static void e(String tag, String msg) {
        BmLog.e(tag, msg);
    }

    public static void e(String msg) {
        BmLog.e(msg);
    }
}
