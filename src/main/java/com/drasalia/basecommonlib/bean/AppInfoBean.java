package com.drasalia.basecommonlib.bean;

import com.drasalia.basecommonlib.entity.ScriptBean;
import java.util.List;

/**
 * A game with its script list. A rootRun other than 0 makes the detail screen show a hint before
 * downloading.
 */
public class AppInfoBean {
    private String name;
    private String downloadLink;
    /**
     * 0 when the field is absent, so no hint is shown then.
     */
    private int rootRun;
    /**
     * Null when the server sends no list.
     */
    private List<ScriptBean> scriptVos;

    public String getName() {
        return name;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public int getRootRun() {
        return rootRun;
    }

    public List<ScriptBean> getScriptVos() {
        return scriptVos;
    }
}
