package com.zalrezo.ddy.net.utils;

/**
 * Base addresses of the SDK's services, each ending in '/'. Not final, so the hosts setting can
 * replace them before the URL constants are built.
 */
public class ServerUrls {
    private static String baseUrl = "http://203.0.113.10:8094/";
    private static String apiBaseUrl = "http://203.0.113.10:8092/";
    private static String fileBaseUrl = "http://203.0.113.10:8095/";
    private static String certBaseUrl = "http://203.0.113.10:8096/";

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public static String getFileBaseUrl() {
        return fileBaseUrl;
    }

    public static String getCertBaseUrl() {
        return certBaseUrl;
    }
}
