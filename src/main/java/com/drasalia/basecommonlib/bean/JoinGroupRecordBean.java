package com.drasalia.basecommonlib.bean;

/**
 * One group-buy the user took part in. state 0 is running, 1 succeeded, others failed; refund 2
 * means the money went back.
 */
public class JoinGroupRecordBean {
    private String initiateUserName;
    private int population;
    /**
     * Only 2 means refunded; other values, including the unset 0, do not.
     */
    private int refund;
    private String startTime;
    private String endTime;
    /**
     * Any value other than 0 and 1, negatives included, counts as failed.
     */
    private int state;

    public String getInitiateUserName() {
        return initiateUserName;
    }

    public int getPopulation() {
        return population;
    }

    public int getRefund() {
        return refund;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }
}
