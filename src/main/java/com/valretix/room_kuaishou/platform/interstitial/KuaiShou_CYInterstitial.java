/*
 * Wraps the Kuaishou SDK's full-screen video ad as a second interstitial channel, registered under
 * the key "Kuaishou_CY", and works the same way as the "Kuaishou" channel except that landscape is
 * switched off when playing. preload checks its inputs, stores the listener and ids, reports a
 * request, and then, on the UI thread, starts the SDK and requests an ad. LoadProxyListener keeps
 * the first ad returned and signals onCacheReady, or reports a failure. show plays the stored ad
 * with a ShowProxyListener attached, which turns playback events into reports and listener calls.
 * A single statusCode field, shared by all these paths, records the latest stage for
 * getStatusCode.
 */
package com.valretix.room_kuaishou.platform.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.StringUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_kuaishou.thirdparty.KuaiShouClient;

import java.util.List;

@IChannel(key = KuaiShou_CYInterstitial.NAME, type = "Interstitial")
public class KuaiShou_CYInterstitial extends BaseInsertPlatform {
    private static final String TAG = "ValretixAds_KuaiShou_CYIntestitial";
    /**
     * Used as the channel key, the base of the DSP id in reports, and the network name passed to
     * onAdShow.
     */
    public static final String NAME = "Kuaishou_CY";
    /**
     * Sent as the DSP version in every report.
     */
    public static final String VERSION = "3.1.0";
    // 0 default, 1 request, 2 ready, 3 show, 4 error
    private int statusCode = 0;
    private Context mContext;
    private String mAppkey = "";
    private String mBlockId = "";
    private InterstitialAdEventListener mListener;
    /**
     * Reports and inner-listener callbacks read this field when they fire, so the most recent
     * preload or show decides which id they carry.
     */
    private String mOurBlockId = "";
    /**
     * Stays null until a load succeeds; show needs it to be non-null and still enabled.
     */
    private KsFullScreenVideoAd mFullScreenVideoAd;

    @Override
    public void preload(final Activity activity, final String appKey, final String blockId, String id, String listenerID,
            final InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Kuaishou : [" + "appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + listenerID + "]");
        // These are stored ahead of validation, so they keep the new values even if preload
        // returns early.
        mListener = listener;
        mOurBlockId = listenerID;

        boolean parametersEdit = false;

        // Because of the || chain, the first check that returns true stops the rest, and the
        // activity check runs only when all three returned false.
        parametersEdit = checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId);
        parametersEdit = parametersEdit || checkStringEmpty(mListener, mOurBlockId, 1, appKey);
        parametersEdit = parametersEdit || checkStringEmpty(mListener, mOurBlockId, 3, blockId);

        if (!parametersEdit && isActivityNull(mListener, mOurBlockId, activity)) {
            parametersEdit = true;
        }
        // If any check returned true, preload returns with no request report, no load, and
        // statusCode unchanged.
        if (parametersEdit) {
            return;
        }

        mListener = listener;
        mContext = activity.getApplicationContext();
        // mBlockId becomes the third-party block id in reports.
        mBlockId = blockId;
        mAppkey = appKey;
        // 上报请求事件
        reportEvent("03");

        // Status 1 is set before the UI task is posted, so the request shows as pending straight
        // away.
        statusCode = 1;
        // SDK start-up and the load run on the activity's UI thread, and preload does not wait for
        // them.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This runs on every preload and lies outside the try, so only building the scene
                // and the load call are caught below.
                KuaiShouClient.initSDK(activity, appKey);

                try {
                    //blockId 快手为long,其它为string
                    KsScene scene = new KsScene.Builder(Long.parseLong(blockId)).build();
                    KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new LoadProxyListener());
                } catch (Exception e) {
                    // A non-numeric blockId, such as "abc", makes parseLong throw and is reported
                    // here as a third-party error with status 4.
                    LogUtil.e(TAG, "Unknown error for load ad: " + e.getMessage());
                    statusCode = 4;
                    if (null != mListener) {
                        mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR,
                                "Unknown error for load ad: " + e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void show(final Activity activity, final String blockId, final String ourBlockId) {
        LogUtil.i(TAG, "Kuaishou show: " + ourBlockId + " thirdparty id is " + blockId);
        // An empty ourBlockId fails at once without touching the stored ad, and the listener
        // receives that empty value.
        if (StringUtil.isEmpty(ourBlockId)) {
            String error = LogMsgConstants.getParameterEmptyLogger("OurBlockId");
            LogUtil.e(TAG, "Show error : " + error);
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, error);
            }

            return;
        }
        // This overrides the id stored by preload for all later reports and proxy callbacks.
        mOurBlockId = ourBlockId;

        // Unlike the "Kuaishou" channel, landscape is turned off in the play config.
        final KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad plays only if a load stored one and the SDK still reports it as enabled;
                // otherwise status becomes 4 with a show error.
                if (mFullScreenVideoAd != null && mFullScreenVideoAd.isAdEnable()) {
                    // 上报flush事件
                    reportEvent("14");
                    try {

                        // The listener is set before the ad is shown, so start, click and dismiss
                        // events are routed to ShowProxyListener.
                        mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new ShowProxyListener(ourBlockId, blockId));
                        mFullScreenVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);

                    } catch (Exception e) {
                        LogUtil.e(TAG, "Unknown error : " + e.getMessage());
                        statusCode = 4;
                        if (null != mListener) {
                            mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR,
                                    "Unknown error : " + e.getMessage());
                        }
                    }
                } else {
                    LogUtil.e(TAG, "Unknown error : Kuaishou Ad is null or status code != STATUS_CODE_READY");
                    statusCode = 4;
                    if (null != mListener) {
                        mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Unknown error!");
                    }
                }
            }
        });
    }

    @Override
    public int getStatusCode(String blockId) {
        // The blockId argument is ignored, and there is one status per instance.
        return statusCode;
    }

    @Override
    public boolean isSupported() {
        // Supported from Android API level 16 upward.
        return (Build.VERSION.SDK_INT >= 16);
    }

    private void reportEvent(String event) {
        // A price level of 0 or below gives "Kuaishou_CY", while a level of 3, for example, gives
        // "Kuaishou_CY3".
        String dspId = platformPriceLevel <= 0 ? KuaiShou_CYInterstitial.NAME : KuaiShou_CYInterstitial.NAME + platformPriceLevel;
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(event)
                .setDspId(dspId)
                .setDspVersion(VERSION)
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }


    /**
     * A new instance is made for each show call; its id fields are used only in log lines.
     */
    private class ShowProxyListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        private String blockId;
        private String ourBlockId;

        public ShowProxyListener(String ourBlockId, String blockId) {
            this.ourBlockId = ourBlockId;
            this.blockId = blockId;
        }

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "onAdClicked");
            // 上报click事件
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onPageDismiss() {
            LogUtil.i(TAG, "onAdClose() thirdBlock=" + blockId + ", ourBlock=" + ourBlockId);
            // 上报close事件
            reportEvent("07");
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            LogUtil.d(TAG, "onVideoPlayError: " + code + " " + extra);
            // A playback error sets status 4 and sends the code and extra joined by a space, so
            // code 5 with extra 0 gives "5 0".
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, code + " " + String.valueOf(extra));
            }
        }

        @Override
        public void onVideoPlayEnd() {
            // The end of playback is only logged; closing is handled in onPageDismiss.
            LogUtil.d(TAG, "onVideoPlayEnd: ");
        }

        @Override
        public void onVideoPlayStart() {
            LogUtil.i(TAG, "onAdShow() thirdBlock=" + blockId + ", ourBlock=" + ourBlockId);
            // Status 3 is set when playback starts, not when show is called.
            statusCode = 3;
            // 上报show事件
            reportEvent("05");
            if (mListener != null) {
                // Inside this inner class, NAME resolves to the outer constant "Kuaishou_CY".
                mListener.onAdShow(mOurBlockId, NAME);
            }
        }

        @Override
        public void onSkippedVideo() {  //跳过
            // A skip is reported but not forwarded to the listener.
            LogUtil.i(TAG, "onSkippedVideo thirdBlock=" + blockId + ", ourBlock=" + ourBlockId);
            // 上报skipped事件
            reportEvent("16");
        }
    }


    private class LoadProxyListener implements KsLoadManager.FullScreenVideoAdListener {

        @Override
        public void onError(int errorCode, String msg) {
            LogUtil.d(TAG, "onError:" + errorCode + "   " + msg);
            // A load error sets status 4 and forwards the SDK's code and message as an internal
            // error.
            statusCode = 4;
            if (mListener != null) {

                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + errorCode + "   message:" + msg);
            }
        }


        @Override
        public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
            // Only the first ad is kept, and a null or empty list is treated as a failed load with
            // status 4.
            if (adList != null && adList.size() > 0) {
                statusCode = 2;
                // 上报request_success事件
                reportEvent("04");
                // The ad is stored before onCacheReady fires, so calling show from that callback
                // works.
                mFullScreenVideoAd = adList.get(0);
                if (null != mListener) {
                    mListener.onCacheReady(mOurBlockId);
                }

            } else {
                LogUtil.d(TAG, "request success, but have not any ad can be use");
                statusCode = 4;
                if (mListener != null) {
                    mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "request success, but have not any ad can be use");
                }
            }
        }
    }
}
