/*
 * Adapts the XinYi SDK's interstitial Controller to the BaseInsertPlatform contract. preload
 * checks its arguments, reports a request event, then on the UI thread initializes the shared
 * XinYiSDKController, creates a Controller with 0 as its second argument, attaches a ProxyListener
 * and starts loading. SDK callbacks arrive on that ProxyListener, which moves statusCode through 2
 * (loaded), 3 (rendered, impression finished or closed) and 4 (failed), reports events and
 * forwards them to the caller's listener. show displays the ad only once statusCode is 2, so
 * preload must run first and its load must succeed.
 */
package com.valretix.room_xinyi.platform.interstitial;

import android.app.Activity;
import android.content.Context;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_xinyi.platform.thirdparty.XinYiSDKController;
import com.xy.sdk.Controller;
import com.xy.sdk.Listener;

/**
 * 集成讯翼
 */
@IChannel(key = "XinYi", type = "Interstitial")
public class XinYiInterstitial extends BaseInsertPlatform {
    private static final String TAG = "ValretixAds_XinYiInterstitial";

    /**
     * Listener supplied to preload; every callback below is skipped while it is null.
     */
    private InterstitialAdEventListener mListener;
    private Context mContext;
    /**
     * Returned by getStatusCode: stays 0 until preload passes its checks, is 1 while loading, 2
     * once loaded, 3 after render, impression end or close, and 4 after any failure.
     */
    private int statusCode = 0;
    /**
     * Caller-side block id sent in every report and passed to listener callbacks; show replaces it
     * with its own argument.
     */
    private String mOurBlockId = "";
    private String mBlockId = "";
    /**
     * Created only inside the UI-thread runnable in preload, so it stays null until that runnable
     * has run.
     */
    Controller mInsert;

    @Override
    public void preload(final Activity activity, String appKey, final String blockId, String appId, final String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.d(TAG, "preload XinYiInterstitial : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
        mListener = listener;
        mOurBlockId = ourBlockId;
        // The short-circuiting || stops at the first failing check, testing ourBlockId, then
        // blockId, then activity; later checks don't run once one fails.
        boolean isInvalidate = checkStringEmpty(mListener, mOurBlockId, 2, mOurBlockId);
        isInvalidate = isInvalidate || checkStringEmpty(mListener, mOurBlockId, 3, blockId);
        isInvalidate = isInvalidate || isActivityNull(mListener, mOurBlockId, activity);
        if (isInvalidate) {
            return;
        }

        mListener = listener;
        // Ids and context are stored only after validation passes, so an invalid call leaves the
        // values from any earlier preload in place.
        mContext = activity.getApplicationContext();
        mBlockId = blockId;
        // mOurBlockId and mBlockId are already set here, so the request report carries both ids.
        reportEvent("03");//上报请求
        statusCode = 1;

        // SDK init, Controller creation and load are posted to the UI thread; a show that runs
        // before this leaves mInsert null and fails.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XinYiSDKController.getInstance(activity.getApplicationContext()).init();//初始化sdk
                mInsert = new Controller(blockId, 0);//绑定xinyi广告位id
                mProxyListener = new ProxyListener();
                // The listener is attached before load so the load callbacks reach ProxyListener.
                mInsert.setListener(mProxyListener);//设置监听
                LogUtil.d(TAG, "start to load ");
                mInsert.load();//开始加载广告
            }
        });
    }

    @Override
    public void show(final Activity activity, String appId, final String ourBlockId) {
        LogUtil.d(TAG, "show :" + ourBlockId);
        // An empty ourBlockId is reported as a failure and nothing is shown.
        if (checkStringEmpty(mListener, mOurBlockId, 2, ourBlockId)) {
            return;
        }
        // From here on, reports and callbacks use the id passed to show instead of the one from
        // preload.
        mOurBlockId = ourBlockId;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The controller must exist and have finished loading (status 2) before it is
                // shown.
                if (mInsert != null && statusCode == 2) {
                    reportEvent("14");//上报显示
                    mInsert.show();//显示广告
                } else {
                    LogUtil.e(TAG, "Unknown error : Controller is null or status code != STATUS_CODE_READY");
                    // Example: show called while statusCode is still 1 ends up here, sets 4 and
                    // reports SHOW_ERROR with the id given to show.
                    statusCode = 4;
                    if (mListener != null) {
                        mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Unknown error!");
                    }
                }
            }
        });
    }

    @Override
    public int getStatusCode(String s) {
        // The argument is ignored; each instance tracks one ad.
        return statusCode;
    }

    /**
     * Builds a report with fixed DSP id and version plus mOurBlockId and mBlockId as they are at
     * call time.
     */
    private void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder();
        builder.setEventType(eventType)
                .setDspId("XinYi")
                .setDspVersion("2.2.0")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public boolean isSupported() {
        return true;
    }



    ProxyListener mProxyListener;
    /**
     * Receives mInsert's callbacks, updates statusCode, reports events and relays them to
     * mListener with mOurBlockId.
     */
    private class ProxyListener implements Listener {

        @Override
        public void onRendered() {
            LogUtil.d(TAG, "Interstitial ad  render.");
            statusCode = 3;
            reportEvent("05");
            if (mListener != null) {
                mListener.onAdShow(mOurBlockId, "XinYi");
            }
        }

        @Override
        public void onLoaded() {
            // Status 2 is the only state in which show displays the ad.
            statusCode = 2;
            reportEvent("04");
            if (mListener != null) {
                mListener.onCacheReady(mOurBlockId);
            }
        }

        @Override
        public void onImpressionFailed() {
            LogUtil.d(TAG, "onImpressionFailed: ");
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId,ValretixAdsError.SHOW_ERROR, "unknown error on show");
            }
        }

        @Override
        public void onImpressionFinished() {
            // Ends the impression by setting status 3, with no report or listener call.
            statusCode = 3;
        }

        @Override
        public void onImpressionReceivedError(int i, String s) {
            LogUtil.d(TAG, "#onError Failed to show interstitial ad, errorCode=" + i + " errorMessage=" + s);
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, i+" -- "+s);
            }
        }

        @Override
        public void onFailedToLoad(Exception e) {
            // Load failures are passed on as INTERNAL_ERROR, while display failures use
            // SHOW_ERROR.
            LogUtil.d(TAG, "#onError Failed to load interstitial ad, errorMessage=" + e.getMessage());
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, e.getMessage());
            }
        }

        @Override
        public void onLeftApplication() {

        }

        @Override
        public void onClicked() {
            LogUtil.d(TAG, "interstitial ad  click.");
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onClosed() {
            LogUtil.d(TAG, "interstitial ad close.");
            reportEvent("07");
            statusCode = 3;
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }


        @Override
        public void onOpened() {

        }


    }
}
