/*
 * Carries just the wool strategy link and its viewing-permission code, the same pair of fields
 * WoolColumnBean holds; the int code reads 0 and the link null until set.
 */
package com.drasalia.basecommonlib.bean;

public class WoolLinkBean {

    //羊毛收益攻略权限
    private int woolVipType;
    private String woolStrategyLink;   //羊毛攻略图文的链接

    public int getWoolVipType() {
        return woolVipType;
    }

    public void setWoolVipType(int woolVipType) {
        this.woolVipType = woolVipType;
    }

    public String getWoolStrategyLink() {
        return woolStrategyLink;
    }

    public void setWoolStrategyLink(String woolStrategyLink) {
        this.woolStrategyLink = woolStrategyLink;
    }
}
