package com.drasalia.basecommonlib.bean;

/**
 * A renewed access token; expiresIn is in seconds.
 */
public class RefreshTokenInfo {
    private String token;
    /**
     * Seconds from now, e.g. 7200 is two hours.
     */
    private int expiresIn;

    public String getToken() {
        return token;
    }

    public int getExpiresIn() {
        return expiresIn;
    }
}
