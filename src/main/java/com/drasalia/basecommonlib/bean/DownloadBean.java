package com.drasalia.basecommonlib.bean;

/**
 * An app that can be downloaded from the run-environment and tool lists. size is in bytes, 0 when
 * unknown; type 3 opens url in the browser instead of downloading it.
 */
public class DownloadBean {
    private String name;
    private String icon;
    private String url;
    private String packageName;
    /**
     * An int, so the largest size it holds is 2147483647 bytes.
     */
    private int size;
    private int type;
    private int recommend;
    /**
     * Null when the entry has no strategy link.
     */
    private String strategyUrl;
    private String content;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSize() {
        return size;
    }

    public int getType() {
        return type;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getStrategyUrl() {
        return strategyUrl;
    }

    public String getContent() {
        return content;
    }
}
