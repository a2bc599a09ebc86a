/*
 * Plain data holder for a kaifu entry: three string fields for time, area and name plus an int id,
 * each with a getter and setter and no validation. Implementing Serializable lets instances be
 * stored or passed with Java object serialization.
 */
package com.drasalia.basecommonlib.download.bean;

import java.io.Serializable;

public class KaiFuMsg implements Serializable {


    /**
     * 开服时间
     */
    private String kaifuTime;
    /**
     * 开服地区
     */
    private String kaifuArea;
    /**
     * 开服名称
     */
    private String kaifuName;
    /**
     * 开服ID
     */
    private int kaifuId;

    public int getKaifuId() {
        return kaifuId;
    }

    public void setKaifuId(int kaifuId) {
        this.kaifuId = kaifuId;
    }

    public String getKaifuTime() {
        return kaifuTime;
    }

    public void setKaifuTime(String kaifuTime) {
        this.kaifuTime = kaifuTime;
    }

    public String getKaifuArea() {
        return kaifuArea;
    }

    public void setKaifuArea(String kaifuArea) {
        this.kaifuArea = kaifuArea;
    }

    public String getKaifuName() {
        return kaifuName;
    }

    public void setKaifuName(String kaifuName) {
        this.kaifuName = kaifuName;
    }
}
