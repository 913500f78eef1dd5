package com.valretix.openapi;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.openapi.base.MGNormalAd;

import java.util.List;

/**
 * An express (template) ad: load gives ready-made ad views, rendered by the platform.
 */
public interface MGExpressAd extends MGNormalAd {
    interface ExpressAdLoadCallback {
        void onLoaded(List<ExpressNativeAdData> ads);

        void onLoadFailed(int code, String msg);
    }

    interface ExpressAdInteractCallback {
        void onRender();

        void onRenderFailed(int code, String msg);

        void onShow();

        void onShowFailed(int code, String msg);

        void onClick();

        void onClose();
    }
}
