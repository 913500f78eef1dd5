/*
 * Adapts Sigmob full-screen video ads to the host SDK's interstitial contract under the channel
 * key "Sigmob". preload checks its inputs, stores the listener and block ids, reports an event and
 * marks the status as loading. It then moves to the UI thread, initialises the Sigmob controller
 * and starts a load on the shared WindFullScreenVideoAd with an inner listener attached. From
 * there, Sigmob callbacks drive the status field and the host listener. show checks readiness on
 * the UI thread and either plays the ad or reports a show failure, so it depends on the ad object
 * and request that the preload task creates.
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
import com.sigmob.windad.fullscreenvideo.WindFullScreenAdRequest;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;

@IChannel(key = "Sigmob", type = "Interstitial")
public class SigmobInterstitial extends BaseInsertPlatform {
    /**
     * NAME and VERSION go into every report as the DSP id and version, and NAME is also the
     * platform name passed to onAdShow.
     */
    public final String NAME = "Sigmob";
    public final String VERSION = "2.18.3";

    private static final String TAG = "ValretixAds_SigmobInterstitial";

    /**
     * Set before validation so that the input checks receive it.
     */
    private InterstitialAdEventListener mListener;
    private WindFullScreenVideoAdListener mInteractListener;
    /**
     * mBlockId is the Sigmob placement id and is sent as the third-party block id in reports.
     */
    private String mBlockId = "";
    /**
     * The host's block id, passed to every listener callback and overwritten by each preload and
     * show.
     */
    private String mOurBlockId = "";
    // 0 idle, 1 loading, 2 ready, 3 closed, 4 failed
    private int mStatusCode = 0;
    private WindFullScreenAdRequest mAdRequest;
    private WindFullScreenVideoAd mWindFullScreenVideoAd;

    @Override
    public void preload(final Activity activity, final String appKey, final String blockId, final String theAppSecret, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Sigmob : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
        mListener = listener;
        mOurBlockId = ourBlockId;
        // If any check returns true, preload stops here, the status is left unchanged and no load
        // starts.
        if (checkStringEmpty(mListener, ourBlockId, 2, ourBlockId) || checkStringEmpty(mListener, ourBlockId, 1, appKey) || checkStringEmpty(mListener, ourBlockId, 3, blockId) || isActivityNull(mListener, ourBlockId, activity)) {
            return;
        }

        mListener = listener;
        // Set only after validation passes, so a rejected preload keeps the previous placement id.
        mBlockId = blockId;

        reportEvent("03");

        // Status 1 is set on the calling thread before the UI task runs, so getStatusCode reports
        // loading at once.
        mStatusCode = 1;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Initialisation runs inside the UI task ahead of building the request, so the ad
                // object is only used after init.
                SigMobController.getInstance().init(activity.getApplication(), theAppSecret, appKey);
                mInteractListener = new FullScreenVideoAdListener();
                // A new request is built on every preload for mBlockId, with a fixed user id
                // string and no options.
                mAdRequest = new WindFullScreenAdRequest(mBlockId, "user123", null);
                mWindFullScreenVideoAd = WindFullScreenVideoAd.sharedInstance();
                // The listener is attached before loadAd so that the callbacks for this load reach
                // this adapter.
                mWindFullScreenVideoAd.setWindFullScreenVideoAdListener(mInteractListener);
                mWindFullScreenVideoAd.loadAd(mAdRequest);
            }
        });
    }

    @Override
    public void show(final Activity activity, final String blockId, String ourBlockId) {
        LogUtil.i(TAG, "Sigmob show: " + ourBlockId);
        mOurBlockId = ourBlockId;
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Readiness is checked with the blockId passed to show, and a null ad object
                    // means no preload task has run yet.
                    if (null != mWindFullScreenVideoAd && mWindFullScreenVideoAd.isReady(blockId)) {
                        reportEvent("14");
                        // The same request object that was loaded is passed to show.
                        mWindFullScreenVideoAd.show(activity, mAdRequest);
                    } else {
                        LogUtil.e(TAG, "Unknown error : TTInteractionAd is null or status code != STATUS_CODE_READY");
                        // On failure the status becomes 4 and SHOW_ERROR is reported, and the
                        // listener is null-checked because show can run before any preload has set
                        // it.
                        mStatusCode = 4;
                        if (mListener != null) {
                            mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, "The AD nor in place");
                        }
                    }
                }
            });
        } catch (Exception e) {
            // runOnUiThread runs the task immediately when show is already on the UI thread, so an
            // exception inside the task lands here too; otherwise only errors from posting the
            // task are caught.
            e.printStackTrace();
            LogUtil.e(TAG, "Unknown error : TTInteractionAd is null or status code != STATUS_CODE_READY");
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, "Unknown error!");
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
        // Fields are read when the call is made, so events after a later show carry that show's
        // ourBlockId.
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(NAME)
                .setDspVersion(VERSION)
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    /**
     * Callbacks here set mStatusCode to 2 on load success, 3 on close and 4 on preload, load or
     * play errors; play start and click only report an event and notify the host.
     */
    private class FullScreenVideoAdListener implements WindFullScreenVideoAdListener {

        @Override
        public void onFullScreenVideoAdLoadSuccess(String s) {
            LogUtil.i(TAG, "SigMob: video ad load success.");
            // Load success only marks the ad ready and reports; no host callback is made.
            mStatusCode = 2;
            reportEvent("04");
        }

        @Override
        public void onFullScreenVideoAdPreLoadSuccess(String s) {
            LogUtil.d(TAG, "SigMob: video ad preload success: " + s);
        }

        @Override
        public void onFullScreenVideoAdPreLoadFail(String s) {
            LogUtil.w(TAG, "SigMob: video ad preload failed: " + s);
            // A preload failure counts as a failed ad and reaches the host as THIRD_PARTY_ERROR,
            // with Sigmob's message prefixed.
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "TP-Error: "+ s);
            }
        }

        @Override
        public void onFullScreenVideoAdPlayStart(String s) {
            LogUtil.i(TAG, "SigMob: video ad play start.");
            reportEvent("05");
            if (mListener != null) {
                mListener.onAdShow(mOurBlockId, NAME);
            }
        }

        @Override
        public void onFullScreenVideoAdPlayEnd(String s) {
            LogUtil.d(TAG, "SigMob: video ad play end: " + s);
        }

        @Override
        public void onFullScreenVideoAdClicked(String s) {
            LogUtil.d(TAG, "SigMob: video ad clicked.");
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onFullScreenVideoAdClosed(String s) {
            LogUtil.i(TAG, "SigMob: video ad closed: " + s);
            // show does not read this status; it relies only on Sigmob's isReady.
            mStatusCode = 3;
            reportEvent("07");
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }

        @Override
        public void onFullScreenVideoAdLoadError(WindAdError windAdError, String s) {
            LogUtil.w(TAG, "SigMob: video ad load error: " + windAdError.toString());
            mStatusCode = 4;
            if (mListener != null) {
                // Sigmob's error text is passed through unchanged as the failure message.
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, windAdError.toString());
            }
        }

        @Override
        public void onFullScreenVideoAdPlayError(WindAdError windAdError, String s) {
            LogUtil.w(TAG, "SigMob: video ad play error: " + windAdError.toString());
            mStatusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, windAdError.toString());
            }
        }
    }
}
