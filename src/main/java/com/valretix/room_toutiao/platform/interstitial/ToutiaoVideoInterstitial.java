/*
 * Wraps the bytedance openadsdk full-screen video ad as an interstitial channel. preload checks
 * the ids and activity, gets a shared TTAdManager on the UI thread and starts loadAd, whose SDK
 * callbacks store the ad and move mStatus. show plays the ad only once it is both stored and
 * cached, and attaches an InteractionListener that forwards show, click and close events to the
 * listener given to preload. mStatus and mOurBlockId are shared by every callback and by every
 * report event, so preload must run before show, and each preload replaces the listener.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.common.utils.ScreenUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

/**
 * The key is NAME, the same constant that starts the dspId in reportEvent and is passed to
 * onAdShow.
 */
@IChannel(key = ToutiaoVideoInterstitial.NAME, type = "Interstitial")
public class ToutiaoVideoInterstitial extends BaseInsertPlatform {

    public final static String VERSION = "3.0.0.4";// 当前渠道版本号
    public final static String NAME = "Toutiao-CY"; // 广告平台名称

    private static final String TAG = "ValretixAds_" + ToutiaoVideoInterstitial.class.getSimpleName();
    private TTAdNative mTTAdNative;
    /**
     * Set only in onFullScreenVideoAdLoad, and never cleared, so it can still be null when the
     * cached callback has already set mStatus to 2.
     */
    private TTFullScreenVideoAd mTTFullScreenVideoAd;

    /**
     * Starts at 0, becomes 1 once preload passes its checks, 2 when the video is cached, 3 when it
     * is shown, and 4 after any load failure.
     */
    private int mStatus;
    private InterstitialAdEventListener mListener;
    private String mOurBlockId = "";
    private String mThirdPartyBlockId = "";
    private TTAdManager mTTAdManager;

    /**
     * 预加载插屏广告
     *
     * @param activity
     * @param appKey
     * @param blockId  广告位Id
     * @param listener 广告事件回调对象
     */
    @Override
    public void preload(final Activity activity, final String appKey, final String blockId, String appSecret, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload " + NAME + " : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");

        mListener = listener;
        mOurBlockId = ourBlockId; //插屏ID

        // The checks short-circuit in order, so the first empty value or null activity ends the
        // chain and preload returns with mStatus and mThirdPartyBlockId unchanged.
        boolean checkInValid = checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId) ||
                checkStringEmpty(mListener, mOurBlockId, 1, appKey) ||
                checkStringEmpty(mListener, mOurBlockId, 3, blockId) ||
                isActivityNull(mListener, mOurBlockId, activity);

        if (checkInValid) {
            return;
        }
        // Assigned only after the checks pass, so the report for event 03 already carries the
        // third-party id.
        mThirdPartyBlockId = blockId;
        reportEvent("03");
        mStatus = 1;

        // The manager and ad native are created on the UI thread, so preload returns before the
        // load has even started.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String appName = PackageUtil.getAppName(activity.getApplicationContext());
                mTTAdManager = ToutiaoManagerHolder.getInstance(appKey, appName, activity.getApplicationContext());

                // A null manager from ToutiaoManagerHolder ends the load at once with status 4 and
                // a THIRD_PARTY_ERROR.
                if (mTTAdManager != null) {
                    mTTAdNative = mTTAdManager.createAdNative(activity);
                    loadAd(activity, blockId);
                } else {
                    LogUtil.e(TAG, "Toutiao: Ad platform is not available.");
                    mStatus = 4;
                    if (mListener != null) {
                        mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad platform is not available.");
                    }
                }
            }
        });
    }

    private void loadAd(Activity activity, String codeId) {
        // 横屏为 2，竖屏为 1
        int orientation = ScreenUtil.isLandscape(activity.getApplicationContext()) ? 2 : 1;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.w(TAG, "onError : code=" + code + ", msg=" + msg);
                // Code 40018 only adds an extra error log; it then falls through to the same
                // failure handling as every other code.
                if (code == 40018) {
                    Log.e("tag_valretix", "Toutiao: The package names do not match." + msg);
                }

                mStatus = 4;
                if (mListener != null) {
                    mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "Load Failed");
                }
            }

            //视频资源缓存到本地后的回调
            @Override
            public void onFullScreenVideoCached() {
                LogUtil.d(TAG, "onFullScreenVideoCached");
                // Status 2 is set here, but show and getStatusCode also need mTTFullScreenVideoAd,
                // which is set by the separate load callback.
                mStatus = 2;
                reportEvent("04");
                if (mListener != null) {
                    mListener.onCacheReady(mOurBlockId);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtil.i(TAG, "onFullScreenVideoAdLoad");
                mTTFullScreenVideoAd = ad;
            }
        });
    }

    /**
     * 显示插屏广告
     */
    @Override
    public void show(Activity activity, final String blockId, String ourBlockId) {
        // An empty ourBlockId is reported through the listener and nothing is shown.
        if (checkStringEmpty(mListener, mOurBlockId, 2, ourBlockId)) {
            return;
        }
        // The field is replaced only after the empty check, so every later callback and report
        // uses the id passed to show.
        mOurBlockId = ourBlockId;

        // After a show, mStatus is 3, so a second show fails with SHOW_ERROR until preload runs
        // again and caches a new video.
        if (mTTFullScreenVideoAd != null && mStatus == 2) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new listener is attached on each show; it keeps the ids only for its logs,
                    // while its callbacks read mOurBlockId.
                    mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new InteractionListener(mOurBlockId, blockId));
                    mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
                    reportEvent("14");
                }
            });

        } else {
            LogUtil.w(TAG, "Toutiao is not ready but call show()");
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, "Toutiao is not ready but call show()");
            }
        }
    }

    /**
     * Status 2 without an ad object is reported as 1 (loading), so callers never see ready before
     * show() could succeed.
     */
    @Override
    public int getStatusCode(String ourblockId) {
        if (mStatus == 2 && mTTFullScreenVideoAd == null) {
            return 1;
        }
        return mStatus;
    }

    private void reportEvent(String eventType) {
        // For example, a platformPriceLevel of 0 gives "Toutiao-CY", and a level of 2 gives
        // "Toutiao-CY2".
        String dspId = platformPriceLevel <= 0 ? NAME : (NAME + platformPriceLevel);
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(dspId)
                .setDspVersion(VERSION)
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    private class InteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        private String ourBlockId;
        private String blockId;

        public InteractionListener(String ourBlockId, String blockId) {
            this.ourBlockId = ourBlockId;
            this.blockId = blockId;
        }

        @Override
        public void onAdShow() {
            LogUtil.i(TAG, "onAdShow() thirdBlock=" + blockId + ", ourBlock=" + ourBlockId);
            // Status 3 makes getStatusCode report the ad as shown, and it blocks further show
            // calls.
            mStatus = 3;
            reportEvent("05");
            if (mListener != null) {
                mListener.onAdShow(mOurBlockId, NAME);
            }
        }

        @Override
        public void onAdVideoBarClick() {
            LogUtil.i(TAG, "onAdVideoBarClick() thirdBlock=" + blockId + ", ourBlock=" + ourBlockId);
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onAdClose() {
            LogUtil.i(TAG, "onAdClose() thirdBlock=" + blockId + ", ourBlock=" + ourBlockId);
            reportEvent("07");
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }

        /**
         * A completed video sends neither a report nor a listener callback.
         */
        @Override
        public void onVideoComplete() {
        }

        /**
         * A skip is only reported as event 16; the listener learns of the end only through
         * onAdClose.
         */
        @Override
        public void onSkippedVideo() {
            LogUtil.i(TAG, "onSkippedVideo thirdBlock=" + blockId + ", ourBlock=" + ourBlockId);
            reportEvent("16");
        }
    }

    /**
     * 判断SDK是否存在
     *
     * @return
     */
    @Override
    public boolean isSDKIncluded(){
        return ToutiaoManagerHolder.isSDKIncluded();
    }


}
