/*
 * Groups a recommendation title, its text and a VIP type code, all set together through the one
 * constructor and adjustable later through setters.
 */
package com.drasalia.basecommonlib.bean;

public class VipHintConfigBean {

    private String recommendTitle;
    private String recommendInfo;

    /**
     * Plain int code with no values defined or checked here; since no no-argument constructor
     * exists, every instance receives it explicitly.
     */
    private int vipType;

    public VipHintConfigBean(String recommendTitle, String recommendInfo, int vipType) {
        this.recommendTitle = recommendTitle;
        this.recommendInfo = recommendInfo;
        this.vipType = vipType;
    }

    public String getRecommendTitle() {
        return recommendTitle;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(String recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }
}
