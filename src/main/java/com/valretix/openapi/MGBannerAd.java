package com.valretix.openapi;

import android.view.ViewGroup;

import com.valretix.openapi.base.MGNormalAd;

/**
 * A banner ad: load it, then show it in a container.
 */
public interface MGBannerAd extends MGNormalAd {
    void show(ViewGroup adContainerView);

    boolean isValid();

    void destroy();

    interface BannerAdCallback {
        void onLoaded();

        void onLoadFailed(int code, String msg);

        void onShow();

        void onShowFailed(int code, String msg);

        void onClick();

        void onCLose();
    }
}
