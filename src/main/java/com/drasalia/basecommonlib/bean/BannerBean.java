package com.drasalia.basecommonlib.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A banner or menu entry that opens a page when tapped. The home tab config uses the same bean with
 * its own key names (tabName, tabIcon, tabId, tabPath), read here through the alternate names.
 */
public class BannerBean {
    /**
     * Gson reads either key name; the primary name is used when writing.
     */
    @SerializedName(value = "name", alternate = {"tabName"})
    private String name;
    @SerializedName(value = "imageUrl", alternate = {"tabIcon"})
    private String imageUrl;
    @SerializedName(value = "jumpType", alternate = {"tabId"})
    private int jumpType;
    /**
     * No alternate name, so tab config entries leave it at 0.
     */
    private int jumpTargetId;
    @SerializedName(value = "jumpPage", alternate = {"tabPath"})
    private String jumpPage;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getJumpTargetId() {
        return jumpTargetId;
    }

    public String getJumpPage() {
        return jumpPage;
    }
}
