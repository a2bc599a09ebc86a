package com.drasalia.basecommonlib.interfaces;

/**
 * Callback with a success path carrying T and a failure path carrying text.
 */
public interface BaseCallBack2<T> {
    void ok(T t);

    void fail(String data);
}
