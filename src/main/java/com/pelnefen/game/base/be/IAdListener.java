package com.pelnefen.game.base.be;

import androidx.annotation.Keep;

/** Events of one banner, feed, interstitial or splash ad (BaseAd), each with the ad platform's name. */
@Keep
public interface IAdListener {
    void onAdLoaded(String platform, int count);

    void onPresent(String platform);

    void onClick(String platform);

    void onStimulateSuccess(String platform);

    void onDismissed(String platform);

    void onFailed(String platform, String msg);
}
