package com.zalrezo.ddysdk.order.base.session;

import com.zalrezo.ddysdk.order.base.state.GlobalState;

/**
 * The SDK session as the device side reads it.
 */
public class Session {

    public static String getSessionToken() {
        // Reads the token that DdyOrderHelper stores after login.
        return GlobalState.getSessionToken();
    }
}
