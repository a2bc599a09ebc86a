package com.drasalia.basecommonlib.interfaces;

/**
 * Single-method callback delivering one result of type T through ok.
 */
public interface BaseCallBack1<T> {
    void ok(T t);
}
