package com.drasalia.basecommonlib.utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the parameters sorted by key as "k=v&", then "key=" and the secret, MD5 in
 * upper case. Empty values and "sign" itself are left out.
 */
public class SignUtils {

    public static String getSign(Map<String, String> params, String secret) {
        StringBuilder builder = new StringBuilder();
        // TreeMap sorts keys in case-sensitive String order: {b=2, a=1, sign=x} signs
        // "a=1&b=2&key=" plus the secret. A null key makes this copy throw.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String value = entry.getValue();
            if ("sign".equals(entry.getKey()) || value == null || value.isEmpty()) {
                continue;
            }
            builder.append(entry.getKey()).append("=").append(value).append("&");
        }
        builder.append("key=").append(secret);
        return MD5Util.MD5(builder.toString()).toUpperCase();
    }
}
