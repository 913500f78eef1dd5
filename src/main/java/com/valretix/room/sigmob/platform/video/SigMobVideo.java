/*
 * Adapts the Sigmob rewarded video SDK to BaseVideoPlatform under channel Sigmob, type Video.
 * preload checks appSecret, then on the main thread attaches a new VideoAdListener to the shared
 * WindRewardedVideoAd and loads the block id. show checks isReady on that same shared instance and
 * plays using the request the load created. VideoAdListener turns SDK callbacks into load, show,
 * reward and close events and updates mStatusCode. preload must run before show, because show
 * passes the cached rewardAdRequest.
 */
package com.valretix.room.sigmob.platform.video;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.sigmob.platform.thirdparty.SigMobController;
import com.valretix.room.sigmob.platform.thirdparty.SigmobSDKManager;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

/**
 * 激励视频
 */
@IChannel(key = "Sigmob", type = "Video")
public class SigMobVideo extends BaseVideoPlatform {

    public static final String TAG = "ValretixAds_SigMobVideo";
    /**
     * Values are 0 initially, 2 after a load succeeds, 3 after close, and 4 when appSecret is
     * missing or show finds the ad not ready.
     */
    public int mStatusCode = 0;
    /**
     * The request is built on the first load and reused for later loads and for show. It stays
     * null until realLoadAd has run.
     */
    public WindRewardAdRequest rewardAdRequest;
    /**
     * 用于回调到主线程
     */
    public Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new SigmobSDKManager(getContext().getApplication());
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }

    @Override
    public String getThirdPartyName() {
        return "Sigmob";
    }

    @Override
    public String getPlatformVersion() {
        return "2.18.3";
    }

    @Override
    public boolean isSDKInclude() {
        return SigMobController.isSDKIncluded();
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "SigMob preload " + mUniqueKey);
        // A missing appSecret fails at once with code 4003 and status 4, and nothing is posted.
        if (TextUtils.isEmpty(mAppSecret)) {
            mStatusCode = 4;
            LogUtil.w(TAG, LogMsgConstants.getParameterEmptyLogger("appSecret"));
            callPreloadFailedEvent(4003, "third party appSecret is null");
            return;
        }

        try {
            // Loading is posted to the main looper. The catch covers only the post, so exceptions
            // inside realLoadAd are not caught here.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    realLoadAd();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            callLoadFailedEvent(1900, e.getMessage());
        }
    }

    private void realLoadAd() {
        WindRewardedVideoAd sharedInstance = WindRewardedVideoAd.sharedInstance();
        // A new listener is attached on every load, before loadAd is called, so the load callbacks
        // reach this instance.
        sharedInstance.setWindRewardedVideoAdListener(new VideoAdListener());
        // The block id is captured only when the request is first built. Later loads reuse that
        // request even if mThirdPartyBlockId changes.
        if (null == rewardAdRequest) {
            rewardAdRequest = new WindRewardAdRequest(mThirdPartyBlockId, "User123", null);
        }
        sharedInstance.loadAd(rewardAdRequest);
    }

    @Override
    public void show() {
        try {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    final WindRewardedVideoAd sharedInstance = WindRewardedVideoAd.sharedInstance();
                    // Readiness is checked by block id on the shared instance. When the ad is
                    // ready, report(4100) follows the show call. Otherwise status becomes 4 and
                    // the failure is sent with code 2006 through callShowFailedAndUnlock.
                    if (sharedInstance.isReady(mThirdPartyBlockId)) {

                        sharedInstance.show(getContext(), rewardAdRequest);
                        report(4100);
                    } else {
                        mStatusCode = 4;
                        callShowFailedAndUnlock(2006,
                                "call show but ad are nor ready");
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            callShowFailedAndUnlock(2700, e.getMessage());
        }
    }

    /**
     * 激励视频的回调
     */
    public class VideoAdListener implements WindRewardedVideoAdListener {

        public VideoAdListener() {
        }

        @Override
        public void onVideoAdLoadSuccess(String placementId) {
            LogUtil.i(TAG, "SigMob: video ad load success.");
            // A successful load sets status 2 and raises ad event 2, the same pair that splash
            // preload produces.
            mStatusCode = 2;
            callAdEvent(2);
        }

        @Override
        public void onVideoAdPreLoadSuccess(String placementId) {
            // Preload success is only logged, because readiness is signalled by
            // onVideoAdLoadSuccess.
            LogUtil.d(TAG, "SigMob: video ad preload success: " + placementId);
        }

        @Override
        public void onVideoAdPreLoadFail(String placementId) {
            LogUtil.w(TAG, "SigMob: video ad preload failed: " + placementId);
            // The placement id becomes the failure message, so a failed placement p1 gives code
            // 1800 with message "p1". Neither load failure path changes mStatusCode.
            callLoadFailedEvent(1800, placementId);
        }

        @Override
        public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
            LogUtil.w(TAG, "SigMob: video ad load error: " + windAdError.toString());
            callLoadFailedEvent(1800, windAdError.toString());
        }

        @Override
        public void onVideoAdPlayStart(String placementId) {
            LogUtil.i(TAG, "SigMob: video ad play start.");
            callAdEvent(4);
        }

        @Override
        public void onVideoAdPlayEnd(String placementId) {
            // The end of play is only logged; the reward is decided when the ad closes.
            LogUtil.d(TAG, "SigMob: video ad play end: " + placementId);
        }

        @Override
        public void onVideoAdPlayError(WindAdError windAdError, String placementId) {
            LogUtil.w(TAG, "SigMob: video ad play error: " + windAdError.toString());
            // A play error fails the show with code 2600 and unlocks it, leaving mStatusCode
            // unchanged.
            callShowFailedAndUnlock(2600, windAdError.toString());
        }

        @Override
        public void onVideoAdClicked(String placementId) {
            LogUtil.d(TAG, "SigMob: video ad clicked.");
            callAdEvent(8);
        }

        @Override
        public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
            LogUtil.i(TAG, "SigMob: video ad closed: " + windRewardInfo);
            // On close, status 3 is set first, then the reward is reported from isComplete, then
            // events 16 and 8193 are raised in that order. A video closed early gives
            // callReward(false) but still raises both events.
            mStatusCode = 3;
            boolean complete = windRewardInfo.isComplete();
            callReward(complete);
            callAdEvent(16);
            callAdEvent(8193);
        }
    }
}
