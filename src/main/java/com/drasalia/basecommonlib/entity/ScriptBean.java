/*
 * Holds one script record as a mutable bean: identifiers, user and game names, prices, int status
 * codes, time strings and a list of GameAliasListBean entries. Values enter only through setters
 * or the twelve-argument constructor and leave through getters. Nothing is computed, checked or
 * linked between fields, so unset ints read 0 and unset strings and the list read null. The class
 * and its nested type implement Serializable, so a whole record, list included, can go through
 * Java object serialization.
 */
package com.drasalia.basecommonlib.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The fields sit in two groups, before and after the no-arg constructor. No field has an
 * initializer, so Java gives each the same default wherever it is declared, and the order has no
 * effect.
 */
public class ScriptBean implements Serializable {

    private String upgradeCopy;
    /**
     * Each price is held twice, as an int and as a String (seasonCardPrice and seasonCardPriceStr,
     * and the same for month, half-year and year). Each half of a pair is set on its own, and
     * nothing here derives one from the other, so updating one leaves its twin as it was.
     */
    private int seasonCardPrice;
    private int halfYearCardPrice;
    private int yearCardPrice;
    private String seasonCardPriceStr;
    private String halfYearCardPriceStr;
    private String yearCardPriceStr;
    private long qq;
    /**
     * buyIsOrNot, trial, hot, hotState, obstacles, sandbox, rootModel, highQuality and likeIsOrNot
     * are int codes that this class never interprets. An unset one reads 0, which callers cannot
     * tell apart from an explicit 0.
     */
    private int buyIsOrNot;
    /**
     * scriptEndTime, lastModifiedTime and createTime are kept as raw strings with no parsing, so
     * their format is whatever the setter or constructor was given.
     */
    private String scriptEndTime;
    private int monthCardPrice;
    private String monthCardPriceStr;
    private int trial;
    private String developerLevelName;
    private String strategyLink;
    private String strategyTitle;
    private int hot;
    private int hotState;
    private String lastModifiedTime;
    private int obstacles;
    private int sandbox;
    private int rootModel;
    private int highQuality;
    private int likeIsOrNot;
    /**
     * totalLike is an independent count. Changing likeIsOrNot through its setter does not adjust
     * it, so callers that flip one must update the other themselves.
     */
    private int totalLike;
    private String gameName;

    public String getUpgradeCopy() {
        return upgradeCopy;
    }

    public void setUpgradeCopy(String upgradeCopy) {
        this.upgradeCopy = upgradeCopy;
    }

    public int getSeasonCardPrice() {
        return seasonCardPrice;
    }

    public void setSeasonCardPrice(int seasonCardPrice) {
        this.seasonCardPrice = seasonCardPrice;
    }

    public int getHalfYearCardPrice() {
        return halfYearCardPrice;
    }

    public void setHalfYearCardPrice(int halfYearCardPrice) {
        this.halfYearCardPrice = halfYearCardPrice;
    }

    public int getYearCardPrice() {
        return yearCardPrice;
    }

    public void setYearCardPrice(int yearCardPrice) {
        this.yearCardPrice = yearCardPrice;
    }

    public String getSeasonCardPriceStr() {
        return seasonCardPriceStr;
    }

    public void setSeasonCardPriceStr(String seasonCardPriceStr) {
        this.seasonCardPriceStr = seasonCardPriceStr;
    }

    public String getHalfYearCardPriceStr() {
        return halfYearCardPriceStr;
    }

    public void setHalfYearCardPriceStr(String halfYearCardPriceStr) {
        this.halfYearCardPriceStr = halfYearCardPriceStr;
    }

    public String getYearCardPriceStr() {
        return yearCardPriceStr;
    }

    public void setYearCardPriceStr(String yearCardPriceStr) {
        this.yearCardPriceStr = yearCardPriceStr;
    }

    public long getQq() {
        return qq;
    }

    public void setQq(long qq) {
        this.qq = qq;
    }

    public int getBuyIsOrNot() {
        return buyIsOrNot;
    }

    public void setBuyIsOrNot(int buyIsOrNot) {
        this.buyIsOrNot = buyIsOrNot;
    }

    public String getScriptEndTime() {
        return scriptEndTime;
    }

    public void setScriptEndTime(String scriptEndTime) {
        this.scriptEndTime = scriptEndTime;
    }

    public int getMonthCardPrice() {
        return monthCardPrice;
    }

    public void setMonthCardPrice(int monthCardPrice) {
        this.monthCardPrice = monthCardPrice;
    }

    public String getMonthCardPriceStr() {
        return monthCardPriceStr;
    }

    public void setMonthCardPriceStr(String monthCardPriceStr) {
        this.monthCardPriceStr = monthCardPriceStr;
    }

    public int getTrial() {
        return trial;
    }

    public void setTrial(int trial) {
        this.trial = trial;
    }

    public String getDeveloperLevelName() {
        return developerLevelName;
    }

    public void setDeveloperLevelName(String developerLevelName) {
        this.developerLevelName = developerLevelName;
    }

    public String getStrategyLink() {
        return strategyLink;
    }

    public void setStrategyLink(String strategyLink) {
        this.strategyLink = strategyLink;
    }

    public String getStrategyTitle() {
        return strategyTitle;
    }

    public void setStrategyTitle(String strategyTitle) {
        this.strategyTitle = strategyTitle;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getHotState() {
        return hotState;
    }

    public void setHotState(int hotState) {
        this.hotState = hotState;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public int getObstacles() {
        return obstacles;
    }

    public void setObstacles(int obstacles) {
        this.obstacles = obstacles;
    }

    public int getSandbox() {
        return sandbox;
    }

    public void setSandbox(int sandbox) {
        this.sandbox = sandbox;
    }

    public int getRootModel() {
        return rootModel;
    }

    public void setRootModel(int rootModel) {
        this.rootModel = rootModel;
    }

    public int getHighQuality() {
        return highQuality;
    }

    public void setHighQuality(int highQuality) {
        this.highQuality = highQuality;
    }

    public int getLikeIsOrNot() {
        return likeIsOrNot;
    }

    public void setLikeIsOrNot(int likeIsOrNot) {
        this.likeIsOrNot = likeIsOrNot;
    }

    public int getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /**
     * Leaves every field at its Java default: 0 for numbers and null for strings and the list.
     * Setters must fill in whatever a caller later reads.
     */
    public ScriptBean() {
    }

    /**
     * id, userId and gameId are long, while GameAliasListBean keeps its own game id as an int.
     */
    private long id;
    private long userId;
    private long gameId;
    private String avatar;
    private String nickname;
    private String username;
    private String scriptName;
    /**
     * feeState and state are separate int codes with no range check here. For example, setting
     * feeState to 1 leaves state at whatever value it already had.
     */
    private int feeState;
    private String scriptUrl;
    /**
     * trialTime is a long number, unlike the string time fields. This class fixes no unit for it.
     */
    private long trialTime;
    private String introduce;
    private String createTime;
    private String gameIcon;
    private int state;

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Assigns only these twelve fields. Prices, int codes, gameName, gameIcon, state, like counts
     * and gameAliasList stay at 0 or null, so callers needing them must use the setters
     * afterwards.
     */
    public ScriptBean(long id, long userId, long gameId, String avatar, String nickname,
                      String username, String scriptName, int feeState, String scriptUrl,
                      long trialTime, String introduce, String createTime) {
        this.id = id;
        this.userId = userId;
        this.gameId = gameId;
        this.avatar = avatar;
        this.nickname = nickname;
        this.username = username;
        this.scriptName = scriptName;
        this.feeState = feeState;
        this.scriptUrl = scriptUrl;
        this.trialTime = trialTime;
        this.introduce = introduce;
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public int getFeeState() {
        return feeState;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public String getScriptUrl() {
        return scriptUrl;
    }

    public void setScriptUrl(String scriptUrl) {
        this.scriptUrl = scriptUrl;
    }

    public long getTrialTime() {
        return trialTime;
    }

    public void setTrialTime(long trialTime) {
        this.trialTime = trialTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Prints id, userId, gameId, the name fields, feeState, scriptUrl, trialTime, introduce,
     * createTime, gameIcon and state. Prices, the other codes, like counts and gameAliasList are
     * left out, so the output is not a full dump of the record.
     */
    @Override
    public String toString() {
        return "ScriptBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", gameId=" + gameId +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gameName='" + gameName + '\'' +
                ", username='" + username + '\'' +
                ", scriptName='" + scriptName + '\'' +
                ", feeState=" + feeState +
                ", scriptUrl='" + scriptUrl + '\'' +
                ", trialTime=" + trialTime +
                ", introduce='" + introduce + '\'' +
                ", createTime='" + createTime + '\'' +
                ", gameIcon='" + gameIcon + '\'' +
                ", state=" + state +
                '}';
    }

    /**
     * The list is stored and returned as the same reference, so changes made through the getter's
     * result show up in this bean. For Java serialization, every element must itself be
     * serializable.
     */
    private List<GameAliasListBean> gameAliasList;

    public List<GameAliasListBean> getGameAliasList() {
        return gameAliasList;
    }

    public void setGameAliasList(List<GameAliasListBean> gameAliasList) {
        this.gameAliasList = gameAliasList;
    }

    /**
     * A static nested class, so instances exist without an outer ScriptBean. It implements
     * Serializable because it travels inside the outer list. A non-serializable element there
     * would make serializing the record throw NotSerializableException.
     */
    public static class GameAliasListBean implements Serializable {
        /**
         * Gson reads and writes the JSON key gameId into gameIdX, so this field can be renamed
         * without changing the key. It is an int, separate from the outer class's long gameId.
         */
        @SerializedName("gameId")
        private int gameIdX;
        /**
         * name has no annotation, so under Gson's default naming its JSON key is the field name
         * itself. Renaming the field would change that key.
         */
        private String name;

        public int getGameIdX() {
            return gameIdX;
        }

        public void setGameIdX(int gameIdX) {
            this.gameIdX = gameIdX;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
