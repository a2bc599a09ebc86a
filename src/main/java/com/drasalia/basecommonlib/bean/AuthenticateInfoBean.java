package com.drasalia.basecommonlib.bean;

/**
 * Real-name authentication data of the logged-in user.
 */
public class AuthenticateInfoBean {
    private String realName;
    /**
     * Held as a String, so leading zeros survive.
     */
    private String idCardNumber;

    public String getRealName() {
        return realName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }
}
