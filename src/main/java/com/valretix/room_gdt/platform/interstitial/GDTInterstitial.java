/*
 * Loads and shows interstitials through the older InterstitialAD API. preload checks its inputs,
 * builds a new InterstitialAD from the app key and block id, attaches a GDTListener and calls
 * loadAD. show then displays that object on the main thread. The listener sets statusCode to 2
 * when an ad arrives, 3 when it opens and 4 when loading fails, and forwards each event to the
 * InterstitialAdEventListener. No GDTManager initialisation happens here; the app key goes
 * straight into the ad object.
 */
package com.valretix.room_gdt.platform.interstitial;

import android.app.Activity;
import android.os.Looper;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 采用loadAD的方式，加载插屏广告。
 * */
@IChannel(key = "GDT", type = "Interstitial")
public class GDTInterstitial extends BaseInsertPlatform {

    /** 日志打印用的TAG */
    private static final String TAG = "ValretixAds_" + GDTInterstitial.class.getSimpleName();
    /** GDT插屏广告的名字 */
    private static final String NAME = "GDT";
    /** GDT的插屏广告版本 */
    private static final String VERSION = "4.211.1081";
    /** mobgi广告平台的回调对象 */
    private InterstitialAdEventListener mListener;

    /**
     * This is the only status the instance has, and getStatusCode returns it whatever block id is
     * asked for. It is 0 until the first accepted preload sets it to 1.
     */
    private int statusCode = 0;
    /** 平台的appkey */
    private String mAppkey = "";
    /** 平台的三方广告位id */
    private String mBlockId = "";
    /** 我们自己的广告位id */
    private String mOurBlockId = "";
    /** GDT平台的插屏广告管理类 */
    private InterstitialAD mInterstitialAD;
    /** GDT平台的插屏广告回调，对InterstitialADListener进行封装 */
    private GDTListener mGdtListener;

    @Override
    public void preload(Activity activity, String appKey, String blockId,
            String our_appKey, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload GDT : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");

        // Both fields are set before validation, so even a rejected preload replaces the listener
        // and our block id.
        mListener = listener;
        mOurBlockId = ourBlockId;
        // Checks run in order (our block id, app key, third-party block id, activity), and the
        // first one returning true stops the rest.
        boolean abortQuest = checkStringEmpty(mListener, ourBlockId, 2, ourBlockId) ||
                checkStringEmpty(mListener, ourBlockId, 1, appKey) ||
                checkStringEmpty(mListener, ourBlockId, 3, blockId) ||
                isActivityNull(mListener, ourBlockId, activity);
        if (abortQuest) {
            return;
        }

        mAppkey = appKey;
        mBlockId = blockId;
        reportEvent("03");
        statusCode = 1;
        // A new ad object is created on every accepted preload, replacing any earlier one, even
        // one that has loaded but not yet been shown.
        mInterstitialAD = new InterstitialAD(activity, mAppkey, mBlockId);
        mGdtListener = new GDTListener();
        // The listener is attached before loadAD, so load results go to this GDTListener.
        mInterstitialAD.setADListener(mGdtListener);

        mInterstitialAD.loadAD();
    }

    @Override
    public void show(Activity activity, String ourAppKey, final String ourBlockId) {
        LogUtil.i(TAG, "GDT show: " + ourAppKey + " " + ourBlockId);
        // An empty block id is reported as a failure and nothing is shown.
        if (checkStringEmpty(mListener, mOurBlockId, 2, ourBlockId)) {
            return;
        }
        // This is stored only after the check, so a rejected show keeps the previous id.
        mOurBlockId = ourBlockId;
        // The show event is reported before the null check, so it is sent even when the request
        // then fails with "ad not loaded".
        reportEvent("14");
        // This failure leaves statusCode unchanged and uses INTERNAL_ERROR rather than a show
        // error.
        if (mInterstitialAD == null) {
            if (mListener != null) {
                mListener.onAdFailed(ourBlockId, ValretixAdsError.INTERNAL_ERROR, "ad not loaded");
            }
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // mInterstitialAD was created by an earlier preload at this point.
            mInterstitialAD.show(activity);
        } else {
            // The posted task reads mInterstitialAD when it runs, so a preload that replaces the
            // object in between changes which ad is shown.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                        mInterstitialAD.show(activity);
                }
            });
        }
    }

    /**
     * 上报事件
     * @param eventType 上报事件的类型
     */
    private void reportEvent(String eventType) {
        // dspId is "GDT" when platformPriceLevel is zero or less, and "GDT" plus the level
        // otherwise; level 2 gives "GDT2".
        String dspId = platformPriceLevel <= 0 ? NAME : NAME + platformPriceLevel;
        ReportHelper.Builder builder = new ReportHelper.Builder().setEventType(eventType).setDspId(dspId)
                .setDspVersion(VERSION).setBlockId(mOurBlockId).setThirdBlockID(mBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    @Override
    public int getStatusCode(String blockId) {
        // The blockId argument is not used.
        return statusCode;
    }

    @Override
    public boolean isSDKIncluded() {
        return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
    }

    /**
     * GDT平台的插屏广告回调，control和统一广告回调
     */
    public class GDTListener implements InterstitialADListener {

        /**
         * 广告加载成功上报
         */
        @Override
        public void onADReceive() {
            // Status 2 is set before onCacheReady, so the listener already sees the ad as ready.
            statusCode = 2;
            reportEvent("04");
            if (mListener != null) {
                mListener.onCacheReady(mOurBlockId);
            }

        }

        @Override
        public void onNoAD(AdError error) {
            // SDK load errors become INTERNAL_ERROR, with the SDK's code and message in the text.
            LogUtil.e(TAG, "GDT errorcode： " + error.getErrorCode()+"   "+ error.getErrorMsg());
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR,
                        "code:"+error.getErrorCode()+"   message:"+error.getErrorMsg());
            }
        }

        @Override
        public void onADOpened() {
            // Opening sets status 3 and passes NAME to onAdShow, without a report event.
            statusCode = 3;
            if (mListener != null) {
                mListener.onAdShow(mOurBlockId,NAME);
            }
        }

        @Override
        public void onADExposure() {
            reportEvent("05");
        }

        /**
         * 下面是control上报和统一广告回调
         */
        @Override
        public void onADClicked() {
            reportEvent("06");
            if (mListener != null) {
                mListener.onAdClick(mOurBlockId);
            }
        }

        @Override
        public void onADClosed() {
            reportEvent("07");
            if (mListener != null) {
                mListener.onAdClose(mOurBlockId);
            }
        }

        /**
         * Leaving the app through the ad changes no state and sends no report.
         */
        @Override
        public void onADLeftApplication() {
        }
    }
}
