/*
 * Holds one script's card record as plain mutable fields: owner and audit data, pricing, counters,
 * and a nested list of purchasable cards described by ScriptCardVosBean. There is no logic; each
 * getter returns the stored value and each setter replaces it, so callers fill an instance through
 * the setters after the implicit no-argument constructor. Every numeric field is a boxed Integer,
 * so a field never set reads back as null rather than zero.
 */
package com.drasalia.basecommonlib.bean;

import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one; a new instance has every
 * field null until the setters run.
 */
public class ScriptCardBean {

    /**
     * State codes are held as raw Integer values; no constants or checks here limit which numbers
     * are allowed, so any value a caller sets is kept as is.
     */
    private Integer auditState;
    /**
     * Times are kept as the strings they arrive as; nothing in this class parses them or checks
     * their format.
     */
    private String createTime;
    private Integer creator;
    private Integer feeState;
    private Integer gameId;
    private Integer hotState;
    /**
     * Shares the name id with ScriptCardVosBean.id, but the two are separate fields; the nested
     * bean refers to its script through scriptId instead.
     */
    private Integer id;
    private String introduce;
    private String lastModifiedTime;
    private Integer lastModifier;
    private Integer lineup;
    /**
     * Held as a preformatted string beside the numeric price; the two are set independently and
     * nothing here keeps them in step.
     */
    private String monthCardPriceStr;
    private String nickname;
    /**
     * Unboxing an unset value throws NullPointerException, e.g. int p = bean.getPrice() on a fresh
     * instance fails because the field is null.
     */
    private Integer price;
    private String priceModifyTime;
    private String remark;
    /**
     * Starts null, not empty, so callers must check for null before iterating.
     */
    private List<ScriptCardVosBean> scriptCardVos;
    private String scriptName;
    private String scriptUrl;
    private Integer shelfState;
    private Integer sysFlag;
    /**
     * Counters stored as Integer and never updated by this class itself; each changes only through
     * its setter.
     */
    private Integer totalLike;
    private Integer totalRevenue;
    private Integer trialTime;
    private Integer userId;
    private Integer userNum;
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getAuditState() {
        return auditState;
    }

    public void setAuditState(Integer auditState) {
        this.auditState = auditState;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getCreator() {
        return creator;
    }

    public void setCreator(Integer creator) {
        this.creator = creator;
    }

    public Integer getFeeState() {
        return feeState;
    }

    public void setFeeState(Integer feeState) {
        this.feeState = feeState;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public Integer getHotState() {
        return hotState;
    }

    public void setHotState(Integer hotState) {
        this.hotState = hotState;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public Integer getLastModifier() {
        return lastModifier;
    }

    public void setLastModifier(Integer lastModifier) {
        this.lastModifier = lastModifier;
    }

    public Integer getLineup() {
        return lineup;
    }

    public void setLineup(Integer lineup) {
        this.lineup = lineup;
    }

    public String getMonthCardPriceStr() {
        return monthCardPriceStr;
    }

    public void setMonthCardPriceStr(String monthCardPriceStr) {
        this.monthCardPriceStr = monthCardPriceStr;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public String getPriceModifyTime() {
        return priceModifyTime;
    }

    public void setPriceModifyTime(String priceModifyTime) {
        this.priceModifyTime = priceModifyTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public String getScriptUrl() {
        return scriptUrl;
    }

    public void setScriptUrl(String scriptUrl) {
        this.scriptUrl = scriptUrl;
    }

    public Integer getShelfState() {
        return shelfState;
    }

    public void setShelfState(Integer shelfState) {
        this.shelfState = shelfState;
    }

    public Integer getSysFlag() {
        return sysFlag;
    }

    public void setSysFlag(Integer sysFlag) {
        this.sysFlag = sysFlag;
    }

    public Integer getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(Integer totalLike) {
        this.totalLike = totalLike;
    }

    public Integer getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(Integer totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public Integer getTrialTime() {
        return trialTime;
    }

    public void setTrialTime(Integer trialTime) {
        this.trialTime = trialTime;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the returned
     * reference changes this bean's contents.
     */
    public List<ScriptCardVosBean> getScriptCardVos() {
        return scriptCardVos;
    }

    /**
     * Keeps the caller's list reference without copying; later changes to that list show up here,
     * and passing null clears it.
     */
    public void setScriptCardVos(List<ScriptCardVosBean> scriptCardVos) {
        this.scriptCardVos = scriptCardVos;
    }

    /**
     * Static nested class, so instances need no enclosing ScriptCardBean and can be created on
     * their own; it carries its own scriptId, and nothing here checks that it matches the outer
     * bean's id.
     */
    public static class ScriptCardVosBean {
        private Integer cardType;
        private String dayPriceStr;
        /**
         * discountPrice and totalPrice are separate Integers; no code here derives one from the
         * other.
         */
        private Integer discountPrice;
        private Integer id;
        private String name;
        private Integer scriptId;
        private Integer totalPrice;
        /**
         * Null until set, so unboxing it to int on a fresh instance throws.
         */
        private Integer validDays;

        public Integer getCardType() {
            return cardType;
        }

        public void setCardType(Integer cardType) {
            this.cardType = cardType;
        }

        public String getDayPriceStr() {
            return dayPriceStr;
        }

        public void setDayPriceStr(String dayPriceStr) {
            this.dayPriceStr = dayPriceStr;
        }

        public Integer getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(Integer discountPrice) {
            this.discountPrice = discountPrice;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getScriptId() {
            return scriptId;
        }

        public void setScriptId(Integer scriptId) {
            this.scriptId = scriptId;
        }

        public Integer getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(Integer totalPrice) {
            this.totalPrice = totalPrice;
        }

        public Integer getValidDays() {
            return validDays;
        }

        public void setValidDays(Integer validDays) {
            this.validDays = validDays;
        }
    }
}
