/*
 * Adapts a rewarded-video SDK to the BaseVideoPlatform contract: preload checks its arguments,
 * then either reuses a cached ad that is still valid or builds and loads a new RewardVideoAD, and
 * show plays it on the main thread. SDK callbacks arrive in GDTListener, which updates the shared
 * mStatusCode, sends report events and forwards to WrapListener. WrapListener logs each event,
 * forces status 4 on any load or play failure and skips forwarding when the client listener is
 * null. show only plays once preload has reached status 2, and isPlay (set by show, cleared by
 * preload) decides whether an SDK error counts as a load or a play failure.
 */
package com.valretix.room_gdt.platform.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.valretix.room_gdt.platform.thirdparty.GDTManager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

@IChannel(key = "GDT", type = "Video")
public class GDTVideo extends BaseVideoPlatform {

    /**
     * 日志TAG
     */
    private static final String TAG = "ValretixAds_" + GDTVideo.class.getSimpleName();

    /**
     * 0 初始化状态
     * 1 加载中状态
     * 2 准备就绪状态
     * 3 视频播放状态
     * 4 错误状态
     */
    private int mStatusCode = 0;

    private GDTListener mGDTListener;
    private RewardVideoAD mRewardVideoAD;
    /**
     * Bound to the main looper so show can post showAd when it is called from another thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mOurBlockId = "";
    private String mThirdPartyBlockId = "";
    /**
     * Read by GDTListener.onError to choose between the play-failure and load-failure paths.
     */
    private boolean isPlay = false;
    /**
     * 事件监听器
     */
    private WrapListener mWrapListener;

    /**
     * Margin used by isExpired: with an expire timestamp of 50000, the ad already counts as
     * expired once elapsedRealtime reaches 49000.
     */
    private static final int DELTA = 1000;// 1000毫秒

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload(Activity activity, String appKey, String blockId, String ourBlockId, VideoEventListener listener) {
        LogUtil.i(TAG, "preload GDT : [appKey=" + appKey + ",blockId=" + blockId + "]");
        // A new wrapper is made on each preload, so every later SDK callback goes to the listener
        // from the most recent preload.
        mWrapListener = new WrapListener(listener);
        isPlay = false;
        // The checks run in order; the first failing one sets status 4, reports a load failure and
        // returns without touching the current ad.
        if (activity == null) {
            mStatusCode = 4;
            String msg = LogMsgConstants.getParameterEmptyLogger("activity");
            mWrapListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, msg);
            return;
        }
        if (TextUtils.isEmpty(appKey)) {
            mStatusCode = 4;
            String msg = LogMsgConstants.getParameterEmptyLogger("appKey");
            mWrapListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.CONFIG_ERROR, msg);
            return;
        }
        if (TextUtils.isEmpty(blockId)) {
            mStatusCode = 4;
            String msg = LogMsgConstants.getParameterEmptyLogger("blockId");
            mWrapListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.CONFIG_ERROR, msg);
            return;
        }
        // Reuse path: an ad that is ready, not yet shown and outside the expiry margin is reported
        // as loaded again without a new request.
        if (mRewardVideoAD != null
                && mStatusCode == 2
                && !mRewardVideoAD.hasShown()
                && !isExpired()) {
            reportEvent("04");
            mWrapListener.onAdLoaded(mOurBlockId);
            return;
        }
        // Status 1 and the third-party block id are set before reportEvent, so the load report
        // carries that block id.
        mStatusCode = 1;
        mThirdPartyBlockId = blockId;
        reportEvent("03");
        GDTManager.init(activity.getApplicationContext(), appKey);
        try {
            // A new RewardVideoAD is built for every load, so it is bound to the activity and
            // blockId passed to this preload.
            mGDTListener = new GDTListener();
            mRewardVideoAD = new RewardVideoAD(activity, blockId, mGDTListener);
            mRewardVideoAD.loadAD();
        } catch (Throwable e) {
            mStatusCode = 4;
            mWrapListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "Unknown error: " + e);
        }
    }

    /**
     * Returns false when there is no ad, so callers must check hasShown or null themselves.
     */
    private boolean isExpired() {
        if (mRewardVideoAD == null) {
            LogUtil.w(TAG, "rewardVideo null");
            return false;
        } else {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime >= (mRewardVideoAD.getExpireTimestamp() - DELTA)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void show(Activity activity, String appKey, String ourBlockId) {
        // Set only when the ad is ready, so any later onError is handled as a play error.
        // preload() resets it to route errors to load failure.
        mOurBlockId = ourBlockId == null ? "" : ourBlockId;
        if (mStatusCode == 2 && mRewardVideoAD != null) {
            isPlay = true;
            // showAD is always called on the main thread, directly when already there and
            // otherwise through a posted Runnable.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                showAd();
            } else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showAd();
                    }
                });
            }
        } else {
            // The failure is reported on the caller's thread and uses ourBlockId as passed, which
            // may be null, not the normalized field.
            LogUtil.w(TAG, "call show() but not ready");
            mWrapListener.onPlayFailed(ourBlockId);
            mWrapListener.onUnlockPlatform(2);
        }
    }

    /**
     * Runs on the main thread and checks again, because a posted run can start after the ad was
     * shown or expired; every failure path sends the same two callbacks as show's not-ready
     * branch.
     */
    private void showAd() {
        if (mRewardVideoAD.hasShown()) {
            LogUtil.w(TAG, "once load but show again.");
            mWrapListener.onPlayFailed(mOurBlockId);
            mWrapListener.onUnlockPlatform(2);
            return;
        }
        if (isExpired()) {
            LogUtil.w(TAG, "Expired ad");
            mWrapListener.onPlayFailed(mOurBlockId);
            mWrapListener.onUnlockPlatform(2);
            return;
        }
        try {
            mRewardVideoAD.showAD();
            // Reported only when showAD returns without throwing.
            reportEvent("14");
        } catch (Throwable e) {
            LogUtil.w(TAG, "Unknown error: " + e);
            mWrapListener.onPlayFailed(mOurBlockId);
            mWrapListener.onUnlockPlatform(2);
        }

    }

    @Override
    public String getPlatformName() {
        return "GDT";
    }

    private void reportEvent(String eventType) {
        // The price level from the base class is appended when positive, for example level 3 gives
        // "GDT3", while 0 keeps "GDT".
        String dspId = "GDT";
        if (platformPriceLevel > 0) {
            dspId = dspId + platformPriceLevel;
        }
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(dspId)
                .setDspVersion("4.211.1081")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportVideo(builder);
    }

    private class GDTListener implements RewardVideoADListener {

        /**
         * Set by onReward and passed to onVideoFinished on close, then cleared so the next play
         * starts without a reward.
         */
        private boolean isReward = false;

        @Override
        public void onADLoad() {
        }

        @Override
        public void onVideoCached() {
            LogUtil.v(TAG, "onVideoCached");
            // Readiness is set on caching, not in onADLoad, so show refuses an ad whose video is
            // not cached yet.
            mStatusCode = 2;
            reportEvent("04");
            mWrapListener.onAdLoaded(mOurBlockId);
        }

        @Override
        public void onADShow() {
            LogUtil.v(TAG, "onAdShow");
        }

        @Override
        public void onADExpose() {
            reportEvent("05");
            // Status 3 marks the ad as on screen; a later preload sees it is not 2 and loads a
            // fresh ad.
            mStatusCode = 3;
            mWrapListener.onVideoStarted(mOurBlockId, getPlatformName());
            mWrapListener.onUnlockPlatform(1);
        }

        @Override
        public void onReward() {
            reportEvent("08");
            isReward = true;
        }

        @Override
        public void onADClick() {
            reportEvent("06");
            mWrapListener.onVideoClicked(mOurBlockId);
        }

        @Override
        public void onADClose() {
            reportEvent("07");
            mWrapListener.onVideoFinished(mOurBlockId, isReward);
            isReward = false;
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onError(AdError error) {
            // During play, the three listed codes report a play failure without
            // onUnlockPlatform(2); every other code sends both.
            if (isPlay) {
                LogUtil.w(TAG, "SHOW ERROR->" + error.getErrorCode() + " " + error.getErrorMsg());
                mWrapListener.onPlayFailed(mOurBlockId);
                switch (error.getErrorCode()) {
                    case 102006:
                    case 112001:
                    case 112004:
                        break;
                    default:
                        mWrapListener.onUnlockPlatform(2);
                }
            } else {
                LogUtil.w(TAG, "ERROR->" + error.getErrorCode() + " " + error.getErrorMsg());
                // Load errors leave the status change to WrapListener, which sets it to 4.
                mWrapListener.onAdLoadFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, error.getErrorMsg());
            }
        }

    }

    /**
     * 构建一个包装器监听器，用来包装Client传进来的大参监听器。
     */
    private class WrapListener implements VideoEventListener {

        /**
         * May be null; each forwarding method checks it before calling.
         */
        private VideoEventListener listener;

        private WrapListener(VideoEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAdLoadFailed(String ourBlockId, ValretixAdsError error, String msg) {
            LogUtil.w(TAG, "onAdLoadFailed->" + error + " " + msg);
            // Setting status 4 here means every load failure, including argument errors in
            // preload, leaves the platform not ready.
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdLoadFailed(ourBlockId, error, msg);
            }
        }

        @Override
        public void onAdLoaded(String ourBlockId) {
            LogUtil.i(TAG, "onAdLoaded");
            if (listener != null) {
                listener.onAdLoaded(ourBlockId);
            }
        }

        @Override
        public void onVideoStarted(String ourBlockId, String platformTag) {
            LogUtil.i(TAG, "onVideoStarted->" + platformTag);
            if (listener != null) {
                listener.onVideoStarted(ourBlockId, platformTag);
            }
        }

        @Override
        public void onVideoClicked(String ourBlockId) {
            LogUtil.i(TAG, "onVideoClicked->" + ourBlockId);
            if (listener != null) {
                listener.onVideoClicked(ourBlockId);
            }
        }

        @Override
        public void onVideoFinished(String ourBlockId, boolean isCompletePlay) {
            LogUtil.i(TAG, "onVideoFinished,reward:" + isCompletePlay);
            if (listener != null) {
                listener.onVideoFinished(ourBlockId, isCompletePlay);
            }
        }

        @Override
        public void onPlayFailed(String ourBlockId) {
            LogUtil.w(TAG, "onPlayFailed->" + ourBlockId);
            // Like onAdLoadFailed, a play failure resets the status to 4, so show will not play
            // again until a new preload succeeds.
            mStatusCode = 4;
            if (listener != null) {
                listener.onPlayFailed(ourBlockId);
            }
        }

        @Override
        public void onUnlockPlatform(int type) {
            if (listener != null) {
                listener.onUnlockPlatform(type);
            }
        }
    }

}
