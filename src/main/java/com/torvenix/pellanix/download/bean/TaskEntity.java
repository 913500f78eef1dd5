/*
 * Describes one file download's progress and location, built through the public constructors, the
 * nested Builder, or field by field via setters. Its task ID is derived lazily from the URL when
 * none was given. TaskHandler reads this object's URL and file fields and writes its status while
 * the download is handled.
 */
package com.torvenix.pellanix.download.bean;

import android.text.TextUtils;

public class TaskEntity {
    public String taskId;
    public String fileMd5;
    public long totalSize;
    public long completedSize;
    public String url;
    public String filePath;
    public String fileName;
    /**
     * Starts at 0, and TaskHandler.cancel writes 4 into it. Nothing here checks or limits the
     * values stored.
     */
    public int taskStatus = 0;
    public boolean isValidFail;
    public boolean isWifiToMobile = false;


    public long getCompletedSize() {
        return completedSize;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * 如果taskId为空，则赋为url的hash值
     */
    public String getTaskId() {
        // An empty or null ID is replaced by the URL's hash. For example, url "a" has hashCode 97,
        // giving ID "97". The result is cached in the field, so a later setUrl does not change it.
        // The URL must be non-null when no ID was set.
        if (TextUtils.isEmpty(taskId)) {
            taskId = String.valueOf(url.hashCode());
        }
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUrl() {
        return url;
    }

    public boolean isValidFail() {
        return isValidFail;
    }

    public boolean isWifiToMobile() {
        return isWifiToMobile;
    }

    /**
     * This boxed overload unboxes its argument, so passing null throws a NullPointerException. A
     * plain long argument selects the primitive overload further down instead.
     */
    public void setCompletedSize(Long completedSize) {
        this.completedSize = completedSize;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValidFail(boolean validFail) {
        isValidFail = validFail;
    }

    public void setWifiToMobile(boolean wifiToMobile) {
        isWifiToMobile = wifiToMobile;
    }

    /**
     * fileMd5 and the two boolean flags are not set by this constructor and keep their defaults.
     */
    public TaskEntity(Long id, String taskId, long totalSize, long completedSize, String url, String filePath,
                      String fileName, int taskStatus) {
        this.taskId = taskId;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.taskStatus = taskStatus;
    }

    public TaskEntity() {
    }

    @Override
    public String toString() {
        // Omits fileMd5, isValidFail and isWifiToMobile, so two entities that differ only in those
        // fields print identically.
        return "TaskEntity{" +
               "taskId='" + taskId + '\'' +
               ", totalSize=" + totalSize +
               ", completedSize=" + completedSize +
               ", url='" + url + '\'' +
               ", filePath='" + filePath + '\'' +
               ", fileName='" + fileName + '\'' +
               ", taskStatus=" + taskStatus +
               '}';
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    /**
     * Copies the Builder's seven fields. Like the public constructor, it leaves fileMd5 and the
     * flags at their defaults, and taskStatus is 0 unless downloadStatus was called.
     */
    private TaskEntity(Builder builder) {
        taskId = builder.taskId;
        totalSize = builder.totalSize;
        completedSize = builder.completedSize;
        url = builder.url;
        filePath = builder.filePath;
        fileName = builder.fileName;
        taskStatus = builder.taskStatus;
    }

    /**
     * Each setter returns this so calls chain, and build can be called repeatedly to create a new
     * entity from the current values each time.
     */
    public static class Builder {
        public String taskId;
        public long totalSize;
        public long completedSize;
        public String url;
        public String filePath;
        public String fileName;
        public int taskStatus;

        public Builder downloadId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder totalSize(long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public Builder completedSize(long completedSize) {
            this.completedSize = completedSize;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder downloadStatus(int status) {
            this.taskStatus = status;
            return this;
        }

        public TaskEntity build() {
            return new TaskEntity(this);
        }
    }
}
