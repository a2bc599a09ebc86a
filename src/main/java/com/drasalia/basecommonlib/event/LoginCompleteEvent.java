package com.drasalia.basecommonlib.event;

/**
 * Posted once a login finishes. userId stays 0 when the reply carried no user detail;
 * isRegisterToLogin marks a login that directly follows a registration.
 */
public class LoginCompleteEvent {
    public boolean isRegisterToLogin;
    public int userId;

    /**
     * Defaults: not after a registration, and userId 0, as for a reply without user detail.
     */
    public LoginCompleteEvent() {
    }

    public LoginCompleteEvent(int userId) {
        this.userId = userId;
    }

    public LoginCompleteEvent(boolean isRegisterToLogin, int userId) {
        this.isRegisterToLogin = isRegisterToLogin;
        this.userId = userId;
    }
}
