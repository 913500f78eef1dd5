/*
 * Adapts a Baidu SDK interstitial ad to the host's insert-platform contract. preload checks the
 * app key, the Baidu placement id and the activity, then on the UI thread initialises the SDK,
 * creates the InterstitialAd with an inner listener and starts loading. show later displays that
 * ad on the UI thread if it is ready. The inner listener turns SDK callbacks into
 * InterstitialAdEventListener calls and report events, tagged with the latest block id.
 * mStatusCode is written by preload, the listener and callbackFailed and read through
 * getStatusCode, and preload must run before show or show fails.
 */
package com.valretix.room_baidu.platform.interstitial;

import android.app.Activity;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

public class BaiduInterstitial extends BaseInsertPlatform {
    private static String TAG = "ValretixAds_" + BaiduInterstitial.class.getSimpleName();
    /**
     * Passed as the platform name to onAdShow and used as the base of the reported dsp id.
     */
    private static String NAME = "Baidu";

    /**
     * Overwritten by both preload and show, so listener callbacks and reports carry the block id
     * from whichever of the two ran last.
     */
    private String mOurBlockId;
    /**
     * Baidu's placement id, taken from the appSecret argument of preload rather than from blockId.
     */
    private String thirdPartyBlockId;
    private InterstitialAdEventListener mEventListener;
    private InterstitialAd mInterstitialAd;
    /**
     * Stays 0 until preload, becomes 1 when loading starts, 2 when the ad is ready, 3 after
     * dismissal and 4 after a failed check or any failure.
     */
    private int mStatusCode = 0;

    @Override
    public void preload(final Activity activity, final String appKey, String appSecret, String adType, String blockId,
            final InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Baidu : [appkey = " + appKey
                + " blockId=" + blockId + " thirdBlockId = " + appSecret + "]");
        mEventListener = listener;
        mOurBlockId = blockId;
        thirdPartyBlockId = appSecret;

        // The checks short-circuit left to right, so an empty appKey stops the others from
        // running; loading starts only when none of the three reports a problem.
        if (!(checkStringEmpty(mEventListener, mOurBlockId, 1, appKey)
                || checkStringEmpty(mEventListener, mOurBlockId, 3, thirdPartyBlockId)
                || isActivityNull(mEventListener, mOurBlockId, activity))) {
            // Status and report are set before the UI task runs, so getStatusCode already returns
            // 1 while SDK init and loading are still queued.
            mStatusCode = 1;
            reportEvent("03");
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The SDK is initialised in the same UI task, just before the ad is created,
                    // so creation always follows init.
                    BaiDuSDKController.getInstance().init(activity, appKey);

                    mInterstitialAd = new InterstitialAd(activity, thirdPartyBlockId);
                    // The listener is attached before loadAd so the callbacks caused by this load
                    // reach it.
                    mInterstitialAd.setListener(new BaiduInsertListener());
                    LogUtil.d(TAG, "load ad ");
                    mInterstitialAd.loadAd();
                }
            });
        } else {
            mStatusCode = 4;
        }
    }


    @Override
    public void show(final Activity activity, String sceneId, String blockId) {
        LogUtil.i(TAG, NAME + " show : " + blockId);
        mOurBlockId = blockId;
        if (activity == null) {
            // A null activity fails at once and skips the show report.
            callbackFailed(mEventListener, mOurBlockId, ValretixAdsError.SHOW_ERROR, "Activity is null");
            return;
        }
        // The show report is sent before readiness is known, so it is also sent when the ad then
        // turns out not ready.
        reportEvent("14");
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // mInterstitialAd is set only inside the preload UI task, so it may still be null
                // here.
                if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
                    mInterstitialAd.showAd(activity);
                } else {
                    LogUtil.w(TAG, "No ready but call show()");
                    callbackFailed(mEventListener, mOurBlockId, ValretixAdsError.SHOW_ERROR, "No ready but call show()");
                }
            }
        });
    }

    @Override
    public int getStatusCode(String blockId) {
        // blockId is ignored; one instance tracks a single status for whatever it last loaded.
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    private class BaiduInsertListener implements InterstitialAdListener {

        @Override
        public void onAdReady() {
            LogUtil.i(TAG, "onAdReady");
            reportEvent("04");
            // Status 2 is set before the listener is told, so getStatusCode reads as ready inside
            // onCacheReady.
            mStatusCode = 2;
            if (mEventListener != null) {
                mEventListener.onCacheReady(mOurBlockId);
            }
        }

        @Override
        public void onAdPresent() {
            LogUtil.i(TAG, "onAdPresent");
            reportEvent("05");
            if (mEventListener != null) {
                mEventListener.onAdShow(mOurBlockId, NAME);
            }
        }

        @Override
        public void onAdClick(InterstitialAd ad) {
            LogUtil.i(TAG, "onAdClick");
            reportEvent("06");
            if (mEventListener != null) {
                mEventListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onAdDismissed() {
            LogUtil.i(TAG, "onAdDismissed");
            reportEvent("07");
            mStatusCode = 3;
            if (mEventListener != null) {
                mEventListener.onAdClose(mOurBlockId);
            }
        }

        @Override
        public void onAdFailed(String reason) {
            LogUtil.w(TAG, "onAdFailed : " + reason);
            // The SDK's reason string is passed on as the message, and callbackFailed sets status
            // 4.
            callbackFailed(mEventListener, mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, reason);
        }

    }

    private void callbackFailed(InterstitialAdEventListener listener, String blockId, ValretixAdsError code,
            String message) {
        // Status becomes 4 even when no listener is set.
        mStatusCode = 4;
        if (listener != null) {
            listener.onAdFailed(blockId, code, message);
        }
    }

    private void reportEvent(String eventCode) {
        // With platformPriceLevel 0 or below the dsp id is "Baidu"; with 2 it is "Baidu2".
        String dspId = platformPriceLevel <= 0 ? NAME : NAME + platformPriceLevel;
        // Field values are read at report time, so a report made before preload carries null block
        // ids.
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setBlockId(mOurBlockId)
                .setEventType(eventCode)
                .setDspId(dspId)
                .setThirdBlockID(thirdPartyBlockId)
                .setDspVersion("5.87");
        ReportHelper.getInstance().reportInterstitial(builder);
    }
}
