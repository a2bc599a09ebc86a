/*
 * Single-method callback that hands one typed result value back to the caller.
 */
package com.drasalia.basecommonlib.download.interfaces;

public interface OnClickResultlistener<T> {

    void onResult(T t);
}
