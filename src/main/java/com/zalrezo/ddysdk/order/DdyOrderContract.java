package com.zalrezo.ddysdk.order;

import com.zalrezo.ddy.base.bean.KeepBean;
import com.zalrezo.ddysdk.order.base.constants.DdyOrderErrorConstants;

public interface DdyOrderContract extends KeepBean {

    /**
     * Result of one order request, delivered on the main thread.
     */
    interface TCallback<T> extends KeepBean {
        void onSuccess(T t);

        /**
         * Exactly one of onSuccess and onFail ends each request.
         */
        void onFail(DdyOrderErrorConstants errorCode, String errorMsg);
    }
}
