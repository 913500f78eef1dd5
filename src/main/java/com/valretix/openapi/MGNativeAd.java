package com.valretix.openapi;

import com.valretix.ads.api.NativeData;
import com.valretix.openapi.base.MGNormalAd;

import java.util.List;

/**
 * A native ad: load gives the ads' texts and images, bound by the app to its own views.
 */
public interface MGNativeAd extends MGNormalAd {
    interface NativeAdLoadCallback {
        void onLoaded(List<NativeData> ads);

        void onLoadFailed(int code, String msg);
    }

    interface NativeAdInteractCallback {
        void onShow();

        void onShowFailed(int code, String msg);

        void onClick();
    }
}
