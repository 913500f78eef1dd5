/*
 * Countdown dialog that spins a loading icon, shows the numbers 6 down to 1 one second apart, and
 * then closes itself. BaseDialog runs initViews, initAnimation and initData from the
 * setContentView call in the constructor. So the views are looked up before the animator and the
 * timer use them. dismiss stops both the animator and the timer subscription.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.torvenix.pellanix.basecommons.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Desc: 倒计时弹窗
 */
public final class TimerDialog extends BaseDialog {

    @Nullable
    public ObjectAnimator rotateAnimator;
    @Nullable
    public Disposable timerDisposable;

    @Nullable
    public ImageView loadingView;
    @Nullable
    public TextView numView;

    public TimerDialog(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        setContentView(R.layout.bm_timer_dialog);
    }

    public final void setTimerDisposable(@Nullable Disposable disposable) {
        this.timerDisposable = disposable;
    }

    @Override
    public void initViews() {
        loadingView = findViewById(R.id.timer_dialog_loading);
        numView = findViewById(R.id.timer_dialog_num);
    }

    @Override
    public void initData() {
        // intervalRange(0, 6, 0, 1, SECONDS) emits 0 through 5, the first at once and then one per
        // second. The text is 6 minus the value, so it reads 6, 5, 4, 3, 2, 1. Completion follows
        // the last tick at about five seconds and calls dismiss. observeOn moves each value to the
        // main thread before the text changes.
        timerDisposable = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    if (numView != null) {
                        numView.setText(String.valueOf(6 - aLong));
                    }
                })
                .doOnComplete(this::dismiss)
                .subscribe();
    }

    @Override
    public void initAnimation() {
        // The icon makes one full turn per second and repeats until dismiss cancels the animator.
        rotateAnimator = ObjectAnimator.ofFloat(loadingView, "rotation", 0.0f, 360.0f);
        if (rotateAnimator != null) {
            rotateAnimator.setDuration(1000);
        }
        if (rotateAnimator != null) {
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE); //-1 表示无限
        }
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
    }

    @Override
    public void dismiss() {
        // On a second call the animator is already null, and disposing an already disposed
        // subscription has no effect, so calling dismiss again changes nothing further.
        super.dismiss();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        rotateAnimator = null;
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Nullable
    public final ImageView getLoadingView() {
        return loadingView;
    }

    @Nullable
    public final TextView getNumView() {
        return numView;
    }

    @Nullable
    public final ObjectAnimator getRotateAnimator() {
        return rotateAnimator;
    }

    @Nullable
    public final Disposable getTimerDisposable() {
        return timerDisposable;
    }

    public final void setRotateAnimator(@Nullable ObjectAnimator animator) {
        this.rotateAnimator = animator;
    }

    public final void setLoadingView(@Nullable ImageView view) {
        this.loadingView = view;
    }

    public final void setNumView(@Nullable TextView view) {
        this.numView = view;
    }

}
