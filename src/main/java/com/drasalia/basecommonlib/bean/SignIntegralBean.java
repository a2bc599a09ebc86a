/*
 * Holds the result of a sign-in: today's points as text, the current streak and days remaining,
 * and a points value in both numeric and string form. Every setter stores its input unchanged, so
 * int fields read 0 until set.
 */
package com.drasalia.basecommonlib.bean;

public class SignIntegralBean {

    private String bonusPointStr;  //今日获得积分
    private int sequentialDay;
    private int surplusDay;
    /**
     * integralStr and integral are set independently; nothing converts between them.
     */
    private String integralStr;
    private int integral;

    public String getBonusPointStr() {
        return bonusPointStr;
    }

    public void setBonusPointStr(String bonusPointStr) {
        this.bonusPointStr = bonusPointStr;
    }

    public int getSequentialDay() {
        return sequentialDay;
    }

    public void setSequentialDay(int sequentialDay) {
        this.sequentialDay = sequentialDay;
    }

    public int getSurplusDay() {
        return surplusDay;
    }

    public void setSurplusDay(int surplusDay) {
        this.surplusDay = surplusDay;
    }

    public String getIntegralStr() {
        return integralStr;
    }

    public void setIntegralStr(String integralStr) {
        this.integralStr = integralStr;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
