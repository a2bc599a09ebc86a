/*
 * Holds two integer codes with plain getters and setters. No method reads meaning into their
 * values, and both read 0 until set.
 */
package com.drasalia.basecommonlib.bean;

public class GivingRecordsBean {

    private int givingIsOrNot;
    private int vipType;

    public int getGivingIsOrNot() {
        return givingIsOrNot;
    }

    public void setGivingIsOrNot(int givingIsOrNot) {
        this.givingIsOrNot = givingIsOrNot;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }


}
