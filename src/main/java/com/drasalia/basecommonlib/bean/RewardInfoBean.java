/*
 * Holds two copy strings and a list of recommendation entries, each a nested holder of three ints
 * and two strings. Every accessor is a plain read or write with no checks.
 */
package com.drasalia.basecommonlib.bean;

import java.util.List;

public class RewardInfoBean {

    private String integralExchangeCopy;
    /**
     * Separate from the promoteCopy on each list entry, and nothing copies one into the other.
     */
    private String promoteCopy;

    /**
     * Null until setIntegralRecommendVoList runs, and the setter stores the given list itself, so
     * later changes to it show through the getter.
     */
    private List<IntegralRecommendVoListBean> integralRecommendVoList;

    public String getIntegralExchangeCopy() {
        return integralExchangeCopy;
    }

    public void setIntegralExchangeCopy(String integralExchangeCopy) {
        this.integralExchangeCopy = integralExchangeCopy;
    }

    public String getPromoteCopy() {
        return promoteCopy;
    }

    public void setPromoteCopy(String promoteCopy) {
        this.promoteCopy = promoteCopy;
    }

    public List<IntegralRecommendVoListBean> getIntegralRecommendVoList() {
        return integralRecommendVoList;
    }

    public void setIntegralRecommendVoList(List<IntegralRecommendVoListBean> integralRecommendVoList) {
        this.integralRecommendVoList = integralRecommendVoList;
    }

    /**
     * A static nested entry that can be created without a RewardInfoBean, and its int fields read
     * 0 until set.
     */
    public static class IntegralRecommendVoListBean {
        private int beInvitedDay;
        private String promoteCopy;
        private int recommend;
        private String vipName;
        private int vipType;

        public int getBeInvitedDay() {
            return beInvitedDay;
        }

        public void setBeInvitedDay(int beInvitedDay) {
            this.beInvitedDay = beInvitedDay;
        }

        public String getPromoteCopy() {
            return promoteCopy;
        }

        public void setPromoteCopy(String promoteCopy) {
            this.promoteCopy = promoteCopy;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }
    }
}
