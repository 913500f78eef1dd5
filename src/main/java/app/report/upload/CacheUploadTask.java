/*
 * Runnable that posts its byte array to the uploader's server URL plus /c/v2/ through
 * ReportUploader.send, and the callback gets the outcome. The URL is read when the task runs.
 */
package app.report.upload;

import app.callback.UploadCallback;

public final class CacheUploadTask implements Runnable {
    public final UploadCallback callback;
    public final byte[] data;
    public final ReportUploader uploader;

    public CacheUploadTask(ReportUploader reportUploader, byte[] data, UploadCallback callback) {
        this.uploader = reportUploader;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ReportUploader.send(ReportUploader.getServerUrl(this.uploader) + "/c/v2/", this.data,this.callback);
    }
}
