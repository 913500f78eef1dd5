package com.valretix.commom.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread: ticks every interval until the total time is up, then finishes.
 */
public class WorkCountDownTimer {
    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public interface OnFinishListener {
        void onFinish();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private final CountDownListener listener;
    private long remaining;
    private long lastStart;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            remaining -= now - lastStart;
            lastStart = now;
            if (remaining <= 0) {
                running = false;
                listener.onFinish();
                return;
            }
            listener.onTick(remaining);
            handler.postDelayed(this, Math.min(interval, remaining));
        }
    };

    public WorkCountDownTimer(long millisInFuture, long countDownInterval, CountDownListener listener) {
        this.remaining = millisInFuture;
        this.interval = countDownInterval;
        this.listener = listener;
    }

    /** A countdown that only reports its end. */
    public WorkCountDownTimer(long millisInFuture, OnFinishListener onFinish) {
        this(millisInFuture, millisInFuture, onFinish);
    }

    public WorkCountDownTimer(long millisInFuture, long countDownInterval, final OnFinishListener onFinish) {
        this(millisInFuture, countDownInterval, new CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                onFinish.onFinish();
            }
        });
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        lastStart = SystemClock.elapsedRealtime();
        listener.onTick(remaining);
        handler.postDelayed(tick, Math.min(interval, remaining));
    }

    /** Stops the countdown without finishing it. */
    public synchronized void quit() {
        handler.removeCallbacks(tick);
        running = false;
    }

    public void destroy() {
        quit();
    }
}
