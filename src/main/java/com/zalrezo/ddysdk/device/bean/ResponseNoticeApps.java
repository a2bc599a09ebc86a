package com.zalrezo.ddysdk.device.bean;

/**
 * An app on the cloud phone and whether its notifications are passed on.
 */
public class ResponseNoticeApps {
    public String packageName;
    public String appName;
    /**
     * The icon travels as a string inside the JSON reply.
     */
    public String icon;
    public boolean isNotify;
}
