package app.lib.download.observer;

/**
 * Observer of one download's course: started, progress in percent, cancelled, failed with a code.
 */
public interface DownloadObserver {
    void onStart();

    void onProgress(int progress);

    void onCancel();

    void onError(int errorCode);
}
