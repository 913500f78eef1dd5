package com.valretix.adx.api.banner;

/**
 * What the ADX banner view tells its owner: load, show, click, close and the two kinds of failure.
 */
public interface BannerAdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdError(int code, String msg);

    void onAdLoadFailed(int code, String msg);

    void onAdLoaded();

    void onAdShow();
}
