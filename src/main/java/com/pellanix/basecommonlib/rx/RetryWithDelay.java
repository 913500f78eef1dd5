package com.pellanix.basecommonlib.rx;

import org.reactivestreams.Publisher;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

/**
 * For retryWhen: a failed request is tried again after retryDelaySeconds, up to maxRetries times;
 * then the last error goes on to the subscriber.
 */
public class RetryWithDelay implements Function<Flowable<? extends Throwable>, Publisher<?>> {

    private final int maxRetries;
    private final int retryDelaySeconds;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int retryDelaySeconds) {
        this.maxRetries = maxRetries;
        this.retryDelaySeconds = retryDelaySeconds;
    }

    @Override
    public Publisher<?> apply(Flowable<? extends Throwable> errors) {
        return errors.flatMap(error -> ++retryCount <= maxRetries
                ? Flowable.timer(retryDelaySeconds, TimeUnit.SECONDS)
                : Flowable.error(error));
    }
}
