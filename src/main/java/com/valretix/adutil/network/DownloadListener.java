package com.valretix.adutil.network;

/**
 * Progress of one file download of the ad SDK.
 */
public interface DownloadListener {
    void onDownloadStarted();

    void onDownloadProcess(double loaded, long total);

    void onDownloadCompleted();

    void onDownloadFailed(String reason);
}
