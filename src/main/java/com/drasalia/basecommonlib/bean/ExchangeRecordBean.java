package com.drasalia.basecommonlib.bean;

/**
 * One points-mall exchange. status 0 to 3: pending, processing, awaiting shipment, done; anything
 * else is an error.
 */
public class ExchangeRecordBean {
    private String remark;
    private int amount; // points
    private String createTime;
    /**
     * Unset, status reads 0, which counts as pending; values outside 0 to 3 are errors.
     */
    private int status;

    public String getRemark() {
        return remark;
    }

    public int getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
