/*
 * Carries two strings, a result and a code, through plain getters and setters, and both stay null
 * until their setters run.
 */
package com.drasalia.basecommonlib.bean;

public class ExchangeVipBean {
    private String result;
    private String vipCode;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getVipCode() {
        return vipCode;
    }

    public void setVipCode(String vipCode) {
        this.vipCode = vipCode;
    }
}
