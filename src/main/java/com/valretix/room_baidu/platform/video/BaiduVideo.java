/*
 * Wraps the Baidu RewardVideoAd for the shared video platform and passes load, play, click and
 * close events to a VideoEventListener, along with report events. preload checks its inputs and
 * then, on the main thread, initializes the SDK and builds and loads a new ad. show later plays
 * that ad on the main thread. mStatusCode moves from 0 to 1 while loading, 2 once the video has
 * downloaded, 3 after close and 4 on any failure. A show failure calls onUnlockPlatform(2), and a
 * normal close calls onUnlockPlatform(1).
 */
package com.valretix.room_baidu.platform.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.LenovoVideoListener;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.IUIDisplay;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

/**
 * description: 百度第三方sdk，视频播放类
 */
@IChannel(key = "Baidu", type = "Video")
public class BaiduVideo extends BaseVideoPlatform implements IUIDisplay {
    private static final String TAG = "ValretixAds_" + BaiduVideo.class.getSimpleName();

    private RewardVideoAd mRewardVideoAd;

    private String mThirdPartyBlockId;

    private RewardVideoListener mRewardVideoListener;

    private VideoEventListener mEventListener;

    private int mStatusCode = 0;

    private String mOurBlockId;
    /**
     * Used to move SDK calls onto the main thread when preload or show is called from another
     * thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean isSDKIncluded() {
        return BaiDuSDKController.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    @Override
    public String getPlatformName() {
        return "Baidu";
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload(final Activity activity, final String appkey, String thirdPartyBlockId,
            String ourBlockId, VideoEventListener videoEventListener) {
        LogUtil.i(TAG, "preload Baidu [appKey=" + appkey + ",blockId=" + thirdPartyBlockId + "]");
        mThirdPartyBlockId = thirdPartyBlockId;
        mEventListener = videoEventListener;
        // The checks run in this order: activity, appkey, then block id. The first failure sets
        // status 4 and fires a load failure, using INVALID_ARGUMENT for a missing activity or
        // block id and CONFIG_ERROR for an empty appkey.
        if (activity == null) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("activity");
            callbackLoadFailed(mEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, errorMsg);
            return;
        }

        if (TextUtils.isEmpty(appkey)) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("appKey");
            callbackLoadFailed(mEventListener, mOurBlockId, ValretixAdsError.CONFIG_ERROR, errorMsg);
            return;
        }

        if (TextUtils.isEmpty(thirdPartyBlockId)) {
            mStatusCode = 4;
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("blockId");
            callbackLoadFailed(mEventListener, mOurBlockId, ValretixAdsError.INVALID_ARGUMENT, errorMsg);
            return;
        }

        // Status 1 and event 03 are recorded on the calling thread, before the load itself is
        // queued.
        mStatusCode = 1;
        reportEvent("03");
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadAd(activity, appkey);
        } else {
            mMainHandler.post(new Runnable() {

                @Override
                public void run() {
                    loadAd(activity, appkey);
                }
            });
        }
    }

    /**
     * Any Throwable from SDK init, ad construction or load() sets status 4 and is reported as
     * INTERNAL_ERROR with the exception text.
     */
    private void loadAd(Activity activity, String appkey) {
        BaiDuSDKController.getInstance().init(activity, appkey);
        try {
            // A new RewardVideoAd is built for every load, so it is bound to the activity and
            // block id passed to this preload.
            mRewardVideoListener = new RewardVideoListener();
            mRewardVideoAd = new RewardVideoAd(activity, mThirdPartyBlockId, mRewardVideoListener, true);

            mRewardVideoAd.load();
        } catch (Throwable e) {
            e.printStackTrace();
            mStatusCode = 4;
            callbackLoadFailed(mEventListener, mOurBlockId, ValretixAdsError.INTERNAL_ERROR,
                    "Unknown error: " + e);
        }
    }

    @Override
    public void show(final Activity activity, String thirdPartyBlockID, String blockId) {
        LogUtil.i(TAG, "show : " + blockId);
        mOurBlockId = blockId;
        // A missing activity fails the play with SHOW_ERROR and unlocks with 2. Otherwise the
        // activity is not used, since the ad was already bound to the one given at preload.
        if (activity == null) {
            LogUtil.w(TAG, "activity is null");
            mStatusCode = 4;
            callbackPlayFailed(mEventListener, mOurBlockId, ValretixAdsError.SHOW_ERROR, "activity is null");
            if (mEventListener != null) {
                mEventListener.onUnlockPlatform(2);
            }
            return;
        }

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
    }

    private void showAd() {
        try {
            // A LenovoVideoListener hears about the start before the SDK is asked to show.
            if (mEventListener instanceof LenovoVideoListener) {
                ((LenovoVideoListener) mEventListener).onLenovoVideoStart(mOurBlockId);
            }
            // If no ad was ever built, mRewardVideoAd is null; the resulting NullPointerException
            // lands in the catch below and is reported as a show error.
            mRewardVideoAd.show();

            // Sent only when show() returned without throwing.
            reportEvent("14");
        } catch (Exception e) {
            LogUtil.w(TAG, "Show error: " + e);
            mStatusCode = 4;
            callbackPlayFailed(mEventListener, mOurBlockId, ValretixAdsError.SHOW_ERROR,
                    String.valueOf(e));

            if (mEventListener != null) {
                mEventListener.onUnlockPlatform(2);
            }
        }
    }

    private class RewardVideoListener implements RewardVideoAd.RewardVideoAdListener {

        /**
         * Set on each close from that play's playScale.
         */
        private boolean canReward = false;

        @Override
        public void onVideoDownloadSuccess() {
            LogUtil.i(TAG, "onVideoDownloadSuccess");
            // Status 2 and onAdLoaded mark the point after which show can play the downloaded
            // video.
            mStatusCode = 2;
            reportEvent("04");
            if (mEventListener != null) {
                mEventListener.onAdLoaded(mOurBlockId);
            }
        }

        @Override
        public void onVideoDownloadFailed() {
            LogUtil.w(TAG, "onVideoDownloadFailed");
            mStatusCode = 4;
            callbackLoadFailed(mEventListener, mOurBlockId, ValretixAdsError.INTERNAL_ERROR,
                    "onVideoDownloadFailed");
        }

        @Override
        public void playCompletion() {
            // nothing to do
        }

        @Override
        public void onAdShow() {
            LogUtil.i(TAG, "onAdShow()");
            reportEvent("05");
            if (mEventListener != null) {
                mEventListener.onVideoStarted(mOurBlockId, getPlatformName());
            }
        }

        @Override
        public void onAdClick() {
            LogUtil.i(TAG, "onAdClick");
            reportEvent("06");
            if (mEventListener != null) {
                mEventListener.onVideoClicked(mOurBlockId);
            }
        }

        @Override
        public void onAdClose(float playScale) {
            LogUtil.i(TAG, "onAdClose");
            mStatusCode = 3;
            // The reward needs a play scale of exactly 1.0f. For example, closing at 0.99f gives
            // canReward false, and event 08 is skipped while 07 is still sent.
            canReward = playScale == 1.0f;
            if (canReward) {
                reportEvent("08");
            }
            reportEvent("07");
            if (mEventListener != null) {
                mEventListener.onVideoFinished(mOurBlockId, canReward);
                mEventListener.onUnlockPlatform(1);
            }
        }

        @Override
        public void onAdFailed(String reason) {
            LogUtil.w(TAG, "onAdFailed : " + reason);
            mStatusCode = 4;
            // SDK failures are passed on through the load-failure callback with INTERNAL_ERROR,
            // whatever stage they happen in.
            callbackLoadFailed(mEventListener, mOurBlockId, ValretixAdsError.INTERNAL_ERROR, reason);
        }

    }

    @Override
    public String[] requiredPermission() {
        // The adapter asks for no extra runtime permissions.
        return new String[] {};
    }

    @Override
    public void onPause() {
        // Lifecycle pause and resume reach the SDK only after preload has built an ad.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.pause();
        }
    }

    @Override
    public void onResume() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.resume();
        }
    }

    private void reportEvent(String eventType) {
        String dspName = "Baidu";
        if (platformPriceLevel > 0) {
            dspName += platformPriceLevel;
        }
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(dspName)
                .setDspVersion("5.87")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        // The dsp id is built as in the splash adapter, "Baidu" plus any positive price level, but
        // it is sent through the video report path.
        ReportHelper.getInstance().reportVideo(builder);
    }

}
