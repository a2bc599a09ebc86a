package com.zennovik.yunserversdk.utils;

import com.drasalia.basecommonlib.constant.HostSetting;

/**
 * Base addresses of the cloud-phone API, without a trailing '/'. The hosts setting replaces their
 * scheme, host and port.
 */
public class DomainUtils {
    public static final String API_BASE_URL_DDY = host("http://203.0.113.10:8092");
    public static final String API_BASE_URL_DAPI = host("http://203.0.113.10:8093");

    private static String host(String url) {
        String rewritten = HostSetting.rewrite(url);
        return rewritten.endsWith("/") ? rewritten.substring(0, rewritten.length() - 1) : rewritten;
    }
}
