package com.drasalia.basecommonlib.bean;

/**
 * The user's points: bound (amount) and withdrawable, each also as display text, plus the total as
 * text.
 */
public class IntegralBean {
    /**
     * The int fields count points. The Str fields are text the server formats.
     */
    private int amount;
    private int withdrawalAmount;
    private String amountStr;
    private String withdrawalAmountStr;
    /**
     * The total exists only as text; no int total is carried.
     */
    private String totalAmountStr;

    public int getAmount() {
        return amount;
    }

    public int getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public String getWithdrawalAmountStr() {
        return withdrawalAmountStr;
    }

    public String getTotalAmountStr() {
        return totalAmountStr;
    }
}
