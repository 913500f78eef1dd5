/*
 * Adapts the Toutiao reward-video SDK to the platform's video interface and forwards the ad's
 * lifecycle to a VideoEventListener. preload checks its arguments, reports an event, then on the
 * UI thread gets the manager from ToutiaoManagerHolder and calls loadAd. LoadListener stores the
 * loaded ad and attaches the interaction and download listeners, and show later plays the stored
 * ad. Every callback writes the shared mStatusCode: 1 while loading, 2 once cached, 3 once shown,
 * 4 on any failure. isReward carries the onRewardVerify result to onAdClose, and mOurBlockId, set
 * only by show, is the block ID passed to every listener call.
 */
package com.valretix.room_toutiao.platform.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

/**
 * Toutiao video plaform class
 *
 */
@IChannel(key = "Toutiao", type = "Video")
public class ToutiaoVideo extends BaseVideoPlatform {
    private static final String TAG = "ValretixAds_ToutiaoVideo";
    public static final String VERSION = "3.0.0.4";
    public static final String NAME = "Toutiao";

    private int mStatusCode = 0;
    private Context appContext;
    private TTAdManager mTTAdManager;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mTTRewardVideoAd;

    private VideoEventListener mVideoEventListener;
    /**
     * mOurBlockId is set only in show, so load callbacks report the ID left by an earlier show, or
     * "" before the first one.
     */
    private String mOurBlockId = "", mThirdPartyBlockId = "";
    private String appName;
    private boolean isReward = false;
    /**
     * Written from SDK download callbacks; it makes the start-of-download toast appear at most
     * once per loaded ad.
     */
    private volatile boolean isDownloading = false;

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * Checks run in the order blockId, appkey, activity. The first failure sets status 4, reports
     * a load failure and returns before any event is reported or the SDK is touched.
     */
    @Override
    public void preload(final Activity activity, final String appkey, final String blockId, String primaryKey,
                        VideoEventListener videoEventListener) {
        LogUtil.i(TAG, "TouTiao preload : [appKey=" + appkey + ",blockId=" + blockId + ",level=" + platformPriceLevel + "]");
        mVideoEventListener = videoEventListener;
        if (TextUtils.isEmpty(blockId)) {
            mStatusCode = 4;
            final String errorMsg = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errorMsg);
            return;
        }
        if (TextUtils.isEmpty(appkey)) {
            mStatusCode = 4;
            final String errorMsg = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errorMsg);
            return;
        }
        if (activity == null) {
            mStatusCode = 4;
            final String errorMsg = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, errorMsg);
            callbackLoadFailed(mVideoEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, errorMsg);
            return;
        }
        mThirdPartyBlockId = blockId;
        mVideoEventListener = videoEventListener;
        appContext = activity.getApplicationContext();
        // The app label is looked up once and kept for later preloads.
        if (TextUtils.isEmpty(appName)) {
            appName = PackageUtil.getAppName(appContext);
        }
        mStatusCode = 1;
        // Event "03" is reported on the calling thread, before the SDK load starts.
        reportEvent("03");

        // Getting the manager and starting the load both happen on the UI thread. Any Throwable
        // from loadAd becomes a THIRD_PARTY_ERROR load failure with status 4 instead of
        // propagating.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTTAdManager = ToutiaoManagerHolder.getInstance(appkey, appName, activity.getApplicationContext());

                if (mTTAdManager != null) {
                    try {
                        loadAd(activity, blockId);
                    } catch (Throwable throwable) {
                        LogUtil.e(TAG, "Unknown error for load ad: " + throwable);
                        mStatusCode = 4;
                        if (mVideoEventListener != null) {
                            mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR,
                                    "Unknown error for load ad: " + throwable);
                        }
                    }
                } else {
                    LogUtil.w(TAG, "TouTiao: Ad platform is not available.");
                    mStatusCode = 4;
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR,
                                "Ad platform is not available.");
                    }
                }
            }
        });
    }

    /**
     * Data reporting
     */
    private void reportEvent(String eventName) {
        // Example: a price level of 0 or below gives "Toutiao", and level 3 gives "Toutiao3".
        final String dspId = platformPriceLevel <= 0 ? NAME : NAME + platformPriceLevel;
        final ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventName)
                .setThirdBlockID(mThirdPartyBlockId)
                .setDspId(dspId)
                .setDspVersion(VERSION);
        // The block ID is added only after show has set it, so preload reports carry just the
        // third-party ID.
        if (!TextUtils.isEmpty(mOurBlockId)) {
            builder.setBlockId(mOurBlockId);
        }
        ReportHelper.getInstance().reportVideo(builder);
    }

    /**
     * Requests a single ad and creates a new TTAdNative from the activity on every load, replacing
     * the previous one.
     */
    private void loadAd(final Activity activity, final String codeId) {
        final AdSlot.Builder builder = new AdSlot.Builder()
                // Material space ID
                .setCodeId(codeId)
                // Whether to support deep link
                .setSupportDeepLink(true)
                // Image size acceptable
                .setImageAcceptedSize(1080, 1920)
                // The number of advertisements in response
                .setAdCount(1)
                .setUserID("user123");
        mTTAdNative = mTTAdManager.createAdNative(activity);
        mTTAdNative.loadRewardVideoAd(builder.build(), new LoadListener());
    }

    /**
     * onAdLoaded is sent from onRewardVideoCached, not from onRewardVideoAdLoad, so the listener
     * hears "loaded" only after the video is cached and status becomes 2.
     */
    private class LoadListener implements TTAdNative.RewardVideoAdListener {
        /**
         * Advertising material loading failure
         */
        public void onError(int code, String message) {
            // Error code 40018 is also logged under a separate tag with a package-name message,
            // and every error is passed on as INTERNAL_ERROR.
            if (code == 40018) {
                Log.e("tag_valretix", "The package names do not match." + message);
            }
            LogUtil.w(TAG, "onError:" + code + message);
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR,
                        "code:" + code + "   message:" + message);
            }
        }

        /**
         * Ad video cache is successful
         */
        public void onRewardVideoCached() {
            LogUtil.d(TAG, "onRewardVideoCached");
            reportEvent("04");
            mStatusCode = 2;
            if (mVideoEventListener != null) {
                mVideoEventListener.onAdLoaded(mOurBlockId);
            }
        }

        /**
         * Ad loaded; the video may not be cached yet
         */
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            LogUtil.d(TAG, "onRewardVideoAdLoad，not download finished.");
            // A null ad is ignored: status stays 1 and the listener gets no callback.
            if (ad != null) {
                // Reset for each new ad so its first active download shows the toast again.
                isDownloading = false;
                mTTRewardVideoAd = ad;
                // Show the download bar during playback
                mTTRewardVideoAd.setShowDownLoadBar(true);
                mTTRewardVideoAd.setRewardAdInteractionListener(new RewardAdInteractionListener());
                mTTRewardVideoAd.setDownloadListener(new MyAppDownloadListener());
            }
        }
    }

    /**
     * Stores the caller's block ID for all later callbacks, then shows the ad on the UI thread.
     * Event "14" is reported right after showRewardVideoAd is called.
     */
    @Override
    public void show(final Activity activity, String primaryKey, String blockId) {
        LogUtil.i(TAG, "ToutiaoVideo show-->" + blockId);
        mOurBlockId = blockId;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTTRewardVideoAd != null) {
                    mTTRewardVideoAd.showRewardVideoAd(activity);
                    reportEvent("14");
                } else {
                    // Without a stored ad, the listener gets the same onPlayFailed and
                    // onUnlockPlatform(2) pair that onVideoError sends.
                    LogUtil.e(TAG, "Return ready status, but TTRewardVideoAd is null.");
                    mStatusCode = 4;
                    if (mVideoEventListener != null) {
                        mVideoEventListener.onPlayFailed(mOurBlockId);
                        mVideoEventListener.onUnlockPlatform(2);
                    }
                }
            }
        });
    }

    @Override
    public String[] requiredPermission() {
        // An empty array means no runtime permissions are requested for this platform.
        return new String[0];
    }

    /**
     * Closing the status check
     */
    private void statusTerminalCheck() {
        // Only statuses 1 and 2 move to 3, and 0 and 4 stay as they are.
        if (mStatusCode == 2 || mStatusCode == 1) {
            mStatusCode = 3;
        }
    }

    /**
     * Playback interaction callbacks
     */
    private class RewardAdInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {

        /**
         * Sets status 3 and reports "05" before the listener gets onVideoStarted and then
         * onUnlockPlatform(1).
         */
        @Override
        public void onAdShow() {
            LogUtil.i(TAG, "onAdShow");
            mStatusCode = 3;
            reportEvent("05");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoStarted(mOurBlockId, NAME);
                mVideoEventListener.onUnlockPlatform(1);
            }
        }

        @Override
        public void onAdVideoBarClick() {
            reportEvent("06");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoClicked(mOurBlockId);
            }
        }

        /**
         * When the reward was verified, "08" is reported before "07", and isReward is cleared
         * after the listener call so the next show starts unrewarded.
         */
        @Override
        public void onAdClose() {
            LogUtil.i(TAG, "onAdClose");
            if (isReward)
                reportEvent("08");
            reportEvent("07");
            if (mVideoEventListener != null) {
                mVideoEventListener.onVideoFinished(mOurBlockId, isReward);
            }
            isReward = false;
        }

        @Override
        public void onVideoComplete() {
            LogUtil.i(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            // Video playback error
            mStatusCode = 4;
            if (mVideoEventListener != null) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
            // The latest verification wins, and a later onSkippedVideo clears it, so the close
            // then reports no reward.
            isReward = rewardVerify;
            LogUtil.i(TAG, "onRewardVerify:" + rewardVerify + "   " + rewardAmount + "  " + rewardName);
        }

        @Override
        public void onSkippedVideo() {
            isReward = false;
        }
    }

    private class MyAppDownloadListener implements TTAppDownloadListener {

        @Override
        public void onIdle() {
            LogUtil.v(TAG, "onIdle");
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            LogUtil.v(TAG, "onDownloadActive: " + totalBytes + ", " + currBytes + ", " + fileName + ", " + appName);
            // currBytes > 0 delays the toast until bytes arrive, and the flag keeps it to once.
            // The text uses the callback's appName parameter, which hides the field of the same
            // name.
            if (!isDownloading && currBytes > 0) {
                isDownloading = true;
                Toast.makeText(appContext, "开始下载" + appName, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            LogUtil.v(TAG, "onDownloadPaused: " + totalBytes + ", " + currBytes + ", " + fileName + ", " + appName);
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            LogUtil.v(TAG, "onDownloadFailed：" + totalBytes + ", " + currBytes + ", " + fileName + ", " + appName);
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            LogUtil.v(TAG, "onDownloadFinished: " + totalBytes + ", " + fileName + ", " + appName);
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            LogUtil.v(TAG, "onInstalled: " + fileName + ", " + appName);
        }
    }

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    public String getPlatformName() {
        return NAME;
    }

}
