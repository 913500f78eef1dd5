package com.cmcm.cmgame.ad;

/**
 * Told of the steps of one reward (or full-screen) video ad, and which ad network shows it.
 */
public interface RewardAdListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdError();

    void onAdPlayComplete();

    void onReward();

    void onSkippedVideo();

    void setAdChannel(String adChannel);
}
