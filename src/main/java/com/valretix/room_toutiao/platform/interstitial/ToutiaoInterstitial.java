/*
 * Loads and shows one Toutiao interstitial through the SDK's TTInteractionAd API as a pluggable
 * interstitial channel, and reports its life cycle to an event listener and to the report helper.
 * The constructor fixes the requested image size from the screen's pixel width. preload checks and
 * stores its inputs, then on the UI thread gets the shared SDK manager, creates a loader and calls
 * loadAd. The ad is marked ready as soon as it loads, and show then displays it on the UI thread.
 * statusCode, mOurBlockId and the held ad are shared by these calls and the SDK callbacks.
 */
package com.valretix.room_toutiao.platform.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.common.utils.ScreenUtil;
import com.valretix.common.utils.StringUtil;
import com.valretix.core.ClientProperties;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.platform.core.LogMsgConstants;
import com.valretix.platform.interstitial.BaseInsertPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

/**
 * 头条插屏
 */
@IChannel(key = "Toutiao", type = "Interstitial")
public class ToutiaoInterstitial extends BaseInsertPlatform {

    private static final String TAG = "ValretixAds_ToutiaoInterstitial";

    public static final String NAME = "Toutiao";
    /**
     * Sent as the DSP version with every report event.
     */
    public static final String VERSION = "3.0.0.4";

    /**
     * Becomes 1 when loading starts, 2 when an ad loads, 3 when it is shown and 4 on any failure;
     * nothing sets it back to 0.
     */
    private int statusCode = 0;
    private String mAppkey = "";
    private String mBlockId = "";
    private String mOurBlockId = "";
    private Context mContext;
    private TTAdNative mTTAdNative;
    /**
     * Set only by a successful load and read by show.
     */
    private TTInteractionAd mTTInteractionAd;
    private TTAdManager mTTAdManager;
    private InterstitialAdEventListener mListener;
    /**
     * Image size in pixels requested from the SDK, chosen once in the constructor.
     */
    private int mAcceptedWidth;
    private int mAcceptedHeight;

    /**
     * Reads the screen width in pixels through ClientProperties.sApplicationContext at
     * construction time. Below 720 asks for 600x900, 720 to 1079 for 800x1200, and 1080 or more
     * for 1200x1800. For example, a 1080-pixel screen gets 1200x1800; every choice keeps height at
     * 1.5 times width.
     */
    public ToutiaoInterstitial() {
        // 按屏幕宽度选择广告图片尺寸
        int width = ScreenUtil.getScreenWidth(ClientProperties.sApplicationContext);
        if (width < 720) {
            mAcceptedWidth = 600;
            mAcceptedHeight = 900;
        } else if (width < 1080) {
            mAcceptedWidth = 800;
            mAcceptedHeight = 1200;
        } else {
            mAcceptedWidth = 1200;
            mAcceptedHeight = 1800;
        }
        LogUtil.d(TAG, "Screen width : " + width);
    }

    /**
     * The block id argument is ignored; one status is kept per instance, whatever id is asked for.
     */
    @Override
    public int getStatusCode(String ourBlockId) {
        return statusCode;
    }

    @Override
    public void preload(final Activity activity, final String appKey, final String blockId, String appSecret, String ourBlockId, InterstitialAdEventListener listener) {
        LogUtil.i(TAG, "preload toutiao : [appKey=" + appKey + ",blockId=" + blockId + ",ourBlockId=" + ourBlockId + "]");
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
        if (isFailed) {
            return;
        }

        mListener = listener;
        mContext = activity.getApplicationContext();
        mBlockId = blockId;
        mAppkey = appKey;
        // Event 03 is reported and the status set to 1 before the asynchronous load begins, so a
        // caller polling getStatusCode sees loading at once.
        reportEvent("03");
        statusCode = 1;
        // Manager lookup, loader creation and the load request all run on the activity's UI
        // thread, with the application context used for the app name and the manager.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String appName = PackageUtil.getAppName(activity.getApplicationContext());
                mTTAdManager = ToutiaoManagerHolder.getInstance(appKey, appName, activity.getApplicationContext());
                // A null manager ends the load here with status 4 and a third-party error.
                if (mTTAdManager != null) {
                    mTTAdNative = mTTAdManager.createAdNative(activity);
                    loadAd();
                } else {
                    LogUtil.e(TAG, "Toutiao: Ad platform is not available.");
                    statusCode = 4;
                    if (mListener != null) {
                        mListener.onAdFailed(mOurBlockId, ValretixAdsError.THIRD_PARTY_ERROR, "Ad platform is not available.");
                    }
                }
            }
        });
    }

    /**
     * Needs mTTAdNative from preload. It requests one interaction ad at the image size picked in
     * the constructor; the outcome arrives through the listener below.
     */
    private void loadAd() {
        LogUtil.d(TAG, "Width : " + mAcceptedWidth + ", Height : " + mAcceptedHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mBlockId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(mAcceptedWidth, mAcceptedHeight)
                .setUserID("user123")   // 用户id
                .build();
        mTTAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int i, String msg) {
                // Code 40018 also writes a package-name mismatch message under a separate log tag;
                // any error code then ends the load with status 4 and an internal error that
                // carries the code and message.
                if (i == 40018) {
                    Log.e("tag_valretix", "Toutiao: The package names do not match." + msg);
                }
                LogUtil.d(TAG, "onError:" + i + "   " + msg);
                statusCode = 4;
                if (mListener != null) {
                    mListener.onAdFailed(mOurBlockId, ValretixAdsError.INTERNAL_ERROR, "code:" + i + "   message:" + msg);
                }
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                LogUtil.d(TAG, "onInteractionAdLoad");
                // A null ad produces no callback and leaves the status at 1. Otherwise the ad is
                // reported ready (status 2, event 04, onCacheReady) before it is stored and given
                // its interaction listener.
                if (ttInteractionAd != null) {
                    statusCode = 2;
                    reportEvent("04");
                    if (mListener != null) {
                        mListener.onCacheReady(mOurBlockId);
                    }
                    mTTInteractionAd = ttInteractionAd;
                    //设置广告互动监听回调
                    mTTInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            LogUtil.d(TAG, "onAdClicked");
                            reportEvent("06");
                            if (mListener != null) {
                                mListener.onAdClick(mOurBlockId);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            LogUtil.d(TAG, "onAdShow");
                            statusCode = 3;
                            reportEvent("05");
                            if (mListener != null) {
                                mListener.onAdShow(mOurBlockId, NAME);
                            }
                        }

                        @Override
                        public void onAdDismiss() {
                            LogUtil.d(TAG, "onAdDismiss");
                            reportEvent("07");
                            if (mListener != null) {
                                mListener.onAdClose(mOurBlockId);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Uses the ad held from the last load; the blockId argument is not read, only ourBlockId.
     */
    @Override
    public void show(final Activity activity, String blockId, final String ourBlockId) {
        LogUtil.i(TAG, "Toutiao show: " + ourBlockId);
        // An empty ourBlockId is handled here: it is logged, the status becomes 4 and a show error
        // is reported carrying that empty id.
        if (StringUtil.isEmpty(ourBlockId)) {
            String errorMsg = LogMsgConstants.getParameterEmptyLogger("OurBlockId");
            LogUtil.e(TAG, "Show error : " + errorMsg);
            statusCode = 4;
            if (mListener != null) {
                mListener.onAdFailed(ourBlockId, ValretixAdsError.SHOW_ERROR, errorMsg);
            }
            return;
        }
        // Replacing the stored id makes all later callbacks and reports for this ad carry the id
        // passed to show.
        mOurBlockId = ourBlockId;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTTInteractionAd != null) {
                    // Event 14 is reported before the show call, so it is recorded even when
                    // showInteractionAd throws; the exception then becomes status 4 and a show
                    // error.
                    reportEvent("14");
                    try {
                        mTTInteractionAd.showInteractionAd(activity);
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
