/*
 * Loads and plays a Kuaishou rewarded video for the base video platform. preload and show both
 * post their work to the UI thread. The load listener keeps the first returned ad in curVideo.
 * show checks that ad for presence and isAdEnable, then attaches the interaction listener and
 * plays it with sound in the current screen orientation. The interaction listener turns SDK
 * callbacks into platform events, and isReward carries reward verification from onRewardVerify to
 * onPageDismiss, where it is reported and reset.
 */
package com.valretix.room.kuaishou.platform.video;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.kuaishou.platform.thirdparty.KuaiShouSDKManager;

import java.util.List;

@IChannel(key = "Kuaishou", type = "Video")
public class KuaiShouVideo extends BaseVideoPlatform {

    /**
     * Non-final instance field, because KuaiShouVideoV2 reassigns it after init.
     */
    public String TAG = "ValretixAds_KuaiShouVideo";

    public String mOurBlockId = "";

    public KsLoadManager adRequestManager;

    public KsRewardVideoAd curVideo;
    /**
     * Starts false for each show, since onPageDismiss clears it after reporting.
     */
    public boolean isReward = false;

    /**
     * Returned by getStatusCode. It stays 0 until a load or play error sets it to 4, and nothing
     * here sets it back.
     */
    public int mStatusCode = 0;

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new KuaiShouSDKManager();
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "Kuaishou preload : " + mUniqueKey);

        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the SDK returns no load manager, the load fails with 4015 instead of
                // throwing.
                adRequestManager = KsAdSDK.getLoadManager();
                if (null != adRequestManager) {
                    try {
                        long posId = Long.parseLong(mThirdPartyBlockId);
                        KsScene scene = new KsScene.Builder(posId).build();
                        adRequestManager.loadRewardVideoAd(scene, new RewardVideoLoadListener());
                    } catch (Throwable t) {
                        LogUtil.e(TAG, "Unknown error for load ad: " + t.getMessage());
                        callLoadFailedEvent(1900, t.getMessage());
                    }
                } else {
                    LogUtil.w(TAG, "KuaiShow: third party ad controller is null");
                    callLoadFailedEvent(4015, "third party ad controller is null");
                }
            }
        });
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "KuaiShouVideo show-->" + mMediaBlockId);
        // Orientation is read on the calling thread before posting, and captured as a final for
        // the runnable.
        final boolean isLandscape = ScreenUtil.isLandscape(getContext());
        getContext().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // An ad that never loaded, or that the SDK no longer reports as enabled, fails
                // with 2008 and unlocks.
                if (null == curVideo || !curVideo.isAdEnable()) {
                    //广告不可用
                    callShowFailedAndUnlock(2008, "ad expired");
                    return;
                }
                report(4100);
                // Set before showing so that the play callbacks reach this instance.
                curVideo.setRewardAdInteractionListener(new RewardInteractionListener());
                KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                        .videoSoundEnable(true)
                        .showLandscape(isLandscape)
                        .build();
                curVideo.showRewardVideoAd(getContext(), playConfig);
            }
        });
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public String getPlatformVersion() {
        return "3.3.5.3";
    }

    @Override
    public String getThirdPartyName() {
        return "Kuaishou";
    }

    @Override
    public boolean isSupported() {
        // Matches the check in KuaiShouSDKManager, which rejects API level 15 and below.
        return Build.VERSION.SDK_INT >= 16;
    }

    @Override
    public String[] requiredPermission() {
        return new String[0];
    }


    public class RewardVideoLoadListener implements KsLoadManager.RewardVideoAdListener {

        @Override
        public void onError(int code, String msg) {
            LogUtil.w(TAG, "onError:" + code + " " + msg);
            mStatusCode = 4;
            callLoadFailedEvent(1800, code + " " + msg);
        }

        @Override
        public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
            // Only the first ad is kept; a null or empty list fails with 1002.
            if (list != null && list.size() > 0) {
                curVideo = list.get(0);
                LogUtil.d(TAG, "onRewardVideoCached");
                callAdEvent(2);
            } else {
                LogUtil.d(TAG, "request success, but have not any ad can be use");
                callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
            }
        }
    }

    public class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked: ");
            callAdEvent(8);
        }

        @Override
        public void onPageDismiss() {
            LogUtil.i(TAG, "onAdClose");
            // The reward result is reported before event 16. The flag is then cleared so that a
            // later show starts unrewarded.
            callReward(isReward);
            callAdEvent(16);
            isReward = false;
        }

        @Override
        public void onRewardVerify() {
            isReward = true;
            LogUtil.d(TAG, "onRewardVerify: ");
        }

        @Override
        public void onVideoPlayEnd() {
            LogUtil.d(TAG, "onVideoPlayEnd: ");
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            LogUtil.d(TAG, "onVideoPlayError: " + code + " " + extra);
            mStatusCode = 4;
            // The SDK play error code passes through unchanged, and the extra int becomes the
            // message, so extra 3 gives "3".
            callShowFailedAndUnlock(code, extra + "");
        }

        @Override
        public void onVideoPlayStart() {
            LogUtil.i(TAG, "onAdShow");
            callAdEvent(4);
            // Start of play raises two events, 4 then 8193.
            callAdEvent(8193);
        }
    }

}
