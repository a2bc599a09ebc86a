/*
 * Bundles the settings of a release or run mode: root, sandbox and obstacle flags as ints, the
 * script and game identifiers, and a cost JSON string. The constructor sets every field except
 * vipState, which stays 0.
 */
package com.drasalia.basecommonlib.event;

public class ReleaseModeEvent {

    private int rootModel;
    private int sandbox;
    private int obstacles;
    private String scriptName;
    private String gameId;
    private int vipState;
    private String buyScriptCostJson;


    /**
     * The json argument is stored as buyScriptCostJson, which getScriptCostJson returns.
     */
    public ReleaseModeEvent(int rootModel, int sandbox, int obstacles, String scriptName, String gameId, String json) {
        this.rootModel = rootModel;
        this.sandbox = sandbox;
        this.obstacles = obstacles;
        this.scriptName = scriptName;
        this.gameId = gameId;
        this.buyScriptCostJson = json;
    }

    public String getScriptCostJson(){
        return buyScriptCostJson;
    }

    public void setScriptCostJson(String costJson) {
        this.buyScriptCostJson = costJson;
    }

    public int getRootModel() {
        return rootModel;
    }

    /**
     * This overload takes an argument and assigns rootModel, so it acts as the setter for that
     * field.
     */
    public void getRootModel(int rootModel) {
        this.rootModel = rootModel;
    }

    public int getSandbox() {
        return sandbox;
    }

    public void setSandbox(int sandbox) {
        this.sandbox = sandbox;
    }

    public int getObstacles() {
        return obstacles;
    }

    public void setObstacles(int obstacles) {
        this.obstacles = obstacles;
    }

    public String getScriptName() {
        return scriptName;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
