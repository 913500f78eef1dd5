package com.valretix.openapi;

import com.valretix.openapi.base.MGNormalAd;

/**
 * An interstitial ad: load it, then show it over the current screen.
 */
public interface MGInterstitialAd extends MGNormalAd {
    void show();

    boolean isValid();

    interface InterstitialCallback {
        void onLoaded();

        void onLoadFailed(int code, String msg);

        void onShow();

        void onShowFailed(int code, String msg);

        void onClick();

        void onClose();
    }
}
