package com.drasalia.basecommonlib.bean;

import java.util.List;

/**
 * The script info of one game, for the download-game screen.
 */
public class HotGameInfoBean {
    private String name;
    private String icon;
    /**
     * Null if the reply leaves it out; each entry is a top-level DownloadScriptBean.
     */
    private List<DownloadScriptBean> scriptList;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<DownloadScriptBean> getScriptList() {
        return scriptList;
    }
}
