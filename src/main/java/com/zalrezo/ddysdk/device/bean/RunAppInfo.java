package com.zalrezo.ddysdk.device.bean;

import java.util.List;
import java.util.Map;

/**
 * Starts an app, optionally saving its data under the game account's folder.
 */
public class RunAppInfo {
    public String packageName;
    public String activityName;
    public String dataPath;
    public Map<String, String> props;
    public String gameAccount;
    public List<String> savePaths;
    public int saveMode;
    public String frontPath;

    /**
     * The constructor leaves gameAccount, savePaths and frontPath null and saveMode 0 until the
     * caller fills them.
     */
    public RunAppInfo(String packageName, String activityName, String dataPath, Map<String, String> props) {
        this.packageName = packageName;
        this.activityName = activityName;
        this.dataPath = dataPath;
        this.props = props;
    }
}
