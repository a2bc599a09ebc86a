package com.zalrezo.ddysdk.device.bean;

import java.util.List;

/**
 * The apps an order wants installed and removed on its cloud phone.
 */
public class PresetAppInfo {
    /**
     * Gson leaves a list null when the reply omits it, so check before iterating.
     */
    public List<InstallAppsBean> InstallApps;
    public List<UnInstallAppsBean> UnInstallApps;

    public static class InstallAppsBean {
        public String AppPackageName;
        public String AppUrl;
    }

    public static class UnInstallAppsBean {
        public String AppPackageName;
    }
}
