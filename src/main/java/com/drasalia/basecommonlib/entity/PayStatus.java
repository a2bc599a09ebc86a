package com.drasalia.basecommonlib.entity;

/**
 * Payment state of an order; payStatus 1 means paid.
 */
public class PayStatus {
    /**
     * Stays 0, not the paid value 1, when the reply omits it.
     */
    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }
}
