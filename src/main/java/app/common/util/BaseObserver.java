package app.common.util;

import android.util.Log;

import io.reactivex.FlowableSubscriber;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Subscription;

/**
 * An Rx observer whose users only say what to do with each result (and, where they care, with an
 * error); a failure they don't handle is logged.
 */
public abstract class BaseObserver<T> implements Observer<T>, FlowableSubscriber<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("BaseObserver", "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}
