package com.zennovik.yunserversdk.utils;

/**
 * Holds the key and type given to ToolHelper.initKey for the requests that follow.
 */
public class SdkKeyUtil {
    /**
     * These are plain fields with no synchronization. Both stay null until a setter runs.
     */
    private String sdkKey;
    private String sdkType;

    private SdkKeyUtil() {
    }

    public static SdkKeyUtil getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * The holder class creates the instance on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class LazyHolder {
        private static final SdkKeyUtil INSTANCE = new SdkKeyUtil();
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }
}
