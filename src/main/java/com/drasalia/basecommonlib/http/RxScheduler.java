package com.drasalia.basecommonlib.http;

import io.reactivex.FlowableTransformer;

/**
 * The schedulers of the user API requests; same as rx.RxScheduler.
 */
public class RxScheduler {

    /**
     * Delegates, so both class names always give the same transformer.
     */
    public static <T> FlowableTransformer<T, T> FlowableIoOnMain() {
        return com.drasalia.basecommonlib.rx.RxScheduler.FlowableIoOnMain();
    }
}
