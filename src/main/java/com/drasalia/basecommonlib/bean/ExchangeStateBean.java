package com.drasalia.basecommonlib.bean;

/**
 * A VIP exchange code, either still to redeem or already bound to a user. source 1 is a top-up, 2 a
 * gift, others the points mall.
 */
public class ExchangeStateBean {
    private String exchangeCode;
    private String createTime;
    /**
     * Unset, source reads 0, which falls among the points-mall values, not top-up or gift.
     */
    private int source;
    private String exchangeVipTip;
    private String username;

    public String getExchangeCode() {
        return exchangeCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getSource() {
        return source;
    }

    public String getExchangeVipTip() {
        return exchangeVipTip;
    }

    public String getUsername() {
        return username;
    }
}
