/*
 * Ties the outcome of uploading one cached file back to that file. Success deletes it, while
 * failure keeps it and records another retry through LocalFileStore.bumpRetryCount. Both outcomes
 * are logged with the file name.
 */
package app.report.upload;

import java.io.File;

import app.callback.UploadCallback;
import app.report.util.InfocLogger;
import app.report.util.LocalFileStore;

public final class FileDeleteCallback implements UploadCallback {
    public final File file;

    public final ReportUploader uploader;

    public FileDeleteCallback(ReportUploader reportUploader, File file) {
        this.uploader = reportUploader;
        this.file = file;
    }

    @Override
    public final void onSuccess() {
        boolean delete = this.file.delete();
        InfocLogger.logDebug("上报缓存加密数据：" + this.file.getName() + "成功，删除：" + delete);
    }

    @Override
    public final void onFailure(byte[] data) {
        // The file is left in place, so a later batch pass picks it up again.
        LocalFileStore.bumpRetryCount(this.file);
        InfocLogger.logDebug("上报缓存加密数据：" + this.file.getName() + "失败");
    }
}
