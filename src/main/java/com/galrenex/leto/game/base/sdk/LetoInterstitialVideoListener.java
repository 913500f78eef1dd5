/*
 * Callbacks a host implements to follow one interstitial video ad; onReward has no arguments and
 * comes just before the close callback.
 */
package com.galrenex.leto.game.base.sdk;

import androidx.annotation.Keep;

/**
 * 乐透插屏视频监听接口.
 */
@Keep
public interface LetoInterstitialVideoListener {
    void onInterstitialVideoAdLoaded(LetoAdInfo adInfo);

    void onInterstitialVideoAdFailed(LetoAdError letoAdError);

    void onInterstitialVideoAdClosed(LetoAdInfo adInfo);

    void onInterstitialVideoAdShow(LetoAdInfo adInfo);

    void onInterstitialVideoAdClicked(LetoAdInfo adInfo);

    void onReward();
}
