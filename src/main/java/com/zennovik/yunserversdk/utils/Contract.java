/*
 * Groups callback types; Callback reports either a result through onSuccess or an error code and
 * message through onFail.
 */
package com.zennovik.yunserversdk.utils;

import com.zennovik.yunserversdk.bean.NoProGuard;

public interface Contract extends NoProGuard {

    interface Callback<T> extends NoProGuard {
        void onSuccess(T t);
        void onFail(int code, String message);
    }
}
