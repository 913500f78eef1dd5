/*
 * Holds the state of one download: url, target path and file name, byte counts, status, content
 * type, and the pause and resume flags. It can be filled through setters, a Builder, or an
 * all-fields constructor. The Builder and that constructor set only the id, the sizes, url, path,
 * name and status, so content type, paused and resumable keep their defaults. getTaskId derives an
 * id from the url when none is set and caches it in taskId.
 */
package app.download.task;

import android.text.TextUtils;

public class TaskEntity {
    public String taskId;
    public long totalSize;// 总大小
    public long completedSize;// 已完成的大小
    public String url;// url
    public String fileName;// 文件名
    public String contentType;// content type
    public String filePath;// 文件存储路径
    /**
     * Starts at 0; DownloadTask.download() sets it to 4.
     */
    public int status = 0;// 任务状态
    public boolean paused = false;// 是否暂停

    /**
     * Defaults to false and is not copied by the Builder or by the all-fields constructor.
     */
    public boolean isResumable;// 是否可以断点续传

    public void setResumable(boolean resumable) {
        isResumable = resumable;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTaskId() {
        // A null or empty id is replaced by the url's hashCode as decimal text, e.g. a hash of
        // -123 gives "-123". The url must be non-null at this point, or a NullPointerException
        // follows. Once cached, the id no longer follows later changes to url.
        if (TextUtils.isEmpty(taskId)) {
            taskId = String.valueOf(url.hashCode());
        }
        return taskId;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getUrl() {
        return url;
    }

    public boolean isResumable() {
        return isResumable;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public String toString() {
        // Leaves out contentType, paused and resumable, and prints the raw taskId field, which
        // stays null until getTaskId derives it.
        return "TaskEntity{" +
                "taskId='" + taskId + '\'' +
                ", totalSize=" + totalSize +
                ", completedSize=" + completedSize +
                ", url='" + url + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", taskStatus=" + status +
                '}';
    }

    /**
     * Copies the builder's values through its static accessors. contentType, paused and
     * isResumable keep their defaults of null, false and false.
     */
    public TaskEntity(Builder builder) {
        this.taskId = Builder.getTaskId(builder);
        this.totalSize = Builder.getTotalSize(builder);
        this.completedSize = Builder.getCompletedSize(builder);
        this.url = Builder.getUrl(builder);
        this.filePath = Builder.getFilePath(builder);
        this.fileName = Builder.getFileName(builder);
        this.status = Builder.getStatus(builder);
    }

    /**
     * Mutable builder whose setters return the builder for chaining. Unset numbers stay 0 and
     * strings stay null, because build() checks nothing. DownloadTask.start() is where url, path
     * and name are checked.
     */
    public static class Builder {

        public String taskId;
        public long totalSize;// 总大小
        public long completedSize;// 已完成的大小
        public String url;// url
        public String fileName;// 文件名
        public String filePath;// 文件存储路径
        public int status;

        public static String getTaskId(Builder builder) {
            return builder.taskId;
        }

        public static long getTotalSize(Builder builder) {
            return builder.totalSize;
        }

        public static long getCompletedSize(Builder builder) {
            return builder.completedSize;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static String getFilePath(Builder builder) {
            return builder.filePath;
        }

        public static String getFileName(Builder builder) {
            return builder.fileName;
        }

        public static int getStatus(Builder builder) {
            return builder.status;
        }

        public Builder() {

        }

        public Builder setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder setTotalSize(long totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setCompletedSize(long completedSize) {
            this.completedSize = completedSize;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public TaskEntity build() {
            return new TaskEntity(this);
        }
    }

    // the id argument is accepted but not stored
    public TaskEntity(Long id, String taskId, long totalSize, long completedSize, String url, String filePath, String fileName, int status) {
        this.taskId = taskId;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
        this.status = status;
    }

    /**
     * Leaves every field at its default, including status 0. Set url, path and name before passing
     * the entity to DownloadTask.start().
     */
    public TaskEntity() {
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The boxed overload unboxes its argument, so a null Long throws NullPointerException. A
     * primitive argument selects the long overload below.
     */
    public void setCompletedSize(Long completedSize) {
        this.completedSize = completedSize;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
