package com.torvenix.bamenshenqi.download.bean;

/**
 * The download module's emptiness checks; the same rules as basecommonlib's ObjectUtils.
 */
public class ObjectUtils {

    public static boolean isEmpty(Object obj) {
        return com.drasalia.basecommonlib.utils.ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return com.drasalia.basecommonlib.utils.ObjectUtils.isNotEmpty(obj);
    }
}
