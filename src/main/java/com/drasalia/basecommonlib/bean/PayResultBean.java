package com.drasalia.basecommonlib.bean;

/**
 * Payment state of one order; payStatus 1 means paid.
 */
public class PayResultBean {
    private String orderNo;
    /**
     * Any value other than 1, including the unset 0, means not paid.
     */
    private int payStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
