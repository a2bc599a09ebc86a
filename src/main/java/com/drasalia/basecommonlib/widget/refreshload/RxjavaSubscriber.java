package com.drasalia.basecommonlib.widget.refreshload;

import com.example.arouter.log.ALog;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;

/**
 * Subscriber that asks for every item and only logs errors; subclasses handle onNext.
 */
public abstract class RxjavaSubscriber<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        // Long.MAX_VALUE means unbounded demand, so backpressure never holds the upstream back.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable t) {
        // Errors are only logged; subclasses override this to react.
        ALog.e("RxjavaSubscriber: " + t);
    }

    @Override
    public void onComplete() {
    }
}
