/*
 * Loads and shows a single full-screen video ad as an interstitial through the ad SDK's load
 * manager, registered under channel key "Kuaishou". preload() posts to the UI thread, parses the
 * third-party block id into a scene id and requests ads. The load listener keeps the first
 * returned ad in mFullScreenVideoAd, sets statusCode to 2 and raises event 2, or reports a load
 * failure. show() depends on that stored ad: it checks that the ad is present and enabled,
 * attaches a fresh interaction listener carrying both block ids, and plays it. That listener
 * forwards play start, click, skip and dismiss as ad events and play errors as show failures.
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
@IChannel(key = "Kuaishou", type = "Interstitial")
public class KuaiShouIntestitial extends BaseInsertPlatform {

    public static final String TAG = "ValretixAds_KuaiShouIntestitial";
    /**
     * Callers read this through getStatusCode; it starts at 0 and is set to 2 only when a load
     * returns at least one ad.
     */
    public int statusCode = 0;
    /**
     * Holds the ad from the last successful load, and show() reads it on the UI thread; it stays
     * null until a load succeeds.
     */
    public KsFullScreenVideoAd mFullScreenVideoAd;

    @Override
    public String getThirdPartyName() {
        return "Kuaishou";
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
        // For example, a device on API level 15 gets false, and one on 16 or later gets true.
        return Build.VERSION.SDK_INT >= 16;
    }

    @Override
    public void preload() {
        LogUtil.i(TAG, "preload Kuaishou : " + mUniqueKey);
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // For example, "12345" becomes scene id 12345, while a non-numeric id such as
                    // "abc" makes parseLong throw, and the catch turns that into load failure 1900
                    // instead of a crash on the UI thread.
                    KsScene scene = new KsScene.Builder(Long.parseLong(mThirdPartyBlockId))
                            .build();
                    KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KuaiShouFullScreenLoadListener());
                } catch (Exception e) {
                    LogUtil.e(TAG, "Unknown error for load ad: " + e.getMessage());
                    callLoadFailedEvent(1900, e.getMessage());
                }
            }
        });
    }

    @Override
    public void show() {
        LogUtil.i(TAG, "Kuaishou show: " + mUniqueKey);
        // Orientation is read on the calling thread when show() is called, before the task is
        // posted, so the ad plays landscape only if the screen was landscape at that moment.
        final KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(ScreenUtil.isLandscape(getContext())).build();

        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Playing needs both a stored ad and isAdEnable(); without a completed load, or
                // once the SDK reports the ad unusable, show fails with 2006 instead.
                if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
                    report(4100);
                    try {
                        // The listener is attached before playing so that the start, click and
                        // dismiss callbacks of this showing reach callAdEvent.
                        mFullScreenVideoAd.setFullScreenVideoAdInteractionListener
                                (new KuaiShouAdInteractionListener(mMediaBlockId, mThirdPartyBlockId));
                        mFullScreenVideoAd.showFullScreenVideoAd(getContext(), playConfig);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "Unknown error : " + e.getMessage());
                        callShowFailedEvent(2700, e.getMessage());
                    }

                } else {
                    LogUtil.e(TAG, "Unknown error : Kuaishou Ad is null or status code != STATUS_CODE_READY");
                    callShowFailedEvent(2006, "call show but ad are nor ready");
                }
            }
        });
    }

    public class KuaiShouFullScreenLoadListener implements KsLoadManager.FullScreenVideoAdListener {

        @Override
        public void onError(int errorCode, String msg) {
            LogUtil.d(TAG, "onError:" + errorCode + "   " + msg);
            callLoadFailedEvent(1800, errorCode + " " + msg);
        }

        @Override
        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
            // A null or empty list counts as a failed load (1002), and mFullScreenVideoAd keeps
            // any earlier ad.
            if (adList != null && adList.size() > 0) {
                // The status is set before callAdEvent(2) so that anything reacting to that event
                // already sees status 2.
                statusCode = 2;
                mFullScreenVideoAd = adList.get(0);
                callAdEvent(2);
            } else {
                LogUtil.d(TAG, "request success, but have not any ad can be use");
                callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
            }
        }
    }


    /**
     * A new instance is built for each show, and it keeps the two block ids only to label its log
     * lines.
     */
    public class KuaiShouAdInteractionListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        public String mediaBlockId;
        public String thirdPartyBlockId;

        public KuaiShouAdInteractionListener(String mediaBlockId, String thirdPartyBlockId) {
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
            // The end of play only logs, because closing is signalled separately by onPageDismiss.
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
            callAdEvent(64);
            LogUtil.i(TAG, "onSkippedVideo thirdBlock=" + thirdPartyBlockId
                    + ", ourBlock=" + mediaBlockId);
        }
    }

    @Override
    public String getPlatformVersion() {
        return "3.3.5.3";
    }
}
