/*
 * Runs a download task on a pool of three threads shared by all tasks. start() first checks that
 * the task entity, its url, file path and file name are set, then submits itself to the pool.
 * download() marks the entity with status 4 and, unless the task is already cancelled, fires the
 * finish callback and then cancels the task.
 */
package app.download.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import app.download.callback.DownloadCallback;
import app.download.util.ExceptionHelper;

public class DownloadTask extends DownloadAsyncTask {

    /**
     * Static, so every DownloadTask shares it: at most three run at once and the rest wait in the
     * pool's queue.
     */
    public final static ExecutorService THREAD_POOL = Executors.newFixedThreadPool(3);

    public DownloadTask(OkHttpClient okHttpClient, TaskEntity taskEntity,
                 DownloadCallback callback) {
        super(okHttpClient, taskEntity, callback);
    }

    public void download() {
        taskEntity.setStatus(4);
        if (!isCancelled()) {
            try {
                callback.onFinish();
                // cancel(true) runs on both paths, so the task ends up cancelled even when
                // onFinish throws; that failure is then rethrown wrapped in a RuntimeException.
                cancel(true);
            } catch (Throwable throwable) {
                cancel(true);
                throw new RuntimeException("Finish callback failed", throwable);
            }
        }
    }

    public DownloadTask start() {

        if (taskEntity == null) {
            // ExceptionHelper.fail always throws IllegalArgumentException, so any failed check
            // ends start() before the task is queued.
            ExceptionHelper.fail("TaskEntity should not be null");
        }

        if (taskEntity.getUrl() == null) {
            ExceptionHelper.fail("TaskEntity url should not be null");
        }

        if (taskEntity.getFilePath() == null || taskEntity.getFileName() == null) {
            ExceptionHelper.fail("FilePath or FileName should not be null");
        }

        executeOnExecutor(THREAD_POOL);
        return this;
    }

    public TaskEntity getTaskEntity() {
        return taskEntity;
    }

}
