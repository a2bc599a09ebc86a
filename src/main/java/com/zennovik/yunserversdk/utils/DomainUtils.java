package com.zennovik.yunserversdk.utils;

/**
 * Base addresses of the cloud-phone API. Not final, so the hosts setting can replace them before
 * ObsHttpConstans is first loaded.
 */
public class DomainUtils {
    public static String API_BASE_URL_DDY = "http://203.0.113.10:8092";
    public static String API_BASE_URL_DAPI = "http://203.0.113.10:8093";
}
