/*
 * Loads and shows a full-screen video interstitial through the openadsdk. preload posts loadAd to
 * the UI thread, and loadAd requests the ad with an AdSlot built by getAdSlot, which subclasses
 * override. A successful load keeps the ad in mTTFullScreenVideoAd and sets mStatus to 2, and
 * getStatusCode and show both read that shared state. show attaches a FullScreenAdListener and
 * plays the ad, and the listener turns each playback callback into an ad event code.
 */
package com.valretix.room.toutiao.platform.interstitial;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

/**
 * Profile: <br>
 * 穿山甲全屏视频插屏广告
 */
@IChannel(key = "Toutiao-CY", type = "Interstitial")
public class ToutiaoVideoInterstitial extends BaseInsertPlatform {
    public static final String NAME = "Toutiao-CY";
    public static final String VERSION = "3.4.1.2";
    /**
     * Not final, so each subclass can reassign it in init and its logs carry its own class name.
     */
    public String TAG = "ValretixAds_" + ToutiaoVideoInterstitial.class.getSimpleName();

    /**
     * The manager is fetched once and kept for later loads, while the TTAdNative is rebuilt on
     * every load.
     */
    public TTAdManager mTTAdManager;
    public TTAdNative mTTAdNative;
    public TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * Starts at 0 as an int field; the code here sets it only to 2 after a load and back to 1 in
     * getStatusCode.
     */
    public int mStatus;

    /**
     * 加载广告
     */
    private void loadAd() {
        // getPlatformSDKManager returns a new manager on each call, so the controller is cached
        // here after the first load.
        if (mTTAdManager == null) {
            mTTAdManager = getPlatformSDKManager().getSDKController();
        }
        mTTAdNative = mTTAdManager.createAdNative(getContext());

        // The call goes through a virtual method, so the V2 subclasses can add an express view
        // size without changing this flow.
        final AdSlot adSlot = getAdSlot(getContext());

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtil.w(TAG, "onError : code=" + code + ", msg=" + message);
                // Code 40018 also gets an error-level log under a separate tag. Every error code
                // still reports failure 1800, with the code and message joined by a space, e.g.
                // "40018 <message>".
                if (code == 40018) {
                    // 40018: 包名不一致
                    Log.e("tag_valretix", "Toutiao: The package names do not match." + message);
                }
                callLoadFailedEvent(1800, code + " " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                LogUtil.i(TAG, "onFullScreenVideoAdLoad");
                // The ad is stored before the status and event 2 are set, so anything that reacts
                // to event 2 already finds a non-null ad.
                mTTFullScreenVideoAd = ad;
                mStatus = 2;
                callAdEvent(2);
            }

            // Caching only logs; readiness is signalled when the ad loads, not when the video is
            // cached.
            @Override
            public void onFullScreenVideoCached() {
                LogUtil.d(TAG, "onFullScreenVideoCached");
            }

        });
    }

    /**
     * Orientation is 1 for portrait and 2 for landscape, and the landscape check uses the
     * application context. A null context keeps portrait, and the requested image size is always
     * 1080x1920.
     */
    public AdSlot getAdSlot(Context context) {
        // 1: 竖屏, 2: 横屏
        int videoOrientation = 1;
        if (context != null) {
            if (ScreenUtil.isLandscape(context.getApplicationContext())) {
                videoOrientation = 2;
            }
        }
        return new AdSlot.Builder()
                .setCodeId(mThirdPartyBlockId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(videoOrientation)
                .build();
    }

    /**
     * After a load this returns 2, but if the ad reference is null it drops the status to 1 and
     * returns 1.
     */
    @Override
    public int getStatusCode(String packageName) {
        // 状态为已加载但广告对象为空时，回退到请求状态
        if (mStatus == 2) {
            if (mTTFullScreenVideoAd == null) {
                mStatus = 1;
            }
        }
        return mStatus;
    }

    @Override
    public String getThirdPartyName() {
        return NAME;
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "preload " + NAME + " : " + mUniqueKey);
        // runOnUiThread shows that getContext returns an Activity, and the SDK load call always
        // starts on its main thread.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        });
    }

    @Override
    public void show() {
        // The check runs before anything is posted, so a missing ad is reported right away as show
        // failure 2006.
        if (mTTFullScreenVideoAd == null) {
            LogUtil.w(TAG, "Toutiao is not ready but call show()");
            callShowFailedEvent(2006, "call show but ad are nor ready");
            return;
        }
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new listener is attached on each show, carrying the block ids as they were at
                // show time for its log lines.
                mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                        new FullScreenAdListener(mMediaBlockId, mThirdPartyBlockId));
                mTTFullScreenVideoAd.showFullScreenVideoAd(getContext());
                // The 4100 report follows showFullScreenVideoAd on the same UI-thread task.
                report(4100);
            }
        });
    }

    @Override
    public String getPlatformVersion() {
        return VERSION;
    }

    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        return new ToutiaoSDKManager();
    }

    /**************************************内部类*********************************************/

    public class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        /**
         * Both ids are used only in log messages; the events fired carry neither.
         */
        public String ourBlockId;
        public String thirdBlockId;

        public FullScreenAdListener(String ourBlockId, String thirdBlockId) {
            this.ourBlockId = ourBlockId;
            this.thirdBlockId = thirdBlockId;
        }

        /**
         * The listener fires these event codes: 4 on show, 8 on a bar click, 16 on close and 64 on
         * skip.
         */
        @Override
        public void onAdShow() {
            LogUtil.i(TAG, "onAdShow() thirdBlock=" + thirdBlockId + ", ourBlock=" + ourBlockId);
            callAdEvent(4);
        }

        @Override
        public void onAdVideoBarClick() {
            // 点击了广告
            LogUtil.i(TAG, "onAdVideoBarClick() thirdBlock=" + thirdBlockId + ", ourBlock=" + ourBlockId);
            callAdEvent(8);
        }

        @Override
        public void onAdClose() {
            LogUtil.i(TAG, "onAdClose() thirdBlock=" + thirdBlockId + ", ourBlock=" + ourBlockId);
            callAdEvent(16);
        }

        /**
         * Completion fires no event, so a fully watched video is seen only through the close event
         * 16.
         */
        @Override
        public void onVideoComplete() {
            // 无需处理
        }

        @Override
        public void onSkippedVideo() {
            // 跳过
            LogUtil.i(TAG, "onSkippedVideo thirdBlock=" + thirdBlockId + ", ourBlock=" + ourBlockId);
            callAdEvent(64);
        }
    }

}
