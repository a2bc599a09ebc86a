package com.drasalia.basecommonlib.utils;

import android.content.Context;

import com.drasalia.basecommonlib.BmConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * Public request parameters of the user API, and the MD5 helpers of ForumMD5Util.
 */
public class MD5Util extends ForumMD5Util {

    public static String MD5(String text) {
        return ForumMD5Util.MD5(text);
    }

    public static String getSrcSign(Map<String, String> paramsMap) {
        return ForumMD5Util.getSrcSign(paramsMap);
    }

    /**
     * platformId, productId, terminal and statisticsNo; callers add their own fields.
     */
    public static Map<String, Object> getPublicParams() {
        // A new map on every call, so callers can add fields without affecting each other.
        Map<String, Object> map = new HashMap<>();
        map.put("platformId", BmConstant.PLATFORM_ID);
        map.put("productId", BmConstant.PRODUCT_ID);
        map.put("terminal", BmConstant.TERMINAL);
        map.put("statisticsNo", AppUtils.getTjId());
        return map;
    }

    /**
     * The public parameters plus the device fields.
     */
    public static Map<String, Object> getPublicNewParams(Context context) {
        Map<String, Object> map = getPublicParams();
        // Device fields are merged over the base ones, then platformId and productId are put again
        // so a same-named device key cannot replace them.
        map.putAll(PublicParamsUtils.Companion.getPublicNewParams(context));
        map.put("platformId", BmConstant.PLATFORM_ID);
        map.put("productId", BmConstant.PRODUCT_ID);
        return map;
    }
}
