/*
 * Adapts a wifi state receiver to the download observer interface; every callback overridden here
 * is empty, so download events reaching it have no effect.
 */
package app.download.callback2;

import com.torvenix.downframework.receiver.BMWifiStateReceiver;

import app.lib.download.observer.DownloadObserver;

/**
 * wifi广播的回调
 */

public class ReceiverCallback implements DownloadObserver {
    /**
     * No method of this class reads this field.
     */
    public final BMWifiStateReceiver receiver;

    public ReceiverCallback(BMWifiStateReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int errorCode) {
    }

}
