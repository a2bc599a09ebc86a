/*
 * Describes one record with a double amount, a text form of the amount, a time string, two text
 * labels and an integer type, all through plain accessors.
 */
package com.drasalia.basecommonlib.bean;

public class IntegralDetailBean {

    private double amount;
    private String createTime;
    private String transFlag;
    private String transName;
    /**
     * No code links this string to the double amount, so setting one leaves the other unchanged
     * and a caller that needs both must set both.
     */
    private String amountStr;
    private int integralType;

    public String getAmountStr() {
        return amountStr;
    }

    public void setAmountStr(String amountStr) {
        this.amountStr = amountStr;
    }

    public int getIntegralType() {
        return integralType;
    }

    public void setIntegralType(int integralType) {
        this.integralType = integralType;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public String getTransName() {
        return transName;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }
}
