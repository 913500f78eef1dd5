/*
 * A dialog that shows a spinning image and a number counting down from 6 to 1, then dismisses
 * itself. The constructor sets the layout, which through BaseDialog runs findView to bind views,
 * setListener to start an endless one-second rotation, and initData to start the countdown.
 * destory stops both the animation and the countdown.
 */
package com.pellanix.basecommonlib.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellanix.basecommonlib.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BmTimerDialog extends BaseDialog {
    ImageView loading;
    public TextView num;
    ObjectAnimator rotateAnimator;

    public BmTimerDialog(Context context) {
        super(context);
        setContentView(R.layout.bm_timer_dialog);
    }

    Disposable subscribe;

    @Override
    public void initData() {
        // intervalRange(0, 6, 0, 1s) emits 0 through 5, the first at once and then one per second.
        // The text shows 6 − value, giving 6, 5, 4, 3, 2, 1, and completion after the last
        // emission dismisses the dialog. observeOn moves the callbacks to the main thread, since
        // the interval ticks on a background scheduler and views must be touched on the main
        // thread.
        subscribe = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                num.setText(String.valueOf(6 - aLong));
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                dismiss();
            }
        }).subscribe();
    }

    @Override
    protected void setListener() {
        // Rotates the loading image 0–360° each second, repeating without end, until destory
        // cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(loading, "rotation", 0, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();
    }


    @Override
    protected void findView() {
        loading = findViewById(R.id.timer_dialog_loading);
        num = findViewById(R.id.timer_dialog_num);
    }

    /**
     * Must be called at most once and only after construction, because it sets rotateAnimator to
     * null and the next call would dereference it.
     */
    public void destory() {
        rotateAnimator.cancel();
        rotateAnimator = null;
        subscribe.dispose();
    }
}
