package com.zalrezo.ddysdk.device.bean;

import java.util.Map;

/**
 * What the agent needs to install an app: from a download address or from a file on the device.
 */
public class InstallAppInfo {
    public String packageName;
    public String downloadUrl;
    /**
     * The source is downloadUrl or filepath. The constructor accepts both or neither without
     * checking.
     */
    public String filepath;
    public String appName;
    public boolean isOverInstall;
    public String referrer;
    /**
     * Kept by reference, so later changes to the caller's map show here.
     */
    public Map<String, String> countryInstall;

    public InstallAppInfo(String packageName, String downloadUrl, String filepath, String appName,
                          boolean isOverInstall, String referrer, Map<String, String> countryInstall) {
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        this.filepath = filepath;
        this.appName = appName;
        this.isOverInstall = isOverInstall;
        this.referrer = referrer;
        this.countryInstall = countryInstall;
    }
}
