/*
 * Loads and shows one Toutiao express interstitial ad as a pluggable interstitial channel, and
 * reports its life cycle to an event listener and to the report helper. preload checks and stores
 * its inputs. On the UI thread it then gets the shared SDK manager, creates a native loader and
 * calls loadAd, which requests one ad, binds its callbacks through bindAdListener and renders it.
 * The ad counts as ready only when rendering succeeds; show then displays it on the UI thread.
 * statusCode and mOurBlockId are shared by these steps and by the SDK callbacks, so getStatusCode
 * and each report reflect the latest change.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.common.utils.ScreenUtil;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.util.List;

/**
 * 头条插屏2.0
 */
@SuppressWarnings("unused")
@IChannel(key = "Toutiao_V2", type = "Interstitial")
public class Toutiao2Interstitial extends BaseInsertPlatform {

    private static final String TAG = "ValretixAds_Toutiao2Interstitial";

    public static final String NAME = "Toutiao";
    /**
     * Sent as the DSP version with every report event.
     */
    public static final String VERSION = "3.0.0.4";

    private static final int DEFAULT_AD_CONTAINER_WIDTH = 320;
    private static final int DEFAULT_AD_CONTAINER_HEIGHT = 480;

    /**
     * Becomes 1 when loading starts, 2 once the ad renders, 3 when it is shown and 4 on any
     * failure; nothing sets it back to 0.
     */
    private int statusCode = 0;
    private String mAppkey = "";
    private String mBlockId = "";
    private String mOurBlockId = "";
    private Context mContext;
    private TTAdNative mTTAdNative;
    /**
     * Holds the most recently loaded ad; a newer load destroys and replaces it, and show displays
     * whichever ad is held here.
     */
    private TTNativeExpressAd mTTInteractionAd;
    private TTAdManager mTTAdManager;
    private InterstitialAdEventListener mListener;
    /**
     * Set just before render so the render callbacks can log how many milliseconds rendering took.
     */
    private long startTime;
    /**
     * 广告的宽度，单位是 DP
     */
    private int mAcceptedWidth;

    /**
     * The block id argument is ignored; one status is kept per instance, whatever id is asked for.
     */
    @Override
    public int getStatusCode(String ourBlockId) {
        return statusCode;
    }

    @Override
    public void preload(final Activity activity, final String appKey, final String blockId,
                        String appSecret, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload Toutiao2.0 : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
        // The listener and our block id are stored before validation because every check is given
        // them; the first check tests our block id itself.
        mListener = listener;
        mOurBlockId = ourBlockId;
        boolean isFailed = checkStringEmpty(mListener, mOurBlockId,
                2,
                mOurBlockId);
        // Because of the short-circuit ||, each later check runs only if all earlier ones passed,
        // so checking stops at the first failure.
        isFailed = isFailed || checkStringEmpty(mListener, mOurBlockId,
                1, appKey);
        isFailed = isFailed || checkStringEmpty(mListener, mOurBlockId,
                3, blockId);
        isFailed = isFailed || isActivityNull(mListener, mOurBlockId, activity);
        // When a check fails, nothing else is stored and the status is left as it was.
        if (isFailed) {
            return;
        }

        mListener = listener;
        mContext = activity.getApplicationContext();
        mBlockId = blockId;
        mAppkey = appKey;
        // 宽度设置成屏幕宽度的72%
        mAcceptedWidth = (int) (ScreenUtil.getScreenWidthDP(activity) * 0.72f);
        // For example, a 400 dp screen gives (int)(400 * 0.72) = 288 dp, while a computed width of
        // 0 falls back to 320.
        if (mAcceptedWidth <= 0) {
            // 取不到屏幕宽度时使用默认宽度
            mAcceptedWidth = DEFAULT_AD_CONTAINER_WIDTH;
        }
        // Event 03 is reported and the status set to 1 before the asynchronous load begins, so a
        // caller polling getStatusCode sees loading at once.
        reportEvent("03");
        statusCode = 1;
        // Manager lookup, loader creation and the load request all run on the activity's UI
        // thread; the activity is passed to createAdNative, while only the application context is
        // kept in a field.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String appName = PackageUtil.getAppName(mContext);
                mTTAdManager = ToutiaoManagerHolder.getInstance(appKey, appName, mContext);
                // A null manager ends the load here with status 4 and a third-party error.
                if (mTTAdManager != null) {
                    mTTAdNative = mTTAdManager.createAdNative(activity);
                    loadAd();
                } else {
                    LogUtil.e(TAG, "Toutiao2.0: Ad platform is not available.");
                    statusCode = 4;
                    if (mListener != null) {
                        mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad platform is not available.");
                    }
                }
            }
        });
    }

    /**
     * Needs mTTAdNative to be set, so it is only called from preload after createAdNative. It
     * requests exactly one express interstitial sized to mAcceptedWidth dp; success or failure
     * arrives through the listener below.
     */
    private void loadAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mBlockId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(mAcceptedWidth, 0)
                .setImageAcceptedSize(640, 320)
                .setUserID("user123")   // 用户id
                .build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String msg) {
                // Code 40018 also writes a package-name mismatch message under a separate log tag;
                // any error code then ends the load with status 4 and an internal error that
                // carries the code and message.
                if (i == 40018) {
                    Log.e("tag_valretix", "Toutiao2.0: The package names do not match." + msg);
                }
                LogUtil.d(TAG, "onError:" + i + "   " + msg);
                statusCode = 4;
                if (mListener != null) {
                    mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + i + "   message:" + msg);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is treated as a failed load even though the SDK called the
                // success callback.
                if (ads == null || ads.size() == 0) {
                    statusCode = 4;
                    if (mListener != null) {
                        mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad load method is invoked, but ad data list is empty.");
                    }
                    return;
                }
                LogUtil.d(TAG, "onInteractionAdLoad");
                // Any earlier ad is destroyed before it is replaced, so only one ad is held at a
                // time.
                if (mTTInteractionAd != null) {
                    mTTInteractionAd.destroy();
                }
                mTTInteractionAd = ads.get(0);
                // Callbacks are bound before render is called so the render success or failure
                // callback reaches them; the ad is reported ready only from onRenderSuccess, not
                // here.
                bindAdListener(mTTInteractionAd);
                startTime = System.currentTimeMillis();
                mTTInteractionAd.render();
            }
        });
    }

    /**
     * Turns the ad's interaction and render callbacks into status changes, report events and
     * listener calls, and attaches a download listener only for the download interaction type.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                LogUtil.d(TAG, "onAdDismiss");
                // Dismissal reports event 07 and notifies close, but leaves the status at its last
                // value.
                reportEvent("07");
                if (mListener != null) {
                    mListener.onAdClose(mOurBlockId);
                }
            }

            @Override
            public void onAdClicked(View view, int i) {
                LogUtil.d(TAG, "onAdClicked");
                reportEvent("06");
                if (mListener != null) {
                    mListener.onAdClick(mOurBlockId);
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                LogUtil.d(TAG, "onAdShow");
                // Showing moves the status to 3 and reports event 05 before the listener is told,
                // together with the platform name.
                statusCode = 3;
                reportEvent("05");
                if (mListener != null) {
                    mListener.onAdShow(mOurBlockId, NAME);
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                LogUtil.w(TAG, "render fail:" + (System.currentTimeMillis() - startTime));
                // A render failure ends the attempt with status 4 and a third-party error; no
                // report event is sent.
                statusCode = 4;
                if (mListener != null) {
                    mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad render failed.");
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.d(TAG, "render suc:" + (System.currentTimeMillis() - startTime) + ", width=" + width + ", height=" + height);
                // This is the ready point: status 2, event 04 and onCacheReady all happen only
                // after rendering succeeds.
                statusCode = 2;
                reportEvent("04");
                if (mListener != null) {
                    mListener.onCacheReady(mOurBlockId);
                }
            }
        });

        // 4 为下载类互动广告
        if (ad.getInteractionType() != 4) {
            return;
        }
        //只有在互动广告内容是app的情况下，才需要设置监听
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

        });
    }

    /**
     * Uses the ad held from the last load; the blockId argument is not read, only ourBlockId.
     */
    @Override
    public void show(final Activity activity, String blockId, final String ourBlockId) {
        LogUtil.i(TAG, "Toutiao2.0 show: " + ourBlockId);
        // When ourBlockId is empty, the check is given the id stored by preload and nothing is
        // shown.
        if (checkStringEmpty(mListener, mOurBlockId, 2,
                ourBlockId)) {
            return;
        }
        // Replacing the stored id makes all later callbacks and reports for this ad carry the id
        // passed to show.
        mOurBlockId = ourBlockId;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTTInteractionAd != null) {
                    try {
                        mTTInteractionAd.showInteractionExpressAd(activity);
                        // Event 14 is reported only if the show call returns without throwing; a
                        // thrown exception becomes status 4 and a show error instead.
                        reportEvent("14");
                    } catch (Exception e) {
                        LogUtil.e(TAG, "Unknown error : " + e.toString());
                        statusCode = 4;
                        if (mListener != null) {
                            mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Unknown error : " + e.toString());
                        }
                    }
                } else {
                    // With no loaded ad, show fails at once with status 4, whatever the current
                    // status is.
                    LogUtil.e(TAG, "Unknown error : TTInteractionAd is null or status code != STATUS_CODE_READY");
                    statusCode = 4;
                    if (mListener != null) {
                        mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, "Unknown error!");
                    }
                }
            }
        });
    }

    /**
     * Builds one report from the event code and the current ids. The DSP id is the platform name,
     * with platformPriceLevel appended when it is above 0: level 0 gives Toutiao and level 2 gives
     * Toutiao2.
     */
    private void reportEvent(String eventType) {
        String dspId = platformPriceLevel <= 0 ? NAME : NAME + platformPriceLevel;
        ReportHelper.Builder reportBuilder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(dspId)
                .setDspVersion(VERSION)
                .setBlockId(mOurBlockId)
                .setThirdBlockID(mBlockId);
        ReportHelper.getInstance().reportInterstitial(reportBuilder);
    }

    /**
     * The answer comes from ToutiaoManagerHolder, not from this instance's state.
     */
    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

}
