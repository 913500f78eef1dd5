/*
 * Callbacks QYRewardVideoAd calls for load results, errors, clicks, readiness, completion and
 * close.
 */
package com.calsator.libs.open;

public interface QYRewardVideoListener {

    void onAdSuccess();

    void onAdReady();

    void onAdError(int code, String msg);

    void onAdClick();

    void onAdClose();

    void onAdVideoCompletion();
}
