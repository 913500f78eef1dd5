// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;

/** A loaded full-screen video: showing it reports shown, bar clicked, video complete and closed. */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        default void onAdShow() {}
        default void onAdVideoBarClick() {}
        default void onAdClose() {}
        default void onVideoComplete() {}
        default void onSkippedVideo() {}
    }

    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {}
    public void setShowDownLoadBar(boolean show) {}

    public int getInteractionType() {
        return 2;
    }

    public MediationFullScreenManager getMediationManager() {
        return () -> !shown;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (listener == null || shown) {
            return;
        }
        shown = true;
        listener.onAdShow();
        listener.onAdVideoBarClick();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
