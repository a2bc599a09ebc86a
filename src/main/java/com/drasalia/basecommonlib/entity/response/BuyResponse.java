package com.drasalia.basecommonlib.entity.response;

/**
 * A created order: its number and the page that takes the payment.
 */
public class BuyResponse {
    /**
     * Both stay null when the reply omits them; there are no setters.
     */
    private String orderNo;
    private String payUrl;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
