package com.valretix.openapi;

import com.valretix.openapi.base.MGNormalAd;

/**
 * A splash ad: loadAndShow loads it into the container and shows it as soon as it is ready.
 */
public interface MGSplashAd extends MGNormalAd {
    void loadAndShow();

    interface SplashCallback {
        void onReady();

        void onShow();

        void onClick();

        void onTick(long millisUntilFinished);

        void onSkip();

        void onClose();

        void onFailed(int code, String message);
    }
}
