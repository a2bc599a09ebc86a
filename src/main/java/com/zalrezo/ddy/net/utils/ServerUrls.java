package com.zalrezo.ddy.net.utils;

import com.drasalia.basecommonlib.constant.HostSetting;

/**
 * Base addresses of the SDK's services, each ending in '/'. The hosts setting replaces their
 * scheme, host and port.
 */
public class ServerUrls {
    /**
     * The ports tell the services apart. HostSetting replaces only scheme, host and port, so the
     * trailing '/' stays.
     */
    private static final String BASE_URL = "http://203.0.113.10:8094/";
    private static final String API_BASE_URL = "http://203.0.113.10:8092/";
    private static final String FILE_BASE_URL = "http://203.0.113.10:8095/";
    private static final String CERT_BASE_URL = "http://203.0.113.10:8096/";

    public static String getBaseUrl() {
        return HostSetting.rewrite(BASE_URL);
    }

    public static String getApiBaseUrl() {
        return HostSetting.rewrite(API_BASE_URL);
    }

    public static String getFileBaseUrl() {
        return HostSetting.rewrite(FILE_BASE_URL);
    }

    public static String getCertBaseUrl() {
        return HostSetting.rewrite(CERT_BASE_URL);
    }
}
