// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A loaded interstitial: showing it reports shown, clicked and dismissed. */
public class TTInteractionAd {
    public interface AdInteractionListener {
        default void onAdClicked() {}
        default void onAdShow() {}
        default void onAdDismiss() {}
    }

    private AdInteractionListener listener;

    TTInteractionAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {}

    public void showInteractionAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            listener.onAdClicked();
            listener.onAdDismiss();
        }
    }
}
