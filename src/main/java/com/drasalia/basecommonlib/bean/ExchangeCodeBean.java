/*
 * Holds an integer card id and a tip string, with plain getters and setters and no other logic.
 * The id reads 0 and the tip reads null until they are set.
 */
package com.drasalia.basecommonlib.bean;

public class ExchangeCodeBean {

    /**
     * userVipCardId : 0
     * exchangeVipTip : string
     */

    private int userVipCardId;
    private String exchangeVipTip;

    public int getUserVipCardId() {
        return userVipCardId;
    }

    public void setUserVipCardId(int userVipCardId) {
        this.userVipCardId = userVipCardId;
    }

    public String getExchangeVipTip() {
        return exchangeVipTip;
    }

    public void setExchangeVipTip(String exchangeVipTip) {
        this.exchangeVipTip = exchangeVipTip;
    }
}
