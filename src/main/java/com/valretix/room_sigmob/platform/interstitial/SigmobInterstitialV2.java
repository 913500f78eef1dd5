/*
 * Serves Sigmob rewarded-video ads through the host interstitial contract under the channel key
 * "Sigmob_V2". preload checks its inputs, stores the listener and the Sigmob block id, reports an
 * event and marks the status as loading. On the UI thread it then initialises the Sigmob
 * controller, attaches a new VideoAdListener to the shared WindRewardedVideoAd and loads with a
 * cached request. VideoAdListener updates mStatusCode and forwards load, show, click, close and
 * error events to the host, and it also calls onCacheReady on load success. show checks readiness
 * for the stored block id and plays with the cached request, so a successful preload has to come
 * first.
 */
package com.valretix.room_sigmob.platform.interstitial;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_sigmob.platform.thirdparty.SigMobController;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

@IChannel(key = "Sigmob_V2", type = "Interstitial")
public class SigmobInterstitialV2 extends BaseInsertPlatform {
    public final String NAME = "Sigmob";
    /**
     * Sent with every report as the DSP version.
     */
    public final String VERSION = "2.18.3";
    private static final String TAG = "ValretixAds_SigmobInterstitialV2";


    /**
     * Set before validation so that the input checks receive it.
     */
    private InterstitialAdEventListener mListener;
    private String mBlockId = "";
    private String mOurBlockId = "";
    // 0 idle, 1 loading, 2 ready, 3 closed, 4 failed
    private int mStatusCode = 0;

    /**
     * Cached across preloads and compared through mRequestBlockId, which records the block id the
     * request was built for.
     */
    private WindRewardAdRequest mRewardRequest;
    private String mRequestBlockId;

    @Override
    public void preload(final Activity activity, final String appKey, final String blockId, final String theAppSecret, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Sigmob_V2 : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
        mListener = listener;
        mOurBlockId = ourBlockId;
        // If any check returns true, preload stops here, the status is left unchanged and no load
        // starts.
        if (checkStringEmpty(mListener, ourBlockId, 2, ourBlockId) || checkStringEmpty(mListener, ourBlockId, 1, appKey) || checkStringEmpty(mListener, ourBlockId, 3, blockId) || isActivityNull(mListener, ourBlockId, activity)) {
            return;
        }

        mListener = listener;
        // Set only after validation, so show and reports keep using the last accepted placement
        // id.
        mBlockId = blockId;

        reportEvent("03");
        // Status 1 is set on the calling thread before the UI task runs, so getStatusCode reports
        // loading at once.
        mStatusCode = 1;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SigMobController.getInstance().init(activity.getApplication(), theAppSecret, appKey);

                WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
                // Each preload attaches a new listener instance to the shared ad object, replacing
                // the previous one.
                windRewardedVideoAd.setWindRewardedVideoAdListener(new VideoAdListener());
                // The request is kept and rebuilt only when a preload uses a different blockId.
                if (null == mRewardRequest || !blockId.equals(mRequestBlockId)) {
                    // Example: preload with "A" builds a request, a second preload with "A" reuses
                    // it, and a preload with "B" replaces it and sets mRequestBlockId to "B".
                    mRewardRequest = new WindRewardAdRequest(blockId, "User123", null);
                    mRequestBlockId = blockId;
                }
                // Loading always uses mRewardRequest, and show plays that same object, so both
                // refer to the latest preload's block id.
                windRewardedVideoAd.loadAd(mRewardRequest);
            }
        });
    }

    @Override
    public void show(final Activity activity, final String blockId, final String ourBlockId) {
        LogUtil.i(TAG, "Sigmob show: " + ourBlockId);
        mOurBlockId = ourBlockId;

        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    WindRewardedVideoAd windRewardedVideoAd = WindRewardedVideoAd.sharedInstance();
                    // Readiness is checked for mBlockId from the last accepted preload, not for
                    // the blockId passed to show.
                    boolean isReady = windRewardedVideoAd.isReady(mBlockId);
                    if (isReady) {
                        reportEvent("14");
                        windRewardedVideoAd.show(activity, mRewardRequest);
                    } else {
                        // If the ad is not ready, the status becomes 4 and SHOW_ERROR is sent
                        // under the ourBlockId given to this call.
                        mStatusCode = 4;
                        if (mListener != null) {
                            mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Unknown error!");
                        }
                    }
                }
            });
        } catch (Exception e) {
            // When show is already on the UI thread, runOnUiThread runs the task at once, so an
            // exception inside it is caught here too; otherwise only posting errors land here.
            e.printStackTrace();
            LogUtil.e(TAG, "Unknown error : TTInteractionAd is null or status code != STATUS_CODE_READY");
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Unknown error!");
            }
        }
    }

    @Override
    public int getStatusCode(String blockId) {
        // One status is kept per instance, so the blockId argument is ignored and the last value
        // set is returned.
        return mStatusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return SigMobController.isSDKIncluded();
    }

    private void reportEvent(String eventType) {
        // Reports use the fixed DSP id "Sigmob_V2" together with mOurBlockId and mBlockId as they
        // are at the time of the call.
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId("Sigmob_V2")
                .setDspVersion(VERSION)
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    /**
     * Callbacks here set mStatusCode to 2 on load success, 3 on close and 4 on any preload, load
     * or play error; play start and click only report an event and notify the host.
     */
    private class VideoAdListener implements WindRewardedVideoAdListener {

        @Override
        public void onVideoAdLoadSuccess(String s) {
            LogUtil.i(TAG, "SigMob: video ad load success.");
            // Load success marks the ad ready, reports it, and tells the host through onCacheReady
            // that the ad can be shown.
            mStatusCode = 2;
            reportEvent("04");
            if (mListener != null) {
                mListener.onCacheReady(mOurBlockId);
            }
        }

        @Override
        public void onVideoAdPreLoadSuccess(String s) {
            LogUtil.d(TAG, "SigMob: video ad preload success: " + s);
        }

        @Override
        public void onVideoAdPreLoadFail(String s) {
            LogUtil.w(TAG, "SigMob: video ad preload failed: " + s);
            // A preload failure is reported as INTERNAL_ERROR with Sigmob's raw message.
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, s);
            }
        }

        @Override
        public void onVideoAdPlayStart(String s) {
            LogUtil.i(TAG, "SigMob: video ad play start.");
            reportEvent("05");
            if (mListener != null) {
                // The platform name given to the host matches the DSP id used in reports.
                mListener.onAdShow(mOurBlockId, "Sigmob_V2");
            }
        }

        @Override
        public void onVideoAdPlayEnd(String s) {
            LogUtil.d(TAG, "SigMob: video ad play end: " + s);
        }

        @Override
        public void onVideoAdClicked(String s) {
            LogUtil.d(TAG, "SigMob: video ad clicked.");
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
            // The reward info is only logged, so closing sets status 3 and calls onAdClose without
            // inspecting it.
            LogUtil.i(TAG, "SigMob: video ad closed: " + windRewardInfo);
            mStatusCode = 3;
            reportEvent("07");
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }

        @Override
        public void onVideoAdLoadError(WindAdError windAdError, String s) {
            LogUtil.w(TAG, "SigMob: video ad load error: " + windAdError.toString());
            // Load errors are sent as INTERNAL_ERROR and play errors below as SHOW_ERROR, and both
            // set status 4.
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, windAdError.toString());
            }
        }

        @Override
        public void onVideoAdPlayError(WindAdError windAdError, String s) {
            LogUtil.w(TAG, "SigMob: video ad play error: " +windAdError.toString());
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, windAdError.toString());
            }
        }
    }
}
