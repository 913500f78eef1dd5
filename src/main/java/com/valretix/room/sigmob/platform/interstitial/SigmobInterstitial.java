/*
 * Adapts the windad full-screen video SDK to the BaseInsertPlatform interstitial contract, under
 * channel key "Sigmob" and type "Interstitial". preload() runs on the UI thread: it builds a
 * request for mThirdPartyBlockId, attaches a FullScreenVideoAdListener to the SDK's shared ad
 * object and starts a load. show() later reuses that ad object and request, so preload must have
 * run first. The listener turns SDK callbacks into the base class's ad, load-failed and
 * show-failed events, and records a successful load in mStatusCode.
 */
package com.valretix.room.sigmob.platform.interstitial;

import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.sigmob.platform.thirdparty.SigMobController;
import com.valretix.room.sigmob.platform.thirdparty.SigmobSDKManager;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;

@IChannel(key = "Sigmob", type = "Interstitial")
public class SigmobInterstitial extends BaseInsertPlatform {
    public static final String TAG = "ValretixAds_SigmobInterstitial";
    public final String NAME = "Sigmob";

    public final String VERSION = "2.18.3";
    /**
     * Starts at 0, and within this class only a successful load changes it, to 2. getStatusCode
     * returns it whatever uniqueKey is passed.
     */
    public int mStatusCode = 0;
    /**
     * These stay null until preload's UI-thread runnable runs, and show() reads them, so a show()
     * before that ends in a show failure with code 2006.
     */
    public WindFullScreenVideoAd mWindFullScreenVideoAd;
    public WindFullScreenAdRequest mAdRequest;

    public WindFullScreenVideoAdListener mInteractListener;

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
        LogUtil.i(TAG, "preload Sigmob : " + mUniqueKey);
        // Setup and loading are posted to the UI thread, so preload may return before the load has
        // started; the outcome arrives only through the listener.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new listener and request are built on every preload, and the listener is set
                // on the SDK's shared ad object rather than on one this class creates.
                mInteractListener = new FullScreenVideoAdListener();
                mAdRequest = new WindFullScreenAdRequest(mThirdPartyBlockId, "user123", null);
                mWindFullScreenVideoAd = WindFullScreenVideoAd.sharedInstance();
                mWindFullScreenVideoAd.setWindFullScreenVideoAdListener(mInteractListener);
                mWindFullScreenVideoAd.loadAd(mAdRequest);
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
                    // The null check covers show() running before any preload has filled the
                    // field, and readiness is checked for the current mThirdPartyBlockId.
                    if (mWindFullScreenVideoAd != null &&
                            mWindFullScreenVideoAd.isReady(mThirdPartyBlockId)) {
                        // report(4100) is sent only on the ready path, just before the SDK is
                        // asked to show.
                        report(4100);
                        mWindFullScreenVideoAd.show(getContext(), mAdRequest);
                    } else {
                        LogUtil.e(TAG, "Unknown error : TTInteractionAd is null or status code != STATUS_CODE_READY");
                        callShowFailedEvent(2006, "call show but ad are nor ready");
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown on the calling thread reach here, for example from
            // getContext() or from posting the runnable; each becomes a show failure with code
            // 2600 and the exception message.
            e.printStackTrace();
            LogUtil.e(TAG, "Unknown error : TTInteractionAd is null or status code != STATUS_CODE_READY");
            callShowFailedEvent(2600, e.getMessage());
        }
    }

    @Override
    public String getPlatformVersion() {
        return VERSION;
    }

    @Override
    public String getThirdPartyName() {
        return NAME;
    }

    public class FullScreenVideoAdListener implements WindFullScreenVideoAdListener {

        public FullScreenVideoAdListener() {
        }

        @Override
        public void onFullScreenVideoAdClicked(String placementId) {
            LogUtil.d(TAG, "SigMob: video ad clicked.");
            callAdEvent(8);
        }

        @Override
        public void onFullScreenVideoAdClosed(String placementId) {
            LogUtil.i(TAG, "SigMob: video ad closed: " + placementId);
            callAdEvent(16);
        }

        @Override
        public void onFullScreenVideoAdLoadError(WindAdError error, String placementId) {
            /**
             * 当广告加载失败时会触发该方法
             * @param error 广告错误码
             * @param placementId 广告位id
             */
            LogUtil.w(TAG, "SigMob: video ad load error: " + error.toString());
            // The SDK error is only logged; the failure event carries code 1800 and the placement
            // id as its message, the same as a preload failure.
            callLoadFailedEvent(1800, placementId);
        }

        @Override
        public void onFullScreenVideoAdLoadSuccess(String placementId) {
            LogUtil.i(TAG, "SigMob: video ad load success." + placementId);
            // The status is set before callAdEvent(2) so that anything reacting to the event
            // already reads 2 from getStatusCode.
            mStatusCode = 2;
            callAdEvent(2);
        }

        @Override
        public void onFullScreenVideoAdPlayEnd(String placementId) {
            // Play end only logs and raises no event.
            LogUtil.d(TAG, "SigMob: video ad play end: " + placementId);
        }

        @Override
        public void onFullScreenVideoAdPlayError(WindAdError error, String placementId) {
            /**
             * 播放发生错误时会触发该方法
             * @param error 广告错误码
             * @param placementId 广告位id
             */
            LogUtil.w(TAG, "SigMob: video ad play error: " + error.toString());
            // A playback error becomes a show failure with code 2600, passing the placement id
            // rather than the error text.
            callShowFailedEvent(2600, placementId);
        }

        @Override
        public void onFullScreenVideoAdPlayStart(String placementId) {
            LogUtil.i(TAG, "SigMob: video ad play start.");
            callAdEvent(4);
        }

        @Override
        public void onFullScreenVideoAdPreLoadFail(String placementId) {
            /**
             * 广告预加载失败时会触发该方法
             * @param placementId 广告位id
             */
            LogUtil.w(TAG, "SigMob: video ad preload failed: " + placementId);
            callLoadFailedEvent(1800, placementId);
        }

        @Override
        public void onFullScreenVideoAdPreLoadSuccess(String placementId) {
//			调用WindAds的loadAd()方法时才会触发onFullScreenVideoAdLoadSuccess()
//			调用preLoadAd()方法时，则只会触发onFullScreenVideoAdPreLoadSuccess()
            LogUtil.d(TAG, "SigMob: video ad preload success: " + placementId);
        }
    }
}
