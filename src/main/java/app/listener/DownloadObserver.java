package app.listener;

/**
 * Receives download lifecycle callbacks: start, status change, progress and completion.
 */
public interface DownloadObserver {

    void onStart();

    void onStatusChange(int status);

    void onProgress(int progress);

    void onComplete();

}
