package com.drasalia.basecommonlib.rx;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxScheduler {

    /**
     * Subscribes on the IO scheduler and delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> FlowableIoOnMain() {
        // Use via compose(); everything after it, the subscriber included, runs on the main
        // thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
