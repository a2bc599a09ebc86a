/*
 * Bundles the eight string fields that describe a script release, all supplied at once through the
 * single constructor and readable or replaceable afterward through accessors. Every value,
 * including the game ID and the fee data, is held as a String, so any numeric or JSON content must
 * be converted by the caller.
 */
package com.drasalia.basecommonlib.bean;

public class ScriptReleaseData {

    private String gameName;  //游戏Name
    private String gameId;  //游戏ID
    private String scriptTitle;  //脚本标题
    private String feeType;  //收费规则
    private String scriptName;  //脚本名称
    /**
     * Holds the JSON as raw text; nothing here parses or validates it.
     */
    private String buyScriptCostJson;  // 脚本收费 json
    /**
     * Free-form string; no allowed values are defined here.
     */
    private String runMode;
    private String scriptInfo; //脚本说明

    /**
     * The only constructor; scriptName comes fourth and feeType fifth in the argument list, the
     * reverse of the field declaration order, so positional calls must follow the parameter order.
     */
    public ScriptReleaseData(String gameName, String gameId, String scriptTitle, String scriptName, String feeType,
                             String buyScriptCostJson, String runMode, String scriptInfo) {
        this.gameName = gameName;
        this.gameId = gameId;
        this.scriptTitle = scriptTitle;
        this.feeType = feeType;
        this.scriptName = scriptName;
        this.buyScriptCostJson = buyScriptCostJson;
        this.runMode = runMode;
        this.scriptInfo = scriptInfo;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getScriptTitle() {
        return scriptTitle;
    }

    public void setScriptTitle(String scriptTitle) {
        this.scriptTitle = scriptTitle;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getBuyScriptCostJson() {
        return buyScriptCostJson;
    }

    public void setBuyScriptCostJson(String buyScriptCostJson) {
        this.buyScriptCostJson = buyScriptCostJson;
    }

    public String getRunMode() {
        return runMode;
    }

    public void setRunMode(String runMode) {
        this.runMode = runMode;
    }

    public String getScriptInfo() {
        return scriptInfo;
    }

    public void setScriptInfo(String scriptInfo) {
        this.scriptInfo = scriptInfo;
    }
}
