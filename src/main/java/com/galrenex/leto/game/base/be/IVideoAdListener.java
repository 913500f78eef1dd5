package com.galrenex.leto.game.base.be;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.sdk.LetoAdInfo;

/**
 * Events of one video ad, from load to close.
 */
@Keep
public interface IVideoAdListener {
    void onStimulateSuccess(LetoAdInfo adInfo);

    void onPresent(LetoAdInfo adInfo);

    void onClick(LetoAdInfo adInfo);

    void onDismissed(LetoAdInfo adInfo);

    void onFailed(LetoAdInfo adInfo, String error);

    void onVideoCache(LetoAdInfo adInfo);

    void onVideoStart(LetoAdInfo adInfo);

    void onVideoPause(LetoAdInfo adInfo);

    void onVideoComplete(LetoAdInfo adInfo);

    void onVideoSkip(LetoAdInfo adInfo);

    void onAdLoaded(LetoAdInfo adInfo, int id);
}
