/*
 * Adapts the QYS interstitial SDK to the platform's interstitial interface and forwards SDK
 * callbacks to an InterstitialAdEventListener under our block id. preload() checks its arguments
 * and reports 03, then on the UI thread initialises the controller and builds and loads a
 * QYInterstitialAd from the two-part block id. show() later reuses that ad object on the UI
 * thread. statusCode is written by both paths and by the callbacks, and getStatusCode returns it
 * for any id.
 */
package com.valretix.room_qys.platfom.interstitial;

import android.app.Activity;

import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_qys.platfom.thirdparty.QYSController;
import com.calsator.libs.open.QYInterstitialAd;
import com.calsator.libs.open.QYInterstitialListener;

@IChannel(key = "QYS", type = "Interstitial")
public class QYSInterstitial extends BaseInsertPlatform {

    private static final String TAG = "ValretixAds_QYSInterstitial";

    /**
     * Starts at 0, becomes 1 when loading begins, 2 on SDK success and 3 after showAd(), and is
     * set to 4 by the failures inside the runnables and by the SDK error callback.
     */
    private int statusCode = 0;

    private String mAppkey = "";

    /**
     * 第三方广告位ID
     */
    private String mBlockId = "";

    /**
     * 我方广告位ID
     */
    private String mOurBlockId = "";
    /**
     * This is stored before validation so that the failure branch below can call it.
     */
    private InterstitialAdEventListener mListener;

    private QYInterstitialAd ad;

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public void preload(final Activity activity, final String appKey, final String blockId, String extra, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload toutiao : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
        mListener = listener;
        mOurBlockId = ourBlockId;
        mBlockId = blockId;
        // Each check receives the listener and our block id, and a true result from any of them
        // ends preload with a THIRD_PARTY_ERROR failure.
        if (checkStringEmpty(listener, mOurBlockId, 2, mOurBlockId)
                || checkStringEmpty(listener, mOurBlockId, 1, appKey)
                || checkStringEmpty(listener, mOurBlockId, 3, blockId)
                || isActivityNull(listener, mOurBlockId, activity)) {
            mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Invalid arguments.");
            return;
        }

        // Event 03 is reported before the UI-thread work, so it is logged even when the block id
        // later turns out to have no comma.
        reportEvent("03");
        statusCode = 1;
        // loadAd
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                QYSController.getInstance().init(activity, appKey);

                // Block id format is "id0,id1"; a missing second part fails the load.
                String[] ids = blockId.split(",");
                if (ids.length < 2) {
                    statusCode = 4;
                    if (mListener != null) {
                        mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Invalid arguments.");
                    }
                    return;
                }
                // The string "a,b" yields ids a and b, and any third part is dropped.
                ad = new QYInterstitialAd(activity, ids[0], ids[1],
                        new QYInterstitialListener() {

                            @Override
                            public void onAdSuccess() {
                                // The status is set before onCacheReady, so a listener that calls
                                // getStatusCode inside that callback already sees 2.
                                statusCode = 2;
                                reportEvent("04");

                                if (mListener != null) {
                                    mListener.onCacheReady(mOurBlockId);
                                }
                            }

                            @Override
                            public void onAdError(int i, String s) {
                                LogUtil.d(TAG, "onError:"+i+"   "+s);
                                statusCode = 4;
                                if (mListener != null) {
                                    // SDK errors map to INTERNAL_ERROR with the SDK code and
                                    // message in the text, while argument errors use
                                    // THIRD_PARTY_ERROR.
                                    mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:"+i+"   message:"+s);
                                }
                            }

                            @Override
                            public void onAdReady() {
                                LogUtil.d(TAG, "onAdReady: ");
                                reportEvent("05");
                                if (mListener != null) {
                                    mListener.onAdShow(mOurBlockId, "QYS");
                                }
                            }

                            @Override
                            public void onAdClick() {
                                LogUtil.d(TAG, "onAdClicked");
                                reportEvent("06");
                                if (mListener != null) {
                                    mListener.onAdClick(mOurBlockId);
                                }
                            }

                            @Override
                            public void onAdClose() {
                                LogUtil.d(TAG, "onAdDismiss");
                                reportEvent("07");
                                if (mListener != null) {
                                    mListener.onAdClose(mOurBlockId);
                                }
                            }
                        });
                ad.loadAd();
            }
        });

    }

    @Override
    public void show(final Activity activity, final String thirdBlockId, final String ourBlockId) {
        LogUtil.i(TAG, "QYS show: " + ourBlockId);

        // Runs regardless of statusCode; ad is null if show() comes before the UI-thread load has
        // built it, and the show then fails.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    statusCode = 4;
                    if (mListener != null) {
                        mListener.onAdFailed(mOurBlockId, ValretixAdsError.SHOW_ERROR, "no ready but call show()");
                    }
                    return;
                }
                reportEvent("14");
                ad.showAd();
                // Status 3 is set as soon as showAd() returns, not from an SDK callback.
                statusCode = 3;
            }
        });

    }

    /**
     * The dsp id carries the price level when it is positive, so level 2 gives "QYS2", while 0 or
     * below gives plain "QYS". The block ids come from the fields that preload sets.
     */
    private void reportEvent(String eventType) {

        String realDspId = (platformPriceLevel <= 0) ? "QYS" : "QYS" + platformPriceLevel;
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(realDspId)
                .setDspVersion("3.1.5")
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mBlockId);
        ReportHelper.getInstance().reportInterstitial(builder);
    }

    @Override
    public int getStatusCode(String thirdBlockIdOrAdType) {
        return statusCode;
    }


}
