package com.zalrezo.ddy.net.inf;

/**
 * Result of one SDK request, delivered on the main thread: the parsed reply or the failure.
 */
public interface HttpCallback {
    /**
     * obj has the type named by the helper's TypeToken; callers cast it.
     */
    void uiDataSuccess(Object obj);

    void uiDataError(Exception e);
}
