package com.drasalia.basecommonlib.bean;

/**
 * A user bound through the current user's promotion.
 */
public class IncomePromoteBean {
    private String avatar;
    private String username;
    /**
     * Kept as the server's string, not parsed into a date.
     */
    private String createTime;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getCreateTime() {
        return createTime;
    }
}
