package com.drasalia.basecommonlib.bean;

/**
 * A game in the hot list with its script count. letters is the index letter the list groups by;
 * padding items carry only that.
 */
public class HotGameBean {
    private String name;
    private String icon;
    private int scriptNum;
    private String letters;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getScriptNum() {
        return scriptNum;
    }

    public String getLetters() {
        return letters;
    }

    /**
     * The only setter, so padding items can be built with just a letter; their other fields stay
     * null or 0.
     */
    public void setLetters(String letters) {
        this.letters = letters;
    }
}
