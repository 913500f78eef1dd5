package com.cmcm.cmgame.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a named task on the SDK's background thread.
 */
public final class TaskScheduler {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskScheduler() {
    }

    public interface Task extends Runnable {
        String getName();
    }

    public static void schedule(Task task) {
        EXECUTOR.execute(task);
    }
}
