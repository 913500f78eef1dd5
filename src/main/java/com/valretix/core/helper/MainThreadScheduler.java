package com.valretix.core.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: post always queues it; runOnUiThread runs it at once when already
 * on the main thread.
 */
public class MainThreadScheduler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void post(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
