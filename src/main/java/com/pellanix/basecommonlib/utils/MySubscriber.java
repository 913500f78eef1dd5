package com.pellanix.basecommonlib.utils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * The Flowable subscriber every request hands its result to: it asks for all items, and callers
 * override onNext and onError. An error nobody handles is logged.
 */
public class MySubscriber<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
        BmLogUtils.eTag("MySubscriber", String.valueOf(t));
    }

    @Override
    public void onComplete() {
    }
}
