/*
 * Adapts the windad rewarded-video SDK to the BaseInsertPlatform interstitial contract, under
 * channel key "Sigmob_V2" and type "Interstitial". preload() posts to the UI thread, registers a
 * new RewardedVideoAdListener on the SDK's shared rewarded-video object and loads with the request
 * kept in mRewardRequest. show() fetches the same shared object again and shows it with that
 * request. The listener maps SDK callbacks to the base class's ad, load-failed and show-failed
 * events, and the reward info passed on close is only logged.
 */
package com.valretix.room.sigmob.platform.interstitial;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.sigmob.platform.thirdparty.SigMobController;
import com.valretix.room.sigmob.platform.thirdparty.SigmobSDKManager;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

@IChannel(key = "Sigmob_V2", type = "Interstitial")
public class SigmobInterstitialV2 extends BaseInsertPlatform {
    public static final String TAG = "ValretixAds_SigmobInterstitialV2";
    public WindRewardAdRequest mRewardRequest;
    /**
     * Starts at 0, and within this class only onVideoAdPreLoadFail changes it, setting it to 4.
     * getStatusCode returns it whatever uniqueKey is passed.
     */
    public int mStatusCode = 0;

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new SigmobSDKManager(getContext().getApplication());
    }

    @Override
    public boolean isSDKInclude() {
        return SigMobController.isSDKIncluded();
    }

    @Override
    public int getStatusCode(String uniqueKey) {
        return mStatusCode;
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "preload Sigmob_V2 : " + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
                // A fresh listener is attached on each preload, on the shared object rather than
                // on one owned by this class.
                rewardedVideoAd.setWindRewardedVideoAdListener(new RewardedVideoAdListener());

                // The request is built only on the first preload and reused afterwards. It
                // therefore keeps the placement id mThirdPartyBlockId had at that time, while
                // show() checks readiness with the current value.
                if(mRewardRequest == null){
                    mRewardRequest = new WindRewardAdRequest(mThirdPartyBlockId, "User123", null);
                }

                rewardedVideoAd.loadAd(mRewardRequest);
            }
        });
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "Sigmob show: " + mUniqueKey);
        try {
            getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // No ad object is kept between preload and show; the shared instance is
                    // fetched again here and asked whether mThirdPartyBlockId is ready.
                    final WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
                    if (rewardedVideoAd.isReady(mThirdPartyBlockId)) {
                        report(4100);
                        rewardedVideoAd.show(getContext(), mRewardRequest);
                    } else {
                        // A placement that is not ready ends the call with a show failure of code
                        // 2008, and report(4100) is skipped.
                        callShowFailedEvent(2008, "ad expired");
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown on the calling thread reach here, for example from
            // getContext() or from posting the runnable; they are reported with code 2700 and the
            // exception message.
            e.printStackTrace();
            LogUtil.e(TAG, "Unknown error : TTInteractionAd is null or status code != STATUS_CODE_READY");
            callShowFailedEvent(2700, e.getMessage());
        }
    }

    @Override
    public String getPlatformVersion() {
        return "2.18.3";
    }

    @Override
    public String getThirdPartyName() {
        return "Sigmob";
    }

    public class RewardedVideoAdListener implements WindRewardedVideoAdListener {

        public RewardedVideoAdListener() {
        }

        @Override
        public void onVideoAdLoadSuccess(String placementId) {
            LogUtil.i(TAG, "SigMob: video ad load success.");
            callAdEvent(2);
        }

        @Override
        public void onVideoAdPreLoadSuccess(String placementId) {
            LogUtil.d(TAG, "SigMob: video ad preload success: " + placementId);
            /*
             * 调用WindAds的loadAd()方法时才会触发onVideoAdLoadSuccess()
             * 调用preLoadAd()方法时，则只会触发onVideoAdPreLoadSuccess()
             */
        }

        @Override
        public void onVideoAdPreLoadFail(String placementId) {
            /**
             * 广告预加载失败时会触发该方法
             * @param placementId 广告位id
             */
            LogUtil.w(TAG, "SigMob: video ad preload failed: " + placementId);
            // This is the only callback that changes the status: it sets 4 before the load-failed
            // event with code 1800 and the placement id.
            mStatusCode = 4;
            callLoadFailedEvent(1800, placementId);
        }

        @Override
        public void onVideoAdLoadError(WindAdError error, String placementId) {
            /**
             * 当广告加载失败时会触发该方法
             * @param error 广告错误码
             * @param placementId 广告位id
             */
            LogUtil.w(TAG, "SigMob: video ad load error: " + error.toString());
            // A load error leaves mStatusCode unchanged and sends the error's text, not the
            // placement id, as the failure message.
            callLoadFailedEvent(1800, error.toString());
        }

        @Override
        public void onVideoAdPlayStart(String placementId) {
            LogUtil.i(TAG, "SigMob: video ad play start.");
            callAdEvent(4);
        }

        @Override
        public void onVideoAdPlayEnd(String placementId) {
            /**
             * 注意：这个方法是在广告关闭之前回调，所以您想要结束广告的操作，应该在onVideoAdClosed方法中编写
             */
            LogUtil.d(TAG, "SigMob: video ad play end: " + placementId);
        }

        @Override
        public void onVideoAdPlayError(WindAdError code, String placementId) {
            /**
             * 播放发生错误时会触发该方法
             * @param code 广告错误码
             * @param placementId 广告位id
             */
            LogUtil.w(TAG, "SigMob: video ad play error: " + code.toString());
            // A playback error becomes a show failure with code 2600 that carries the error's
            // text.
            callShowFailedEvent(2600, code.toString());
        }

        @Override
        public void onVideoAdClicked(String placementId) {
            LogUtil.d(TAG, "SigMob: video ad clicked.");
            callAdEvent(8);
        }

        @Override
        public void onVideoAdClosed(WindRewardInfo info, String placementId) {
            LogUtil.i(TAG, "SigMob: video ad closed: " + info);
            // The closed event (16) is raised whatever the reward info holds; info appears only in
            // the log line.
            callAdEvent(16);
        }
    }
}
