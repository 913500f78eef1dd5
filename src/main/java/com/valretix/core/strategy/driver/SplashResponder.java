package com.valretix.core.strategy.driver;

import com.valretix.IValretixAdsListener;
import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixAdsError;
import com.valretix.ValretixSplashAdListener;
import com.valretix.openapi.MGSplashAd;

/**
 * Answers the app for one splash request: passes the events on, and after the request ends
 * (dismissed or failed) drops any later event, so the app hears exactly one end.
 */
public class SplashResponder implements ValretixSplashAdListener {
    private IValretixAdsListener mListener;
    private boolean mEnded;

    public void setIValretixAdsListener(IValretixAdsListener listener) {
        mListener = listener;
    }

    /** The app's splash callback as a listener of the driver. */
    public static IValretixAdsListener listenerFor(final MGSplashAd.SplashCallback callback) {
        return new ValretixSplashAdListener() {
            @Override public void onAdsReady(String blockId) { callback.onReady(); }
            @Override public void onAdsPresent(String blockId) { callback.onShow(); }
            @Override public void onAdsClick(String blockId) { callback.onClick(); }
            @Override public void onTick(long millisUntilFinished) { callback.onTick(millisUntilFinished); }

            @Override
            public void onAdsDismissed(String blockId, ValreTixAdSDK.FinishState finishState) {
                if (finishState == ValreTixAdSDK.FinishState.SKIPPED) {
                    callback.onSkip();
                }
                callback.onClose();
            }

            @Override
            public void onAdsFailure(String blockId, ValretixAdsError error, String message) {
                callback.onFailed(error.ordinal(), message);
            }
        };
    }

    @Override
    public synchronized void onAdsReady(String blockId) {
        if (!mEnded && mListener != null) mListener.onAdsReady(blockId);
    }

    @Override
    public synchronized void onAdsPresent(String blockId) {
        if (!mEnded && mListener != null) mListener.onAdsPresent(blockId);
    }

    @Override
    public synchronized void onAdsClick(String blockId) {
        if (!mEnded && mListener != null) mListener.onAdsClick(blockId);
    }

    @Override
    public synchronized void onTick(long millisUntilFinished) {
        if (!mEnded && mListener instanceof ValretixSplashAdListener) {
            ((ValretixSplashAdListener) mListener).onTick(millisUntilFinished);
        }
    }

    @Override
    public synchronized void onAdsDismissed(String blockId, ValreTixAdSDK.FinishState finishState) {
        if (!mEnded && mListener != null) {
            mEnded = true;
            mListener.onAdsDismissed(blockId, finishState);
        }
    }

    @Override
    public synchronized void onAdsFailure(String blockId, ValretixAdsError error, String message) {
        if (!mEnded && mListener != null) {
            mEnded = true;
            mListener.onAdsFailure(blockId, error, message);
        }
    }
}
