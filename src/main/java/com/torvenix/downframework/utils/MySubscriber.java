package com.torvenix.downframework.utils;

import android.util.Log;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Subscriber for background work whose result is not used; errors are only logged.
 */
public class MySubscriber<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        // Asks for every item at once, so the source is never held back waiting for demand.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
        Log.e("MySubscriber", String.valueOf(t));
    }

    @Override
    public void onComplete() {
    }
}
