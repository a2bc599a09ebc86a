package com.zalrezo.ddysdk.device.bean;

/**
 * An app installed on the cloud phone; icon is Base64 when asked for.
 */
public class AppInfo {
    public String packageName;
    public String appName;
    public String versionName;
    public int versionCode;
    /**
     * Base64 text, to be decoded before being shown as an image.
     */
    public String icon;
}
