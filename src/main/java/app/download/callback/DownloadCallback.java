/*
 * Abstract listener for one download: subclasses must handle success with a typed response and
 * failure with the call, an error code and the exception, while the request, start, finish,
 * cancel, status and progress hooks default to no-ops.
 */
package app.download.callback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class DownloadCallback<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(Call call, int errCode, Exception e);


    public void onRequest(Request request) {}

    public void onStart() {}

    public void onFinish() {}

    public void onCancel() {}

    public void onStatusChanged(int status) {}

    public void onProgress(long currentSize, long totalSize) {}

}
