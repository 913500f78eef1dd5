/*
 * Implements the same full-screen video interstitial flow under channel key "Kuaishou_CY" and
 * declares its SDK as included. preload() parses the third-party block id into a scene id on the
 * UI thread and requests ads. A successful load keeps the first ad and sets statusCode to 2, while
 * a parse error, an SDK load error or a show without a usable ad sets it to 4. show() plays the
 * stored ad with a new interaction listener, which forwards start, click and dismiss through
 * callAdEvent, skip through report, and play errors as show failures. TAG is a mutable instance
 * field so that a subclass can relabel the log output.
 */
package com.valretix.room.kuaishou.platform.interstitial;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.kuaishou.platform.thirdparty.KuaiShouSDKManager;

import java.util.List;

/**
 * 快手插屏
 */
@IChannel(key = "Kuaishou_CY", type = "Interstitial")
public class KuaiShou_CYInterstitial extends BaseInsertPlatform {

    /**
     * TAG is read at every log call, so a change made after construction applies to all later log
     * lines of the instance, including those from the inner listeners.
     */
    public String TAG = "ValretixAds_KuaiShou_CYIntestitial";
    /**
     * This starts at 0, and callers read it through getStatusCode, which ignores its sspId.
     */
    public int statusCode = 0;
    public KsFullScreenVideoAd mFullScreenVideoAd;


    @Override
    public boolean isSDKInclude() {
        return true;
    }


    @Override
    public String getThirdPartyName() {
        return "Kuaishou_CY";
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new KuaiShouSDKManager();
    }

    @Override
    public int getStatusCode(String sspId) {
        return statusCode;
    }

    @Override
    public boolean isSupported() {
        // API level 15 yields false, and 16 and above yield true.
        return Build.VERSION.SDK_INT >= 16;
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "preload Kuaishou : " + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A non-numeric id such as "abc" makes parseLong throw, and the catch below
                    // reports 4001 rather than letting the posted task crash.
                    KsScene scene = new KsScene.Builder(Long.parseLong(mThirdPartyBlockId))
                            .build();
                    KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KuaiShouCYFullScreenLoadListener());
                } catch (Exception e) {
                    LogUtil.e(TAG, "Unknown error for load ad: " + e.getMessage());
                    // Status 4 marks a failed load or show; a successful load sets 2.
                    statusCode = 4;
                    callLoadFailedEvent(4001, "failed to parse blockId ");
                }
            }
        });
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "Kuaishou show: " + mThirdPartyBlockId);
        // Orientation is sampled on the calling thread when show() is called, not when the posted
        // task runs.
        final KsVideoPlayConfig
                playConfig = new KsVideoPlayConfig.Builder().showLandscape(ScreenUtil.isLandscape(getContext())).build();

        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Playing needs a prior successful load and an ad the SDK still reports as
                // enabled; otherwise the ad is treated as expired and show fails with 2008.
                if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
                    report(4100);
                    try {
                        // The listener is registered before showFullScreenVideoAd so that
                        // callbacks from this showing go to the new listener.
                        mFullScreenVideoAd.setFullScreenVideoAdInteractionListener
                                (new KuaiShouCYAdInteractionListener(mMediaBlockId, mThirdPartyBlockId));
                        mFullScreenVideoAd.showFullScreenVideoAd(getContext(), playConfig);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "Unknown error : " + e.getMessage());
                        callShowFailedEvent(2700, e.getMessage());
                    }
                } else {
                    LogUtil.e(TAG, "Unknown error : Kuaishou Ad is null or status code != STATUS_CODE_READY");
                    statusCode = 4;
                    callShowFailedEvent(2008, "ad expired");
                }
            }
        });
    }

    /**
     * 插屏加载监听
     */
    public class KuaiShouCYFullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {

        @Override
        public void onError(int errorCode, String msg) {
            LogUtil.d(TAG, "onError:" + errorCode + "   " + msg);
            statusCode = 4;
            callLoadFailedEvent(1800, errorCode + " " + msg);
        }

        @Override
        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
            // A null or empty list raises 1002 but, unlike onError, leaves statusCode unchanged.
            if (adList != null && adList.size() > 0) {
                // Only the first ad is kept, and statusCode becomes 2 (ready) on success.
                mFullScreenVideoAd = adList.get(0);
                statusCode = 2;
                callAdEvent(2);
            } else {
                //当前请求的广告是空的时候
                callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
            }
        }
    }


    /**
     * A fresh instance is created for each show, and the stored block ids only label its log
     * lines.
     */
    public class KuaiShouCYAdInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        public String mediaBlockId;
        public String thirdPartyBlockId;

        public KuaiShouCYAdInteractionListener(String mediaBlockId, String thirdPartyBlockId) {
            this.mediaBlockId = mediaBlockId;
            this.thirdPartyBlockId = thirdPartyBlockId;
        }

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked");
            callAdEvent(8);
        }

        @Override
        public void onPageDismiss() {
            LogUtil.i(TAG, "onAdClose() thirdBlock=" + thirdPartyBlockId
                    + ", ourBlock=" + mediaBlockId);
            callAdEvent(16);
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            LogUtil.d(TAG, "onVideoPlayError: " + code + " " + extra);
            callShowFailedEvent(2600, code + " " + extra);
        }

        @Override
        public void onVideoPlayEnd() {
            // The end of play only logs, because closing is signalled by onPageDismiss.
            LogUtil.d(TAG, "onVideoPlayEnd: ");
        }

        @Override
        public void onVideoPlayStart() {
            LogUtil.i(TAG, "onAdShow() thirdBlock=" + thirdPartyBlockId
                    + ", ourBlock=" + mediaBlockId);
            callAdEvent(4);
        }

        @Override
        public void onSkippedVideo() {
            LogUtil.i(TAG, "onSkippedVideo thirdBlock=" + thirdPartyBlockId
                    + ", ourBlock=" + mediaBlockId);
            // Skip goes to report(64) rather than callAdEvent, unlike the other callbacks in this
            // listener.
            report(64);
        }
    }

    @Override
    public String getPlatformVersion() {
        return "3.3.5.3";
    }
}
