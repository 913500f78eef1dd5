package com.galrenex.leto.game.base.utils;

import android.os.Handler;
import android.os.Looper;

/** A handler on the main thread, for the SDK's UI tasks. */
public class MainHandler extends Handler {
    private static MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnUIThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            getInstance().post(task);
        }
    }

    public static void removeUITask(Runnable task) {
        getInstance().removeCallbacks(task);
    }
}
