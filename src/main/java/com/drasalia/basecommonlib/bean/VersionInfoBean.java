package com.drasalia.basecommonlib.bean;

/**
 * The newest app version. forceUpdateState 1, or a compatibility above the installed version code,
 * forces the update; dialogFrequency 2 shows the dialog once a day per user.
 */
public class VersionInfoBean {
    private String versionName;
    private String downloadUrl;
    private String size;
    private String updateLog;
    /**
     * Either this or compatibility alone forces the update.
     */
    private int forceUpdateState;
    /**
     * For example, 12 against an installed code of 11 forces the update; 11 does not.
     */
    private int compatibility;
    private int dialogFrequency;

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSize() {
        return size;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public int getForceUpdateState() {
        return forceUpdateState;
    }

    public int getCompatibility() {
        return compatibility;
    }

    public int getDialogFrequency() {
        return dialogFrequency;
    }
}
