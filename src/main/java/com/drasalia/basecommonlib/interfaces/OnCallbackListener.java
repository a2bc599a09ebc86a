/*
 * Generic single-result callback invoked with a value of type T.
 */
package com.drasalia.basecommonlib.interfaces;

public interface OnCallbackListener<T> {
    void onResult(T result);
}
