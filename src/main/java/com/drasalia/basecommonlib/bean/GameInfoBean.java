package com.drasalia.basecommonlib.bean;

import java.util.List;

/**
 * Detail of one game: the welfare, rebate and voucher texts (HTML), its screenshots and tags.
 */
public class GameInfoBean {
    /**
     * These three hold HTML markup, so they need an HTML-aware view to show properly.
     */
    private String welfareText;
    private String rechargeRebateText;
    private String voucherText;
    /**
     * There are no setters, and a list left out of the reply stays null, so check before
     * iterating.
     */
    private List<GameScreenshotsBean> gameScreenshots;
    private List<TagsBean> tags;

    public String getWelfareText() {
        return welfareText;
    }

    public String getRechargeRebateText() {
        return rechargeRebateText;
    }

    public String getVoucherText() {
        return voucherText;
    }

    public List<GameScreenshotsBean> getGameScreenshots() {
        return gameScreenshots;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class GameScreenshotsBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class TagsBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
