package com.drasalia.basecommonlib.bean;

/**
 * One row of the VIP activation record list. transType and source are separate code sets.
 */
public class ActivationRecordBean {
    /**
     * Two separate code sets; each reads 0 when the field is absent.
     */
    private int transType;
    private int source;
    private String vipName;
    private String transName;
    /**
     * Times kept as the server's text; nothing parses them here.
     */
    private String endTime;
    private String startTime;

    public int getTransType() {
        return transType;
    }

    public int getSource() {
        return source;
    }

    public String getVipName() {
        return vipName;
    }

    public String getTransName() {
        return transName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }
}
