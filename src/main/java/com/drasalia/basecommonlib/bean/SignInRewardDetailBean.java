/*
 * Carries one sign-in reward detail as mutable fields: streak position, sign status, points as
 * both a number and a display string, and share and link counters. Numeric fields are primitive
 * int, so an unset field reads as 0 and cannot hold null; strings start null.
 */
package com.drasalia.basecommonlib.bean;

public class SignInRewardDetailBean {
    private int sequentialDay;
    private int signIsOrNot;
    /**
     * integral and integralStr are stored separately; setting one does not update the other, so
     * callers must keep them consistent.
     */
    private int integral;
    private String integralStr;
    /**
     * linkClickCap and shareCount are plain ints with no range checks here.
     */
    private int linkClickCap;
    private String rewardCopywriter;
    private int shareCount;
    private int totalIntegral;

    public int getSequentialDay() {
        return sequentialDay;
    }

    public void setSequentialDay(int sequentialDay) {
        this.sequentialDay = sequentialDay;
    }

    public int getSignIsOrNot() {
        return signIsOrNot;
    }

    public void setSignIsOrNot(int signIsOrNot) {
        this.signIsOrNot = signIsOrNot;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getIntegralStr() {
        return integralStr;
    }

    public void setIntegralStr(String integralStr) {
        this.integralStr = integralStr;
    }

    public int getLinkClickCap() {
        return linkClickCap;
    }

    public void setLinkClickCap(int linkClickCap) {
        this.linkClickCap = linkClickCap;
    }

    public String getRewardCopywriter() {
        return rewardCopywriter;
    }

    public void setRewardCopywriter(String rewardCopywriter) {
        this.rewardCopywriter = rewardCopywriter;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(int totalIntegral) {
        this.totalIntegral = totalIntegral;
    }
}
