// Stand-in for the Getui push SDK (com.igexin.sdk): no registry here serves it.
// Push is left out: nothing connects to a push server, so no message ever arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }
}
