// Stand-in for Umeng share (com.umeng.socialize): no registry here serves it; it shares through the
// platform apps installed on the device with a plain intent and sends nothing anywhere itself.
package com.umeng.socialize.bean;

/** Share targets, with the package of the app that serves each. */
public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
