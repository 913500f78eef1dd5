package com.valretix;

/**
 * Events of a splash ad, with the countdown ticks.
 */
public interface ValretixSplashAdListener extends IValretixAdsListener {
    void onTick(long millisUntilFinished);
}
