/*
 * Adapts the Sigmob rewarded-video SDK to the platform's video interface. preload checks the
 * configuration, then posts realLoadAd to the main thread. realLoadAd initialises the SDK,
 * installs VideoAdListener on the shared WindRewardedVideoAd and starts a load. show posts a
 * readiness check and then plays the cached request. The listener turns SDK callbacks into report
 * events and VideoEventListener calls and updates mStatusCode, which getStatusCode returns.
 * mBlockId, mOurBlockId and rewardAdRequest are shared between these paths, so show relies on an
 * earlier preload having stored the block id and request.
 */
package com.valretix.room_sigmob.platform.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.VideoEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_sigmob.platform.thirdparty.SigMobController;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

/**
 * <p>
 * SigMob video ad
 * </p>
 */
@IChannel(key = "Sigmob", type = "Video")
public class SigMobVideo extends BaseVideoPlatform {

    private static final String TAG = "ValretixAds_SigMobVideo";
    /**
     * Goes from 0 to 1 after preload validation, 2 on load success, 3 on close and 4 on most
     * failures; the null-activity check in preload leaves it unchanged.
     */
    private int mStatusCode = 0;
    private Handler mMainHandler;
    /**
     * Third-party block id from the last preload that passed validation; show checks readiness
     * against it.
     */
    private String mBlockId;
    /**
     * Set only by show from its extra argument, so reports and callbacks issued before the first
     * show carry null here.
     */
    private String mOurBlockId;

    private WindRewardAdRequest rewardAdRequest;
    /**
     * Block id that the cached rewardAdRequest was built for, compared in realLoadAd to decide
     * whether to rebuild.
     */
    private String mRequestBlockId;

    public SigMobVideo() {
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    private VideoEventListener mVideoEventListener;

    /**
     * Unlike the splash adapter, our block id is always set here, even when it is null or empty.
     */
    private void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId("Sigmob")
                .setDspVersion("2.18.3")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mBlockId);
        ReportHelper.getInstance().reportVideo(builder);
    }

    @Override
    public void preload(final Activity activity, final String appkey, final String blockId,
                        final String appSecret, VideoEventListener videoEventListener) {
        LogUtil.i(TAG, "SigMob preload : [appKey=" + appkey
                + ", blockId=" + blockId
                + ", appSecret(AppId)=" + appSecret + "]");
        mVideoEventListener = videoEventListener;
        // Checks run in the order blockId, appKey, appSecret, activity, and the first failure
        // returns. The first three report CONFIG_ERROR and set status 4. The activity check
        // reports INVALID_ARGUMENT without changing status.
        if (TextUtils.isEmpty(blockId)) {
            mStatusCode = 4;
            String parameterEmptyLogger = LogMsgConstants.getParameterEmptyLogger("blockId");
            LogUtil.w(TAG, parameterEmptyLogger);
            callbackLoadFailed(mVideoEventListener, mOurBlockId,
                    ValretixAdsError.CONFIG_ERROR, parameterEmptyLogger);
            return;
        }
        if (TextUtils.isEmpty(appkey)) {
            mStatusCode = 4;
            String parameterEmptyLogger = LogMsgConstants.getParameterEmptyLogger("appKey");
            LogUtil.w(TAG, parameterEmptyLogger);
            callbackLoadFailed(mVideoEventListener, mOurBlockId,
                    ValretixAdsError.CONFIG_ERROR, parameterEmptyLogger);
            return;
        }
        if (TextUtils.isEmpty(appSecret)) {
            mStatusCode = 4;
            String parameterEmptyLogger = LogMsgConstants.getParameterEmptyLogger("appSecret");
            LogUtil.w(TAG, parameterEmptyLogger);
            callbackLoadFailed(mVideoEventListener, mOurBlockId,
                    ValretixAdsError.CONFIG_ERROR, parameterEmptyLogger);
            return;
        }
        if (activity == null) {
            String parameterEmptyLogger = LogMsgConstants.getParameterEmptyLogger("activity");
            LogUtil.w(TAG, parameterEmptyLogger);
            callbackLoadFailed(mVideoEventListener, mOurBlockId,
                    ValretixAdsError.INVALID_ARGUMENT, parameterEmptyLogger);
            return;
        }
        // Stored only after validation, so if a later preload fails, show keeps checking the
        // previous block id.
        mBlockId = blockId;
        mStatusCode = 1;
        reportEvent("03");
        // The catch covers only the post; failures inside realLoadAd happen later on the main
        // thread. Like the load callbacks, it reports with an empty block id.
        try {
            mMainHandler.post(new Runnable() {

                @Override
                public void run() {
                    realLoadAd(activity, appSecret, appkey, blockId);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            mStatusCode = 4;
            if (null != mVideoEventListener) {
                mVideoEventListener.onAdLoadFailed("", ValretixAdsError.THIRD_PARTY_ERROR,
                        "Unknown error: " + e.getMessage());
            }
        }
    }

    @MainThread
    private void realLoadAd(Activity activity, String appSecret, String appKey, String blockId) {
        // Init runs on every load and the SDK listener is replaced each time, so the shared SDK
        // instance reports to the newest VideoAdListener installed here.
        SigMobController.getInstance().init(activity.getApplication(), appSecret, appKey);
        WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(new VideoAdListener());
        // The request is reused until a preload passes a different blockId, which gets a new one.
        if (rewardAdRequest == null || !blockId.equals(mRequestBlockId)) {
            rewardAdRequest = new WindRewardAdRequest(blockId, "User123", null);
            mRequestBlockId = blockId;
        }
        // The load result arrives later through onVideoAdLoadSuccess or onVideoAdLoadError, not
        // from this call.
        WindRewardedVideoAd.sharedInstance().loadAd(rewardAdRequest);
    }

    @Override
    public void show(final Activity activity, final String thirdPartyBlockId, String extra) {
        // extra becomes our block id, which every later callback and report uses.
        mOurBlockId = extra;
        try {
            mMainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Readiness is checked on the main thread at show time. When the ad is not
                    // ready, status becomes 4 and the listener gets onPlayFailed then
                    // onUnlockPlatform(2), the same pair that onVideoAdPlayError sends. Report 14
                    // goes out only after show is called on a ready ad.
                    if (WindRewardedVideoAd.sharedInstance().isReady(mBlockId)) {
                        WindRewardedVideoAd.sharedInstance().show(activity, rewardAdRequest);
                        reportEvent("14");
                    } else {
                        mStatusCode = 4;
                        if (null != mVideoEventListener) {
                            mVideoEventListener.onPlayFailed(mOurBlockId);
                            mVideoEventListener.onUnlockPlatform(2);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            mStatusCode = 4;
            if (null != mVideoEventListener) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
        }
    }

    @Override
    public String[] requiredPermission() {
        // An empty array means no runtime permissions are requested for this platform.
        return new String[0];
    }

    @Override
    public boolean isSDKIncluded() {
        return SigMobController.isSDKIncluded();
    }

    @Override
    public String getPlatformName() {
        return "Sigmob";
    }

    /**
     * Load-stage callbacks pass an empty block id to onAdLoaded and onAdLoadFailed, while
     * play-stage callbacks pass mOurBlockId.
     */
    private class VideoAdListener implements WindRewardedVideoAdListener {

        @Override
        public void onVideoAdLoadSuccess(String placementId) {
            LogUtil.i(TAG, "SigMob: video ad load success.");
            mStatusCode = 2;
            reportEvent("04");
            if (null != mVideoEventListener) {
                mVideoEventListener.onAdLoaded("");
            }
        }

        @Override
        public void onVideoAdPreLoadSuccess(String placementId) {
            // A preload success is only logged; onVideoAdLoadSuccess is what sets status 2 and
            // notifies the listener.
            LogUtil.d(TAG, "SigMob: video ad preload success: " + placementId);
        }

        @Override
        public void onVideoAdPreLoadFail(String placementId) {
            LogUtil.w(TAG, "SigMob: video ad preload failed: " + placementId);
            // A preload failure is handled as a load failure, with the placement id as the
            // message.
            mStatusCode = 4;
            if (null != mVideoEventListener) {
                mVideoEventListener.onAdLoadFailed("", ValretixAdsError.THIRD_PARTY_ERROR,
                        "TP-Error: " + placementId);
            }
        }

        @Override
        public void onVideoAdPlayStart(String placementId) {
            LogUtil.i(TAG, "SigMob: video ad play start.");
            reportEvent("05");
            if (null != mVideoEventListener) {
                mVideoEventListener.onVideoStarted(mOurBlockId, getPlatformName());
            }
        }

        @Override
        public void onVideoAdPlayEnd(String placementId) {
            // Play end is only logged; completion is judged from the reward info in
            // onVideoAdClosed.
            LogUtil.d(TAG, "SigMob: video ad play end: " + placementId);
        }

        @Override
        public void onVideoAdClicked(String placementId) {
            LogUtil.d(TAG, "SigMob: video ad clicked.");
            reportEvent("06");
            if (null != mVideoEventListener) {
                mVideoEventListener.onVideoClicked(mOurBlockId);
            }
        }

        @Override
        public void onVideoAdClosed(WindRewardInfo winReward, String placementId) {
            LogUtil.i(TAG, "SigMob: video ad closed: " + winReward);
            // Example: when the reward info reports complete, report 07 then 08 go out and
            // onVideoFinished gets true. Otherwise only 07 goes out and it gets false.
            // onUnlockPlatform(1) follows in both cases, where the failure paths send 2.
            mStatusCode = 3;
            boolean isCompleted = winReward.isComplete();
            reportEvent("07");
            if (isCompleted) {
                reportEvent("08");
            }
            if (null != mVideoEventListener) {
                mVideoEventListener.onVideoFinished(mOurBlockId, isCompleted);
                mVideoEventListener.onUnlockPlatform(1);
            }
        }

        @Override
        public void onVideoAdLoadError(WindAdError error, String placementId) {
            // Load errors use THIRD_PARTY_ERROR with the SDK error text and send no report event.
            LogUtil.w(TAG, "SigMob: video ad load error: " + error.toString());
            mStatusCode = 4;
            if (null != mVideoEventListener) {
                mVideoEventListener.onAdLoadFailed("", ValretixAdsError.THIRD_PARTY_ERROR,
                        error.toString());
            }
        }

        @Override
        public void onVideoAdPlayError(WindAdError error, String placementId) {
            // A play error sets status 4 and sends the same onPlayFailed and onUnlockPlatform(2)
            // pair as a show on an ad that is not ready, with no report event.
            LogUtil.w(TAG, "SigMob: video ad play error: " + error.toString());
            mStatusCode = 4;
            if (null != mVideoEventListener) {
                mVideoEventListener.onPlayFailed(mOurBlockId);
                mVideoEventListener.onUnlockPlatform(2);
            }
        }

    }
}
