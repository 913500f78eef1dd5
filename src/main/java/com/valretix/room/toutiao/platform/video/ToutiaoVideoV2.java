/*
 * Loads and shows one rewarded video ad for the channel registered as key "Toutiao_V2", type
 * "Video". The flow matches the "Toutiao" channel, but the load request also sends the screen size
 * in dp as the accepted express view size. preload moves to the UI thread, gets a TTAdManager from
 * a new ToutiaoSDKManager and requests the ad. The load listener stores the ad and wires its
 * listeners; show then plays it and fails with 2003 if nothing has loaded. isReward carries the
 * verify result from onRewardVerify to callReward when the ad closes.
 */
package com.valretix.room.toutiao.platform.video;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.PackageUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

/**
 * 穿山甲视频广告
 */
@IChannel(key = "Toutiao_V2", type = "Video")
public class ToutiaoVideoV2 extends BaseVideoPlatform {
    public static final String TAG = "ValretixAds_ToutiaoVideoV2";
    /**
     * Stays null until a non-null ad reaches onRewardVideoAdLoad, and each later successful load
     * replaces it.
     */
    public TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Returned by getStatusCode. This class sets 2 after a load, and 4 when the manager is missing
     * or the video fails.
     */
    public int mStatusCode;
    public String appName;
    /**
     * Guards the download-start toast so it appears once per loaded ad; it is reset by each load.
     * volatile keeps writes visible across threads.
     */
    public volatile boolean isDownloading = false;

    public TTAdNative mTTAdNative;
    public TTAdManager mTTAdManager;

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "ToutiaoVideoV2 preload :" + mUniqueKey);
        // The app name is fetched only while the cached value is empty.
        if (TextUtils.isEmpty(appName)) {
            appName = PackageUtil.getAppName(getContext().getApplicationContext());
        }
        // The block runs immediately when already on the UI thread and is posted otherwise, so the
        // request may start after preload returns.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTTAdManager = getPlatformSDKManager().getSDKController();
                if (mTTAdManager != null) {
                    // Any Throwable from building the slot or requesting the ad, including one
                    // thrown inside the SDK, becomes a 1900 load failure with the exception
                    // message.
                    try {
                        loadAd(getContext(), mThirdPartyBlockId);
                    } catch (Throwable e) {
                        LogUtil.e(TAG, "Unknown error for load ad: " + e);
                        callLoadFailedEvent(1900, e.getMessage());
                    }
                } else {
                    LogUtil.w(TAG, "ToutiaoVideoV2: Ads provider init fail.");
                    // With no manager, the failure goes through the preload path with 1003, and
                    // the status is set to 4.
                    mStatusCode = 4;
                    callPreloadFailedEvent(1003, "Ads provider init fail.");
                }
            }
        });
    }


    @Override
    public void show() {
        LogUtil.i(TAG, "ToutiaoVideoV2 show-->" + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check handles show arriving before any ad has loaded. report(4100)
                // follows only once the ad has been given the activity.
                if (mTTRewardVideoAd != null) {
                    mTTRewardVideoAd.showRewardVideoAd(getContext());
                    report(4100);
                } else { // 再次保护
                    LogUtil.e(TAG, "Return ready status, but TTRewardVideoAd is null.");
                    callShowFailedAndUnlock(2003, "data is null");
                }
            }
        });
    }

    /**
     * 加载广告
     */
    private void loadAd(Activity context, String codeId) {
        // Same single-ad request as the other channel, with a 1080 by 1920 image size and a fixed
        // user id for every user. It adds the screen width and height in dp from ScreenUtil as the
        // express view size.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(ScreenUtil.getScreenWidthDP(context), ScreenUtil.getScreenHeightDP(context))
                .setAdCount(1)
                // 设置用户Id，用于标识不同用户，同时便于追查无效流量
                .setUserID("user123");
        // A fresh TTAdNative is built for each load. The outcome is delivered later to a new
        // RewardVideoAdListener.
        mTTAdNative = mTTAdManager.createAdNative(context);
        mTTAdNative.loadRewardVideoAd(builder.build(), new RewardVideoAdListener());
    }



    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        // Each call builds a new manager, so every preload asks it for the controller again.
        return new ToutiaoSDKManager();
    }

    @Override
    public String getPlatformVersion() {
        return "3.4.1.2";
    }

    @Override
    public String getThirdPartyName() {
        return "Toutiao";
    }

    @Override
    public String[] requiredPermission() {
        // Returns an empty array, so this channel needs no runtime permissions.
        return new String[0];
    }

    /**
     * 创建广告加载监听器
     */
    public class RewardVideoAdListener implements TTAdNative.RewardVideoAdListener {

        @Override
        public void onError(int code, String message) {
            // Code 40018 gets an extra package-name-mismatch log under "tag_valretix". Every error
            // then fails the load with 1800 and the text "code message", e.g. "40018 " plus the
            // message.
            if(code == 40018){
                Log.e("tag_valretix", "The package names do not match."+message);
            }
            LogUtil.w(TAG, "onError:" + code + message);
            callLoadFailedEvent(1800, code + " " + message);
        }

        @Override
        public void onRewardVideoCached() {
            LogUtil.d(TAG, "onRewardVideoCached");
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            LogUtil.d(TAG, "onRewardVideoAdLoad，not download finished.");
            // A null ad changes nothing and raises no event. A real ad resets the toast guard,
            // receives both listeners, and only then is announced by callAdEvent(2) with status 2.
            if (ad != null){
                isDownloading = false;
                mTTRewardVideoAd = ad;
                mTTRewardVideoAd.setShowDownLoadBar(true);
                mTTRewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener());
                mTTRewardVideoAd.setDownloadListener(new DownloadListener2());
                mStatusCode = 2;
                callAdEvent(2);
            }
        }
    }

    /**
     * 视频回调
     */
    public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener{

        @Override
        public void onAdShow() {
            LogUtil.i(TAG, "onAdShow");
            //从播放回调显示时机
            callAdEvent(4);
            // A display fires two events, 4 followed by 8193.
            callAdEvent(8193);
        }

        @Override
        public void onAdVideoBarClick() {
            callAdEvent(8);
        }

        @Override
        public void onAdClose() {
            LogUtil.i(TAG, "onAdClose");
            // The verify result is reported at close and then reset. A later close without a fresh
            // verify therefore gives false.
            callReward(isReward);
            callAdEvent(16);
            isReward = false;
        }

        @Override
        public void onVideoComplete() {
            LogUtil.i(TAG, "onVideoComplete");
        }

        @Override
        public void onVideoError() {
            // A video error sets status 4 and fails the show with 2700.
            mStatusCode = 4;
            callShowFailedAndUnlock(2700, "unknwon resson");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            // Only the boolean verdict is stored. The reward amount, name and error fields are
            // only logged.
            isReward = rewardVerify;
            LogUtil.i(TAG, "onRewardVerify:" + rewardVerify + "   " + rewardAmount + "  " + rewardName + errorCode + "  " + errorMsg);
        }

        @Override
        public void onSkippedVideo() {
            LogUtil.d(TAG, "onSkippedVideo: ");
        }
    }

    /**
     * 下载监听器
     */
    public class DownloadListener2 implements TTAppDownloadListener{

        @Override
        public void onIdle() {
            LogUtil.v(TAG, "onIdle");
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            LogUtil.v(TAG, "onDownloadActive: " + totalBytes + ", " + currBytes + ", " + fileName + ", " + appName);
            // appName is the callback parameter here and hides the field. With progress calls of
            // 0, 512 and 1024 bytes, only 512 shows the toast, since the flag then stays true
            // until the next load.
            if (!isDownloading && currBytes > 0) {
                isDownloading = true;
                Toast.makeText(getContext().getApplicationContext(),
                        "开始下载" + appName, Toast.LENGTH_SHORT).show();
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


}
