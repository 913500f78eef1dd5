/*
 * Runs work off the main thread with RxJava and reports back on the Android main thread. execute
 * calls doInBackground on the computation scheduler and hands its single result or error to the
 * callback, while runDelayed fires a callback once a timer ends. No Disposable is kept, so callers
 * get no handle to stop either task.
 */
package app.braroria.feed;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.download.callback.ResultCallback;

public class AsyncRunner {

    public static <T> void execute(final AsyncCallback<T> callback) {
        // Emits exactly one item or one error and never onComplete; safeSubscribe routes an
        // exception thrown inside onSuccess to onError instead of letting it escape.
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) {
                try {
                    T t = callback.doInBackground();
                    // A null result is turned into a NullPointerException, so onSuccess never
                    // receives null and onError handles that case instead.
                    if (t != null) {
                        emitter.onNext(t);
                    } else {
                        emitter.onError(new NullPointerException("on doInBackground result not null"));
                    }
                } catch (Throwable e) {
                    emitter.onError(e);
                }
            }

        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).safeSubscribe(new Observer<T>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull T t) {
                callback.onSuccess(t);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                callback.onError(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface AsyncCallback<T> {

         void onSuccess(T t);

         void onError(Throwable throwable);

         T doInBackground() throws Throwable;

    }

    public static void runDelayed(long duration, TimeUnit unit, final ResultCallback<Long> callback) {
        Flowable.timer(duration, unit).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (callback != null) {
                            // The timer's only item is 0, so the callback always receives 0L; with
                            // a null callback the timer still runs but has no effect.
                            callback.onResult(aLong);
                        }
                    }
                });
    }
}
