/*
 * Loads and shows one rewarded video ad through the openadsdk SDK for the channel registered as
 * key "Toutiao", type "Video". preload moves to the UI thread, gets a TTAdManager from a new
 * ToutiaoSDKManager and requests a reward video. When the ad arrives, the load listener stores it,
 * attaches the interaction and download listeners and sets mStatusCode to 2. show needs that load
 * to have finished first: it plays mTTRewardVideoAd and fails with 2003 while the field is still
 * null. The interaction listener keeps the reward verdict in isReward, passes it to callReward on
 * close and then clears it.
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
import com.valretix.platform.video.BaseVideoPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

@IChannel(key = "Toutiao", type = "Video")
public class ToutiaoVideo extends BaseVideoPlatform{
    public static final String TAG = "ValretixAds_ToutiaoVideo";
    /**
     * Stays null until onRewardVideoAdLoad receives a non-null ad, and each later successful load
     * replaces it.
     */
    public TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Returned by getStatusCode. This class sets it to 2 after a load, and to 4 when no SDK
     * manager is available or playback fails.
     */
    public int mStatusCode;
    public String appName;
    /**
     * Makes the download-start toast appear once per loaded ad. It is reset on each load and set
     * by the first download progress that has bytes. volatile makes a write visible to reads on
     * any thread.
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
        LogUtil.i(TAG, "TouTiao preload :" + mUniqueKey);
        // The name is looked up once and cached, so later preloads skip the lookup while it is
        // non-empty.
        if (TextUtils.isEmpty(appName)) {
            appName = PackageUtil.getAppName(getContext().getApplicationContext());
        }
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so preload can return before the load request is made.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTTAdManager = getPlatformSDKManager().getSDKController();
                if (mTTAdManager != null) {
                    // Any Throwable from building the slot or requesting the ad is turned into a
                    // 1900 load failure that carries the exception message. This keeps it from
                    // escaping the UI-thread runnable.
                    try {
                        loadAd(getContext(), mThirdPartyBlockId);
                    } catch (Throwable e) {
                        LogUtil.e(TAG, "Unknown error for load ad: " + e);
                        callLoadFailedEvent(1900, e.getMessage());
                    }
                } else {
                    LogUtil.w(TAG, "TouTiao: Ads provider init fail.");
                    // A missing manager is reported as a preload failure with 1003 rather than a
                    // load failure, and leaves the status at 4.
                    mStatusCode = 4;
                    callPreloadFailedEvent(1003, "Ads provider init fail.");
                }
            }
        });
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "ToutiaoVideo show-->" + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers show being called before any ad has loaded. report(4100)
                // is sent only after the ad has been handed the activity to display in.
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
        // Asks for a single ad with deep links allowed and an accepted image size of 1080 by 1920.
        // The same fixed user id is sent for every user.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setAdCount(1)
                // 设置用户Id，用于标识不同用户，同时便于追查无效流量
                .setUserID("user123");
        // A new TTAdNative is created for each load. The result arrives later in a fresh
        // RewardVideoAdListener.
        mTTAdNative = mTTAdManager.createAdNative(context);
        mTTAdNative.loadRewardVideoAd(builder.build(), new RewardVideoAdListener());
    }

    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        // Returns a new manager object on each call, so every preload fetches the controller
        // again.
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
        // An empty array: this channel asks for no runtime permissions.
        return new String[0];
    }

    /**
     * 创建广告加载监听器
     */
    public class RewardVideoAdListener implements TTAdNative.RewardVideoAdListener {

        @Override
        public void onError(int code, String message) {
            // Error 40018 is also logged under the "tag_valretix" tag as a package-name mismatch.
            // Every error then fails the load with 1800 and the text "code message". For example,
            // code 40018 yields "40018 " followed by the message.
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
            // A null ad is ignored and leaves the status unchanged with no event raised. A
            // non-null ad resets the toast guard so it can show its own toast, and gets both
            // listeners before callAdEvent(2) announces it.
            if (ad != null) {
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
            // Each display raises two events, 4 and then 8193.
            callAdEvent(8193);
        }

        @Override
        public void onAdVideoBarClick() {
            callAdEvent(8);
        }

        @Override
        public void onAdClose() {
            LogUtil.i(TAG, "onAdClose");
            // Delivers the verdict from onRewardVerify at close and then clears it. A later close
            // with no new verify call therefore reports false.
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
            // A playback error sets status 4 and fails the show with 2700.
            mStatusCode = 4;
            callShowFailedAndUnlock(2700, "unknwon resson");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            // Only the verdict is kept. The amount, name and error details are only logged.
            isReward = rewardVerify;
            LogUtil.i(TAG, "onRewardVerify:" + rewardVerify + "   " + rewardAmount + "  " + rewardName + errorCode + "  " + errorMsg);
        }

        @Override
        public void onSkippedVideo() {
            LogUtil.i(TAG, "onSkippedVideo: ");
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
            // appName here is the callback parameter, which hides the field of the same name. For
            // progress calls of 0, 512 and 1024 bytes, only the 512 call shows the toast, because
            // the flag stays true until the next ad loads.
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
