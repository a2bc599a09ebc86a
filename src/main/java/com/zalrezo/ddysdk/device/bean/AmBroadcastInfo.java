package com.zalrezo.ddysdk.device.bean;

/**
 * An "am broadcast" (or startservice): the package, the action or class, and its value or flags.
 */
public class AmBroadcastInfo {
    /**
     * The constructor checks nothing, so any field may be null.
     */
    public String packageName;
    public String action;
    public String value;

    public AmBroadcastInfo(String packageName, String action, String value) {
        this.packageName = packageName;
        this.action = action;
        this.value = value;
    }
}
