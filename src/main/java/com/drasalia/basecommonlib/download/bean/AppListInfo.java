package com.drasalia.basecommonlib.download.bean;

/**
 * An app from the server's app list, matched to an installed package to offer its update.
 */
public class AppListInfo {
    /**
     * Both fields stay null until the reply fills them; there are no setters.
     */
    private String packageName;
    private String version;

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }
}
