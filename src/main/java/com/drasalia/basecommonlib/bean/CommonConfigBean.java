package com.drasalia.basecommonlib.bean;

/**
 * The app config loaded at start: the splash ad, the official site and the links and run
 * environments BmConstant.init takes over.
 */
public class CommonConfigBean {
    /**
     * Null when the config has no splash ad.
     */
    private BannerBean splashAd;
    private String wwwUrl;
    private String userProtocol;
    private String privacyProtocol;
    private String help;
    private String integralReward;
    private String yjqdHelp;
    private String qrcodeOfficialWebsite;
    /**
     * Primitive, so a missing key reads as false, and BmConstant.init copies that false over.
     */
    private boolean activityGroup;
    /**
     * Null when absent; BmConstant.init then keeps the run environment it had.
     */
    private DownloadBean cloudPhone;
    private DownloadBean virtual;

    public BannerBean getSplashAd() {
        return splashAd;
    }

    public String getWwwUrl() {
        return wwwUrl;
    }

    public String getUserProtocol() {
        return userProtocol;
    }

    public String getPrivacyProtocol() {
        return privacyProtocol;
    }

    public String getHelp() {
        return help;
    }

    public String getIntegralReward() {
        return integralReward;
    }

    public String getYjqdHelp() {
        return yjqdHelp;
    }

    public String getQrcodeOfficialWebsite() {
        return qrcodeOfficialWebsite;
    }

    public boolean isActivityGroup() {
        return activityGroup;
    }

    public DownloadBean getCloudPhone() {
        return cloudPhone;
    }

    public DownloadBean getVirtual() {
        return virtual;
    }
}
