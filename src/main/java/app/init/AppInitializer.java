/*
 * Runs startup work once: the first init call atomically flips the shared flag and hands an
 * InitTask to TaskRunner, and later calls from any thread do nothing.
 */
package app.init;

import android.app.Application;
import android.content.Context;

import lib.common.util.task.TaskRunner;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AppInitializer {
    public static final AtomicBoolean initialized = new AtomicBoolean();

    public AppInitializer() {
        throw new AssertionError("No instances.");
    }

    public static void init(Application application) {
        // The cast selects the Context overload; without it this call would pick itself and
        // recurse until StackOverflowError.
        init((Context) application);
    }

    public static void init(Context context) {
        // 未初始化时再执行初始化逻辑
        if (!initialized.getAndSet(true)) {
            TaskRunner.execute(new InitTask(context));
        }
    }
}
