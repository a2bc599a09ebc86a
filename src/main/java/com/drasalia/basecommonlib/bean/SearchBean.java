package com.drasalia.basecommonlib.bean;

/**
 * A game found by search, with its script count.
 */
public class SearchBean {
    private int id;
    private String name;
    private String icon;
    /**
     * A count that may be 0. It is the same field HotGameBean carries.
     */
    private int scriptNum;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getScriptNum() {
        return scriptNum;
    }
}
