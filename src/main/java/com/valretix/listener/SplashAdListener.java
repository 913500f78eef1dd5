package com.valretix.listener;

/**
 * Events of a splash platform: ready, present, click, tick, skip, dismissed (state 0 completed,
 * 1 skipped, 2 error) and failure.
 */
public interface SplashAdListener {
    void onAdsReady(String blockId);

    void onAdsPresent(String blockId);

    void onAdsClick(String blockId);

    void onAdsDismissed(String blockId, int state);

    void onAdsFailure(String blockId, int code, String msg);

    void onAdSkip(long interruptTime);

    void onTick(long millisUntilFinished);
}
