package com.zalrezo.ddysdk.device;

/**
 * Build-time constants. DEBUG is false, so any branch guarded by it never runs in this build.
 */
public final class DeviceBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.zalrezo.ddysdk.device";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1640;
    public static final String VERSION_NAME = "2.2.7";

    public static final String BUILD_INFO = "1215 on 2022-06-10 16:46:53 svn version: 15578";
    public static final int BUILD_NUMBER = 1215;
}
