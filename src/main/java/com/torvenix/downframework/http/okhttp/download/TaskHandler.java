/*
 * Starts a DownloadAsyncTask after checking the entity, its URL and its file path and name, and
 * runs it on a pool shared by every instance. cancel marks the task as cancelled (status 4) before
 * stopping the AsyncTask.
 */
package com.torvenix.downframework.http.okhttp.download;

import com.torvenix.pellanix.download.bean.TaskEntity;
import com.torvenix.downframework.http.okhttp.callback.Callback;
import com.torvenix.downframework.http.okhttp.utils.Exceptions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class TaskHandler extends DownloadAsyncTask {

    /**
     * 创建3个固定的线程池供下载队列执行下载任务
     */
    private static final ExecutorService LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(3);

    public TaskHandler(OkHttpClient client, TaskEntity taskEntity, Callback callback) {
        super(client, taskEntity, callback);
    }

    public TaskEntity getTaskEntity() {
        return mTaskEntity;
    }

    public TaskHandler download() {

        if (mTaskEntity == null) {
            Exceptions.illegalArgument("TaskEntity should not be null");
        }

        if (mTaskEntity.getUrl() == null) {
            Exceptions.illegalArgument("TaskEntity url should not be null");
        }

        if (mTaskEntity.getFilePath() == null || mTaskEntity.getFileName() == null) {
            Exceptions.illegalArgument("FilePath or FileName should not be null");
        }
        // Because the pool is static, at most three downloads from all TaskHandlers run at once,
        // and the rest wait in its queue.
        executeOnExecutor(LIMITED_TASK_EXECUTOR);
        return this;
    }

    public void cancel() {

        // Status 4 is set first, so the retry checks in requestCall see the cancel even before the
        // AsyncTask reports it; cancel(true) also interrupts the worker thread, including a
        // retry's two-second sleep.
        mTaskEntity.setTaskStatus(4);

        if (!isCancelled()) {
            try {
                cancel(true);
            } catch (Throwable e) {

            }
        }
    }
}
