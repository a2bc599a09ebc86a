package com.syvimex.interfaces;

import org.jdeferred.android.AndroidDeferredManager;

/**
 * Background work whose callbacks come back on the UI thread.
 */
public class VUiKit {
    /**
     * There is one manager for the whole process; every caller of defer() shares it.
     */
    private static final AndroidDeferredManager gDM = new AndroidDeferredManager();

    public static AndroidDeferredManager defer() {
        return gDM;
    }
}
