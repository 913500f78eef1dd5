package com.cmcm.cmgame.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs named tasks on the main thread: execute() runs at once when already on it, submit() always
 * posts.
 */
public final class UiTaskRunner {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiTaskRunner() {
    }

    public static void execute(NamedTask task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }

    public static void submit(NamedTask task) {
        HANDLER.post(task);
    }

    /** A task with a name, for logs. */
    public abstract static class NamedTask implements Runnable {
        private final String name;

        protected NamedTask(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
