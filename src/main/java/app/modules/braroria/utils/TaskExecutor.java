package app.modules.braroria.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task's doInBackground off the main thread and hands its result (or its error) to the
 * main thread.
 */
public class TaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Task<T> {
        T doInBackground() throws Throwable;

        void onSuccess(T result);

        void onError(Throwable e);
    }

    public static <T> void execute(final Task<T> task) {
        EXECUTOR.execute(() -> {
            try {
                final T result = task.doInBackground();
                MAIN.post(() -> task.onSuccess(result));
            } catch (Throwable e) {
                MAIN.post(() -> task.onError(e));
            }
        });
    }
}
