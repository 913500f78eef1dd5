/*
 * Wraps one TaskEntity as a download task that runs on a shared fixed-size pool and can be
 * cancelled.
 */
package com.torvenix.pellanix.download.bean;

import j.y.b.l.c.TaskCallback;
import j.y.b.l.d.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class TaskHandler extends DownloadAsyncTask {


    /**
     * Shared by every TaskHandler, so at most three run at once and the rest wait in the pool's
     * queue.
     */
    public static final ExecutorService LIMITED_TASK_EXECUTOR =
            Executors.newFixedThreadPool(3);

    public TaskHandler(OkHttpClient client, TaskEntity taskEntity, TaskCallback callback) {
        super(client, taskEntity, callback);
    }

    public TaskHandler download() {
        // These checks only write log lines and do not return early.
        if (mTaskEntity == null) {
            LogUtil.a("TaskEntity should not be null");
        }
        if (mTaskEntity.getUrl() == null) {
            LogUtil.a("TaskEntity url should not be null");
        }
        if (mTaskEntity.getFilePath() == null || mTaskEntity.getFileName() == null) {
            LogUtil.a("FilePath or FileName should not be null");
        }
        executeOnExecutor(LIMITED_TASK_EXECUTOR);
        return this;
    }

    public void cancel() {
        // The status is written before the isCancelled check, so it changes even on a repeated
        // call. Any error from the callback or cancel(true) is swallowed.
        mTaskEntity.setTaskStatus(4);
        if (!isCancelled()) {
            try {
                mCallback.b();
                cancel(true);
            } catch (Throwable t) {
            }
        }
    }

    public TaskEntity getTaskEntity() {
        return mTaskEntity;
    }
}
