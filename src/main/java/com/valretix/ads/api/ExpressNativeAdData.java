package com.valretix.ads.api;

import android.view.View;

import com.valretix.openapi.MGExpressAd;

/**
 * One loaded express ad: its view, rendered by the platform.
 */
public interface ExpressNativeAdData {
    View getExpressNativeAdView();

    int getAdPatternType();

    void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback expressAdInteractCallback);

    void render();

    void destroy();
}
