/*
 * Connects the Oneway SDK's interstitial ads to this library's interstitial platform base class,
 * registered under the channel key "Oneway". preload stores the listener and both block ids,
 * validates its inputs, initializes the shared OnewayController, and only after that succeeds
 * registers a MyListener with OWInterstitialAd. The SDK then drives MyListener, which updates the
 * single mStatus field, sends a report and forwards each event to the stored listener. show plays
 * the ad only when the SDK says one is ready; otherwise it reports a show failure.
 */
package com.valretix.room_oneway.platform.interstitial;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.core.InitCallback;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_oneway.platform.thirdparty.OnewayController;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * Oneway互动视频插屏
 */
@IChannel(key = OnewayVideoInterstitial.NAME, type = "Interstitial")
public class OnewayVideoInterstitial extends BaseInsertPlatform {

    /**
     * Used both as the channel registration key and as the DSP id in every report.
     */
    public static final String      NAME     = "Oneway";
    private static final String      VERSION  = "2.4.0";
    private static final String      TAG      = "ValretixAds_" + OnewayVideoInterstitial.class.getSimpleName();

    /**
     * Set to 1 once preload passes its checks, 2 on onAdReady, 3 on onAdShow and 4 on any failure;
     * one value serves every block id.
     */
    private int                      mStatus  = 0;
    private InterstitialAdEventListener mListener;
    /**
     * Set by preload and replaced by show, so callbacks after a show report against the id that
     * was shown.
     */
    private String mOurBlockId;
    private String mThirdPartyBlockId;

    @Override
    public void preload(Activity activity,
                        String appId,
                        String adId,
                        String adDspType,
                        String blockId,
                        InterstitialAdEventListener listener) {

        LogUtil.i(TAG, "preload Oneway : [appKey=" + appId + ",blockId=" + adId + ",ourBlockId=" + blockId + "]");
        this.mListener = listener;
        this.mOurBlockId = blockId;
        this.mThirdPartyBlockId = adId;

        // The checks run in this order and stop at the first one that returns true; the listener
        // and our block id go to each helper, and on any failure preload returns with mStatus left
        // as it was.
        boolean tag = checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId)
                || checkStringEmpty(mListener, mOurBlockId, 1, appId)
                || checkStringEmpty(mListener, mOurBlockId, 3, adId)
                || isActivityNull(mListener, mOurBlockId, activity);
        if (tag) {
            return;
        }

        // Status and report are set before init starts, so getStatusCode returns 1 while
        // initialization is still pending.
        mStatus = 1;
        reportEvent("03");
        OnewayController.getInstance().init(activity, appId, new InitCallback() {
            @Override
            public void success() {
                // The SDK reports readiness through the new MyListener's onAdReady, not through
                // this callback.
                OWInterstitialAd.init(activity, new MyListener());
            }

            @Override
            public void fail(Throwable throwable) {
                mStatus = 4;
                if (mListener != null) {
                    mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Init OneWay SDK failed.");
                }
            }
        });
    }

    @Override
    public void show(Activity activity, String appId, String blockId) {
        // The id is validated before it is stored, so an empty id leaves the previous mOurBlockId
        // in place.
        if (checkStringEmpty(mListener, mOurBlockId, 2, blockId)) {
            return;
        }
        this.mOurBlockId = blockId;

        // Readiness comes from the SDK itself rather than from mStatus.
        if (OWInterstitialAd.isReady()) {
            OWInterstitialAd.show(activity);
            reportEvent("14");
        } else {
            mStatus = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, "error in call show()");
            }
        }
    }

    @Override
    public int getStatusCode(String blockId) {
        // The blockId argument is ignored; the same instance-wide status is returned for any id.
        return mStatus;
    }

    private void reportEvent(String eventType) {
        final ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(NAME)
                .setDspVersion(VERSION)
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    @Override
    public boolean isSDKIncluded() {
        return OnewayController.isSDKIncluded();
    }

    /**
     * A non-static inner class, so its callbacks write straight into the outer instance's status
     * and ids.
     */
    private class MyListener implements OWInterstitialAdListener {

        @Override
        public void onAdReady() {
            LogUtil.i(TAG, "onAdReady()");
            mStatus = 2;
            reportEvent("04");
            if (mListener != null) {
                mListener.onCacheReady(mOurBlockId);
            }
        }

        @Override
        public void onAdShow(String tag) {
            LogUtil.i(TAG, "onAdShow()");
            mStatus = 3;
            reportEvent("05");
            if (mListener != null) {
                mListener.onAdShow(mOurBlockId, NAME);
            }
        }

        @Override
        public void onAdClick(String tag) {
            LogUtil.i(TAG, "onAdClick()");
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onAdClose(String tag, OnewayAdCloseType onewayAdCloseType) {
            LogUtil.i(TAG, "onAdClose()");
            // A skipped close sends "16" and then "07", a completed close only "07", and any other
            // close type sends no report; the listener's onAdClose is called in every case.
            if (onewayAdCloseType == OnewayAdCloseType.SKIPPED) {
                reportEvent("16");
                reportEvent("07");
            } else if (onewayAdCloseType == OnewayAdCloseType.COMPLETED) {
                reportEvent("07");
            }
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }

        @Override
        public void onAdFinish(String tag, OnewayAdCloseType onewayAdCloseType, String s1) {
            // Only logs; status and the listener are left untouched here.
            LogUtil.d(TAG, "onAdFinish() tag: " + tag + " closeType: " + onewayAdCloseType + " s1: " + s1);
        }

        @Override
        public void onSdkError(OnewaySdkError error, String msg) {
            LogUtil.w(TAG, "onSdkError() [SdkError=" + error + ", msg=" + msg + "]");
            mStatus = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, msg);
            }
        }
    }

}
