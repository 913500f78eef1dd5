package com.cmcm.cmgame.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands work to the main thread, where the SDK's dialogs and listeners run: execute() runs at once
 * when already on it, post() always queues.
 */
public final class BackgroundRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BackgroundRunner() {
    }

    public static void execute(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
