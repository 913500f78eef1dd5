package com.valretix.listener;

import com.valretix.ValretixAdsError;

/**
 * Events of the self-platform (ADX) interstitial SDK, in the order an ad goes through them.
 */
public interface InterstitialAdEventListener {
    void onCacheReady(String blockId);

    void onAdShow(String blockId, String platformName);

    void onAdClick(String blockId);

    void onAdClose(String blockId);

    void onAdFailed(String blockId, ValretixAdsError error, String detailMsg);
}
