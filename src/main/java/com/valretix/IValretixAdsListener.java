package com.valretix;

/**
 * Events of a splash ad, by media block id.
 */
public interface IValretixAdsListener {
    void onAdsReady(String blockId);

    void onAdsPresent(String blockId);

    void onAdsClick(String blockId);

    void onAdsDismissed(String blockId, ValreTixAdSDK.FinishState finishState);

    void onAdsFailure(String blockId, ValretixAdsError error, String message);
}
