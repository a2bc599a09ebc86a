/*
 * Process-wide session token and ID, both starting as empty strings; the fields are public, so
 * callers may bypass the accessors.
 */
package com.zalrezo.ddysdk.order.base.state;

public class GlobalState {
    public static String sessionToken = "";
    public static String sessionId = "";

    public static String getSessionToken() {
        return sessionToken;
    }

    /**
     * Stores any value given, including null.
     */
    public static void setSessionToken(String sessionToken) {
        GlobalState.sessionToken = sessionToken;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        GlobalState.sessionId = sessionId;
    }
}
