/*
 * Callback reporting a click result of type T, passed as pos.
 */
package com.drasalia.basecommonlib.interfaces;

public interface OnClickResultlistener<T> {
    void onResult(T pos);
}
