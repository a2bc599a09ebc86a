package com.zalrezo.ddysdk.device.bean;

/**
 * "am start" of one activity.
 */
public class AmStartAppInfo {
    public String packageName;
    public String className;

    /**
     * Neither name is checked.
     */
    public AmStartAppInfo(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }
}
