/*
 * Holds one response as mutable beans. At the top level are day counts, end times and state codes
 * for the cip, vip and svip tiers, invitation and activity fields, nickname, avatar and username,
 * and a nested VipCardInfoEntity. That nested object carries price and upgrade figures plus a list
 * of VipCardsEntity items, each giving one card's prices, type codes, validity days and a checked
 * flag. Data moves in only through setters and out through getters. Nothing is computed, validated
 * or linked between levels, so a missing nested object or list reads null.
 */
package com.drasalia.basecommonlib.entity.response;

import java.util.List;

/**
 * Unlike ScriptBean, this class and its nested types do not implement Serializable, so they cannot
 * be written with Java object serialization.
 */
public class VipCenterResponse {
    private String activityName;
    private String activityRemark;
    /**
     * Each tier has its own day count, end time and state (cipDayNum, cipEndTime and cipState;
     * vipDayNum, vipEndTime and vipState; svipDayNum, svipEndTime and svipState). The three are
     * stored independently, and nothing keeps a day count in step with its end time.
     */
    private int cipDayNum;
    /**
     * End times are raw strings with no parsing, so their format is whatever the setter was given.
     */
    private String cipEndTime;
    private int cipState;
    /**
     * cipUpState, cipUpgrade and upgrade are separate int codes. This class does not relate them
     * to cipUpgradeNum or upgradeNum in VipCardInfoEntity.
     */
    private int cipUpState;
    private int cipUpgrade;
    /**
     * isInvitation is an int code rather than a boolean, and gainInvitedDay is a separate count.
     * Both read 0 when never set.
     */
    private int isInvitation;
    private int gainInvitedDay;
    private int vipDayNum;
    private int vipState;
    private String vipEndTime;
    private int svipDayNum;
    private String svipEndTime;
    private int svipState;
    private int upgrade;
    private String nickname;
    private String avatar;
    /**
     * Null until set. Callers reaching the cards through getVipCardInfo().getVipCards() need a
     * null check at both steps.
     */
    private VipCardInfoEntity vipCardInfo;
    /**
     * state is an int code separate from the per-tier states above. Its meaning is not defined in
     * this class.
     */
    private int state;
    private String username;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityRemark() {
        return activityRemark;
    }

    public void setActivityRemark(String activityRemark) {
        this.activityRemark = activityRemark;
    }

    public int getCipUpState() {
        return cipUpState;
    }

    public void setCipUpState(int cipUpState) {
        this.cipUpState = cipUpState;
    }

    public int getCipUpgrade() {
        return cipUpgrade;
    }

    public void setCipUpgrade(int cipUpgrade) {
        this.cipUpgrade = cipUpgrade;
    }

    public int getCipDayNum() {
        return cipDayNum;
    }

    public void setCipDayNum(int cipDayNum) {
        this.cipDayNum = cipDayNum;
    }

    public int getCipState() {
        return cipState;
    }

    public void setCipState(int cipState) {
        this.cipState = cipState;
    }

    public String getCipEndTime() {
        return cipEndTime;
    }

    public void setCipEndTime(String cipEndTime) {
        this.cipEndTime = cipEndTime;
    }

    public int getIsInvitation() {
        return isInvitation;
    }

    public void setIsInvitation(int isInvitation) {
        this.isInvitation = isInvitation;
    }

    public int getGainInvitedDay() {
        return gainInvitedDay;
    }

    public void setGainInvitedDay(int gainInvitedDay) {
        this.gainInvitedDay = gainInvitedDay;
    }

    public int getVipDayNum() {
        return vipDayNum;
    }

    public void setVipDayNum(int vipDayNum) {
        this.vipDayNum = vipDayNum;
    }

    public int getSvipDayNum() {
        return svipDayNum;
    }

    public void setSvipDayNum(int svipDayNum) {
        this.svipDayNum = svipDayNum;
    }

    public int getVipState() {
        return vipState;
    }

    public void setVipState(int vipState) {
        this.vipState = vipState;
    }

    public int getSvipState() {
        return svipState;
    }

    public void setSvipState(int svipState) {
        this.svipState = svipState;
    }

    /**
     * The remaining setters and getters are grouped apart but behave the same way: a plain
     * assignment or return with no side effects.
     */
    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSvipEndTime(String svipEndTime) {
        this.svipEndTime = svipEndTime;
    }

    public void setVipCardInfo(VipCardInfoEntity vipCardInfo) {
        this.vipCardInfo = vipCardInfo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSvipEndTime() {
        return svipEndTime;
    }

    public VipCardInfoEntity getVipCardInfo() {
        return vipCardInfo;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getState() {
        return state;
    }

    public String getUsername() {
        return username;
    }

    /**
     * A static nested class, so instances exist without an outer response. Prices come in a plain
     * set and a cip-prefixed set, each as an int and a String (for example originalPrice and
     * originalPriceStr). Each form is set on its own, with no conversion between them.
     */
    public static class VipCardInfoEntity {
        private int cipOriginalPrice;
        private String cipOriginalPriceStr;
        private String cipUnitPriceStr;
        private int cipUnitPrice;
        /**
         * cipUpgradeNum and upgradeNum are plain ints that default to 0. Nothing here compares
         * them with the outer response's upgrade codes.
         */
        private int cipUpgradeNum;
        private int originalPrice;
        private String originalPriceStr;
        private int unitPrice;
        /**
         * The card list is stored and returned as the same reference. Edits through the getter,
         * such as changing a card's checked flag, therefore change the data this object holds.
         */
        private List<VipCardsEntity> vipCards;
        private String unitPriceStr;
        private int upgradeNum;

        public String getCipUnitPriceStr() {
            return cipUnitPriceStr;
        }

        public void setCipUnitPriceStr(String cipUnitPriceStr) {
            this.cipUnitPriceStr = cipUnitPriceStr;
        }

        public int getCipOriginalPrice() {
            return cipOriginalPrice;
        }

        public void setCipOriginalPrice(int cipOriginalPrice) {
            this.cipOriginalPrice = cipOriginalPrice;
        }

        public String getCipOriginalPriceStr() {
            return cipOriginalPriceStr;
        }

        public void setCipOriginalPriceStr(String cipOriginalPriceStr) {
            this.cipOriginalPriceStr = cipOriginalPriceStr;
        }

        public int getCipUnitPrice() {
            return cipUnitPrice;
        }

        public void setCipUnitPrice(int cipUnitPrice) {
            this.cipUnitPrice = cipUnitPrice;
        }

        public int getCipUpgradeNum() {
            return cipUpgradeNum;
        }

        public void setCipUpgradeNum(int cipUpgradeNum) {
            this.cipUpgradeNum = cipUpgradeNum;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(int originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getOriginalPriceStr() {
            return originalPriceStr;
        }

        public void setOriginalPriceStr(String originalPriceStr) {
            this.originalPriceStr = originalPriceStr;
        }

        public void setUnitPrice(int unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setVipCards(List<VipCardsEntity> vipCards) {
            this.vipCards = vipCards;
        }

        public void setUnitPriceStr(String unitPriceStr) {
            this.unitPriceStr = unitPriceStr;
        }

        public void setUpgradeNum(int upgradeNum) {
            this.upgradeNum = upgradeNum;
        }

        public int getUnitPrice() {
            return unitPrice;
        }

        public List<VipCardsEntity> getVipCards() {
            return vipCards;
        }

        public String getUnitPriceStr() {
            return unitPriceStr;
        }

        public int getUpgradeNum() {
            return upgradeNum;
        }

        /**
         * One card entry identified by its int id. equals and hashCode are not overridden, so two
         * entries with the same id are still distinct objects in lists and sets.
         */
        public static class VipCardsEntity {

            /**
             * totalPrice and discountPrice each have a String twin. Each half of a pair is set
             * separately, and nothing here reconciles them.
             */
            private String totalPriceStr;
            private int totalPrice;
            private String name;
            private int cardType;
            private int discountPrice;
            private int vipType;
            private int id;
            private String discountPriceStr;
            private int validDays;
            /**
             * isChecked defaults to false, and its accessors are isChecked() and setChecked().
             * Bean-style tools therefore see the property as checked, while reflection on fields,
             * as Gson does, uses the name isChecked.
             */
            private boolean isChecked;
            /**
             * beInvitedDay is a long while activityAwardDay is an int. Both default to 0 when
             * never set.
             */
            private long beInvitedDay;
            private int activityAwardDay;

            public int getActivityAwardDay() {
                return activityAwardDay;
            }

            public void setActivityAwardDay(int activityAwardDay) {
                this.activityAwardDay = activityAwardDay;
            }

            public long getBeInvitedDay() {
                return beInvitedDay;
            }

            public void setBeInvitedDay(long beInvitedDay) {
                this.beInvitedDay = beInvitedDay;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(int isBuy) {
                this.isBuy = isBuy;
            }

            /**
             * isBuy is declared after its accessors, which Java allows. As an int code it defaults
             * to 0 when never set.
             */
            private int isBuy;

            /**
             * Lists the main card fields plus isChecked. beInvitedDay, activityAwardDay and isBuy
             * are not printed, so the output omits them even when set.
             */
            @Override
            public String toString() {
                return "VipCardsEntity{" +
                        "totalPriceStr='" + totalPriceStr + '\'' +
                        ", totalPrice=" + totalPrice +
                        ", name='" + name + '\'' +
                        ", cardType=" + cardType +
                        ", discountPrice=" + discountPrice +
                        ", vipType=" + vipType +
                        ", id=" + id +
                        ", discountPriceStr='" + discountPriceStr + '\'' +
                        ", validDays=" + validDays +
                        ", isChecked=" + isChecked +
                        '}';
            }

            public boolean isChecked() {
                return isChecked;
            }

            /**
             * A plain assignment with no listeners or side effects. Anything showing the flag must
             * read it again after this call.
             */
            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public void setTotalPriceStr(String totalPriceStr) {
                this.totalPriceStr = totalPriceStr;
            }

            public void setTotalPrice(int totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }

            public void setDiscountPrice(int discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setVipType(int vipType) {
                this.vipType = vipType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDiscountPriceStr(String discountPriceStr) {
                this.discountPriceStr = discountPriceStr;
            }

            public void setValidDays(int validDays) {
                this.validDays = validDays;
            }

            public String getTotalPriceStr() {
                return totalPriceStr;
            }

            public int getTotalPrice() {
                return totalPrice;
            }

            public String getName() {
                return name;
            }

            public int getCardType() {
                return cardType;
            }

            public int getDiscountPrice() {
                return discountPrice;
            }

            public int getVipType() {
                return vipType;
            }

            public int getId() {
                return id;
            }

            public String getDiscountPriceStr() {
                return discountPriceStr;
            }

            public int getValidDays() {
                return validDays;
            }
        }
    }
}
