/*
 * Sends commands for script publishing to a server and interprets the replies. Each method joins a
 * command keyword and its arguments with the "┊" separator, passes the result to a new lewan
 * instance's socketServer with 30 as the second argument, and either returns the raw reply or maps
 * known reply codes to integers. No state is shared between calls except the separator constant.
 */
package com.zaldetec.kaifaban.guagua.activity.release;

import com.zaldetec.kaifaban.guagua.lewan;

public class socketServer {
    /**
     * Separator placed between the command keyword and every argument, so an argument that itself
     * contains "┊" cannot be told apart from a field boundary in the sent string.
     */
    private final String burster = "┊";
    
    public socketServer() {
    }
    
    // 查询脚本制作者是否是可以发布状态
    public int checkRelease(int id) {
        String result = new lewan().socketServer("check_release" + burster + id, 30);
        // Only an exact "1" reply yields 1; any other reply, including an empty one, yields 0.
        if (result.equals("1")) {
            return 1;
        }
        return 0;
    }
    
    // 查询脚本发布状态
    public String getScriptReleaseState(String name) {
        return new lewan().socketServer("get_script_release_state" + burster + name, 30);
    }
    
    // 查询服务器是否有这个脚本名字
    public int checkScriptName(String name, String id) {
        String result = new lewan().socketServer("check_script_name" + burster + name + burster + id, 30);
        // An empty reply gives 0, "ERR" and "ERR-1" both give -1, "ERR-2" gives -2 and "ERR-3"
        // gives -3.
        if (result.equals("")) { // 没有返回结果
            return 0;
        } else if (result.equals("OK")) { // 可以发布
            return 1;
        } else if (result.equals("ERR")) {
            return -1;
        } else if (result.equals("ERR-1")) { // 脚本名字已经存在
            return -1;
        } else if (result.equals("ERR-2")) { // 没有发布脚本状态
            return -2;
        } else if (result.equals("ERR-3")) { // 发布脚本状态无法发布
            return -3;
        }
        // Any reply not listed above is treated like "OK"; for example "ERR-9" returns 1.
        return 1;
    }
    
    public String scriptRelease(String game, String name, String id, String gameid, String content, String charge, String qq, String shareName, String shareID, String sharePlace, String state, String msg, String address) {
        // Sends thirteen fields after the keyword, in this fixed order; reordering the parameters
        // changes which field the server receives in each position.
        return new lewan().socketServer("script_release" + burster + game + burster + name + burster + id + burster + gameid + burster + content + burster + charge + burster
                + qq + burster + shareName + burster + shareID + burster + sharePlace + burster + state + burster + msg + burster + address, 30);
    }
    
    public String getReleaseMsg(String name) {
        return new lewan().socketServer("get_release_msg" + burster + name, 30);
    }
    
    public int updateScriptTime(String id, String content) {
        // Unlike checkScriptName, an unrecognised reply here returns -1, and "ERR-1" and "ERR-3"
        // have no separate codes.
        String result = new lewan().socketServer("update_script_time" + burster + id + burster + content, 30);
        if (result.equals("")) { // 没有返回结果
            return 0;
        } else if (result.equals("OK")) { // 可以发布
            return 1;
        } else if (result.equals("ERR")) {
            return -1;
        } else if (result.equals("ERR-2")) { // 没有发布脚本状态
            return -2;
        }
        return -1;
    }
    
    public String getGameList() {
        return new lewan().socketServer("get_game_list", 30);
    }
    
    public String readGameScriptList(String id, int types) {
        return new lewan().socketServer("get_game_name_script" + burster + id + burster + types, 30);
    }
    
    public String getGameScriptList(int gameid, int page) {
        return new lewan().socketServer("get_game_script_list" + burster + gameid + burster + page, 30);
    }
    
    public int getPhone(int id) {
        // The id is ignored and no server call is made; the result is always 1.
        return 1;
    }
}
