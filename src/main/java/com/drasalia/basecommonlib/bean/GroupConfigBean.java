/*
 * Holds four integer settings and three strings behind plain getters and setters. Nothing checks
 * ranges or ties one field to another, so callers must interpret the numbers themselves.
 */
package com.drasalia.basecommonlib.bean;

public class GroupConfigBean {

    private int spellGroupNumber;
    private int cipPrice;
    private int activitySwitch;
    /**
     * The end time stays a raw string, and no method here parses or compares it, so any format
     * checks fall to the caller.
     */
    private String endTime;
    private int maxNumber;
    private String shareStr;
    private String shareUrl;

    public String getShareStr() {
        return shareStr;
    }

    public void setShareStr(String shareStr) {
        this.shareStr = shareStr;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * The accessors are not in field order, but each getter and setter touches only its own field,
     * so their order has no effect.
     */
    public int getSpellGroupNumber() {
        return spellGroupNumber;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSpellGroupNumber(int spellGroupNumber) {
        this.spellGroupNumber = spellGroupNumber;
    }

    public int getCipPrice() {
        return cipPrice;
    }

    public void setCipPrice(int cipPrice) {
        this.cipPrice = cipPrice;
    }

    public int getActivitySwitch() {
        return activitySwitch;
    }

    public void setActivitySwitch(int activitySwitch) {
        this.activitySwitch = activitySwitch;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }
}
