/*
 * Holds three price tiers, each with a full price, a per-day price, an integer rule and a
 * floating-window price string, plus one flag read back as a boolean. Only the three full prices
 * have defaults, and only the flag getter converts its value.
 */
package com.drasalia.basecommonlib.bean;

public class IntegralMemberBean {
    /**
     * These starting values stay in place until the matching setter runs, so a fresh instance
     * reports 9.9, 29.0 and 58.0 rather than zero.
     */
    private double cipPrice = 9.9;
    private double vipPrice = 29.00;
    private double svipPrice = 58.00;
    /**
     * Unlike the full prices, the per-day prices and the integral rules start at 0.
     */
    private double cipDayPrice;
    private double vipDayPrice;
    private double svipDayPrice;
    private int cipIntegralRule;
    private int svipIntegralRule;
    private int vipIntegralRule;
    private int activity11;
    /**
     * Kept as strings and separate from the double prices, so setting cipPrice does not change
     * floatingWindowCipPrice.
     */
    private String floatingWindowCipPrice;

    private String floatingWindowVipPrice;

    private String floatingWindowSvipPrice;

    public String getFloatingWindowCipPrice() {
        return floatingWindowCipPrice;
    }

    public void setFloatingWindowCipPrice(String floatingWindowCipPrice) {
        this.floatingWindowCipPrice = floatingWindowCipPrice;
    }

    public String getFloatingWindowVipPrice() {
        return floatingWindowVipPrice;
    }

    public void setFloatingWindowVipPrice(String floatingWindowVipPrice) {
        this.floatingWindowVipPrice = floatingWindowVipPrice;
    }

    public String getFloatingWindowSvipPrice() {
        return floatingWindowSvipPrice;
    }

    public void setFloatingWindowSvipPrice(String floatingWindowSvipPrice) {
        this.floatingWindowSvipPrice = floatingWindowSvipPrice;
    }

    /**
     * Returns true only when the stored value is exactly 1, so 0, 2 or -1 all give false. The
     * setter takes an int while this getter returns a boolean, so the pair is asymmetric.
     */
    public boolean getActivity11() {
        return activity11 == 1;
    }

    public void setActivity11(int activity11) {
        this.activity11 = activity11;
    }

    public double getCipDayPrice() {
        return cipDayPrice;
    }

    public void setCipDayPrice(double cipDayPrice) {
        this.cipDayPrice = cipDayPrice;
    }

    public double getVipDayPrice() {
        return vipDayPrice;
    }

    public void setVipDayPrice(double vipDayPrice) {
        this.vipDayPrice = vipDayPrice;
    }

    public double getSvipDayPrice() {
        return svipDayPrice;
    }

    public void setSvipDayPrice(double svipDayPrice) {
        this.svipDayPrice = svipDayPrice;
    }

    public double getCipPrice() {
        return cipPrice;
    }

    public void setCipPrice(double cipPrice) {
        this.cipPrice = cipPrice;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public double getSvipPrice() {
        return svipPrice;
    }

    public void setSvipPrice(double svipPrice) {
        this.svipPrice = svipPrice;
    }

    public int getCipIntegralRule() {
        return cipIntegralRule;
    }

    public void setCipIntegralRule(int cipIntegralRule) {
        this.cipIntegralRule = cipIntegralRule;
    }

    public int getVipIntegralRule() {
        return vipIntegralRule;
    }

    public void setVipIntegralRule(int vipIntegralRule) {
        this.vipIntegralRule = vipIntegralRule;
    }

    public int getSvipIntegralRule() {
        return svipIntegralRule;
    }

    public void setSvipIntegralRule(int svipIntegralRule) {
        this.svipIntegralRule = svipIntegralRule;
    }
}
