/*
 * Compile-time build constants for the SDK, marking it a non-debug release and giving its version
 * code and name.
 */
package com.zalrezo.ddysdk;

public final class SdkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "";
  public static final int VERSION_CODE = 1640;
  public static final String VERSION_NAME = "2.2.7";
}
