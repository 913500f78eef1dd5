/*
 * Wraps the Uniplay interstitial SDK for the platform's interstitial base class. preload validates
 * its inputs, then on the UI thread creates the InterstitialAd once and requests a load, skipping
 * requests made less than seven seconds apart. The inner AdListener turns SDK callbacks into
 * statusCode changes, report events and calls on the caller's listener. show plays the ad only if
 * the SDK reports it ready. The block id, listener and status are single fields, so one instance
 * tracks one block at a time.
 */
package com.valretix.room_uniplay.platform.interstitial;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_uniplay.platform.thirdparty.UniplayAdHolder;
import com.uniplay.adsdk.InterstitialAd;
import com.uniplay.adsdk.InterstitialAdListener;

@IChannel(key = "Uniplay", type = "Interstitial")
public class UniplayInterstitial extends BaseInsertPlatform {
    public static final String NAME = "Uniplay";
    public static final String VERSION = "6.1.9";
    private static final String TAG = "ValretixAds_" + UniplayInterstitial.class.getSimpleName();

    private InterstitialAd mInterstitialAd;
    /**
     * Set to 1 when a load is sent, 2 on ready or just before showing, 3 on show and 4 on failure.
     * Closing leaves it unchanged.
     */
    private int statusCode = 0;
    private String mOurBlockId = "";
    private String mThirdPartyBlockId = "";
    private String mAppkey = "";
    private InterstitialAdEventListener mListener;
    /**
     * Zero until the first request, so the first preload always passes the seven-second check.
     */
    private long timeStamp; // 上次请求广告的时间

    @Override
    public void preload(final Activity activity, String appKey, String thirdBlockId, String thirdSecretKey,
                        String blockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Uniplay : [appKey=" + appKey + ",blockId=" + thirdBlockId + ",ourBlockId=" + blockId + "]");
        mListener = listener;
        mOurBlockId = blockId;
        mThirdPartyBlockId = thirdBlockId;
        // Returns without loading when our block id or the app key is empty, or when the activity
        // is null. The listener and block id are handed to these checks.
        if (checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId)
                || checkStringEmpty(mListener, mOurBlockId, 1, appKey)
                || isActivityNull(mListener, mOurBlockId, activity)) {
            return;
        }

        mListener = listener;
        mAppkey = appKey;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK object is created only once and later preloads reuse it, so an app key
                // passed by a later preload does not reach it.
                if (mInterstitialAd == null) {
                    mInterstitialAd = new InterstitialAd(activity, mAppkey);
                    mInterstitialAd.setInterstitialAdListener(new AdListener());
                }
                // 两次请求至少间隔7秒
                if (System.currentTimeMillis() - timeStamp < 7000L) {
                    LogUtil.w(TAG, "UniPlay must request interval 7 seconds!!!");
                    return;
                }
                reportEvent("03");
                statusCode = 1;
                // Stamped only when a request is actually sent.
                timeStamp = System.currentTimeMillis();
                mInterstitialAd.loadInterstitialAd();
            }
        });
    }

    private void reportEvent(String type) {
        // Each event carries mOurBlockId and mThirdPartyBlockId as they are when it fires, so a
        // show with a new block id changes the ids on later events.
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(type)
                .setDspId(NAME)
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId)
                .setDspVersion(VERSION);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    private class AdListener implements InterstitialAdListener {

        public AdListener() {
        }

        @Override
        public void onInterstitialAdReady() {
            LogUtil.d(TAG, "onInterstitialAdReady");
            statusCode = 2;
            reportEvent("04");
            if (mListener != null){
                mListener.onCacheReady(mOurBlockId);
            }
        }

        @Override
        public void onInterstitialAdShow() {
            LogUtil.d(TAG, "onInterstitialAdShow");
            statusCode = 3;
            reportEvent("05");
            if (mListener != null) {
                mListener.onAdShow(mOurBlockId,NAME);
            }
        }

        @Override
        public void onInterstitialAdClick() {
            LogUtil.d(TAG, "onInterstitialAdClick");
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onInterstitialAdFailed(String s) {
            LogUtil.d(TAG, "onInterstitialAdFailed: " + s);
            // Failures report no event, unlike the other callbacks, and pass the SDK message on as
            // INTERNAL_ERROR.
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, s);
            }
        }

        @Override
        public void onInterstitialAdClose() {
            LogUtil.d(TAG, "onInterstitialAdClose");
            reportEvent("07");
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }
    }

    @Override
    public void show(final Activity activity, String extParams, String blockId) {
        // The empty check runs against the previous mOurBlockId. Only after it passes does blockId
        // replace it for callbacks and reports.
        if (checkStringEmpty(mListener, mOurBlockId, 2, blockId)) {
            return;
        }
        this.mOurBlockId = blockId;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isInterstitialAdReady()) {
                    // statusCode is set to 2 before showing, and onInterstitialAdShow later moves
                    // it to 3.
                    statusCode = 2;
                    mInterstitialAd.showInterstitialAd(activity);
                    reportEvent("14");
                } else {
                    // A missing or unready ad sets 4 and reports SHOW_ERROR to the listener
                    // instead of throwing.
                    statusCode = 4;
                    if (mListener != null){
                        mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, "uniplay is not ready but call show()");
                    }
                }
            }
        });
    }

    @Override
    public int getStatusCode(String blockId){
        // The blockId argument is ignored, so one status covers whatever block was set last.
        return statusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return UniplayAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }
}
