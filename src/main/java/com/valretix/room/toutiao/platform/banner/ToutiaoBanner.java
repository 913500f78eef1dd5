/*
 * Loads and shows a non-template banner from the ad SDK for BaseBannerPlatform. load() gets the
 * SDK manager from ToutiaoManagerHolder on the UI thread and requests one banner. The loaded
 * TTBannerAd is stored in mTTBannerAd and reported at once with event 2. show() takes that ad's
 * view, sets its slide interval and its click, show and dislike listeners, and places the view in
 * the caller's container. The isShow flag, reset by each show(), limits display reporting to one
 * event per show() call.
 */
package com.valretix.room.toutiao.platform.banner;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.PackageUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoManagerHolder;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

/**
 * 头条banner广告
 */
@IChannel(key = "Toutiao", type = "Banner")
public class ToutiaoBanner extends BaseBannerPlatform {

    public static final String TAG = "ValretixAds_" + ToutiaoBanner.class.getSimpleName();

    public static final int DEFAULT_WIDTH = 640;
    public static final int DEFAULT_HEIGHT = 100;

    /**
     * Set by onBannerAdLoad, read by show(), and replaced on each successful load.
     */
    public TTBannerAd mTTBannerAd;
    public TTAdNative mTTAdNative;
    public TTAdManager mTTAdManager;

    /**
     * False at the start of each show(); the first onAdShow sets it and raises event 4, and later
     * calls only log.
     */
    public boolean isShow;


    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // Creates a new manager on each call; load() in this class gets its manager from
        // ToutiaoManagerHolder instead.
        return new ToutiaoSDKManager();
    }

    @Override
    public void load() {
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String appName = PackageUtil.getAppName(getContext());
                // All of load(), including getting the manager with mAppKey and the app name, runs
                // on the UI thread; a null manager fails the load with 1003.
                mTTAdManager = ToutiaoManagerHolder.getInstance(mAppKey, appName, getContext());

                if (mTTAdManager != null) {
                    mTTAdNative = mTTAdManager.createAdNative(getContext());

                    // The 640 by 100 defaults serve only as the accepted image size; no express
                    // view size is set.
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(mThirdPartyBlockId)
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setImageAcceptedSize(DEFAULT_WIDTH, DEFAULT_HEIGHT)
                            .setUserID("user123")//用户id
                            .build();

                    mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
                        @Override
                        public void onError(int code, String message) {
                            // Code 40018 adds an error log that blames a package name mismatch;
                            // every error becomes load failure 1800 with the SDK code and message.
                            if (code == 40018) {
                                Log.e("tag_valretix", "TT: The package names do not match." + message);
                            }
                            LogUtil.w(TAG, "#onError, errorCode " + code + ", msg " + message);
                            callLoadFailedEvent(1800, "" + code + " " + message);
                        }

                        @Override
                        public void onBannerAdLoad(TTBannerAd ad) {
                            LogUtil.d(TAG, "#onBannerAdLoad");
                            // There is no render step, so the ad counts as loaded as soon as it
                            // arrives.
                            mTTBannerAd = ad;
                            callAdEvent(2);
                        }
                    });
                } else {
                    callLoadFailedEvent(1003, "Ads provider init fail.");
                }
            }
        });
    }

    @Override
    public void show(final ViewGroup container) {
        // Posted through the Activity's runOnUiThread, so the listener setup and view changes
        // happen on the UI thread.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final View bannerView = mTTBannerAd.getBannerView();
                if (bannerView == null) {
                    LogUtil.w(TAG, "AD is ready, but view is null");
                    callShowFailedEvent(2010, "ad view is invalid");
                    return;
                }

                // Reset before the listeners are attached so that this show() can report its first
                // display.
                isShow = false;
                report(4100);

                mTTBannerAd.setSlideIntervalTime(getRealInterval());
                mTTBannerAd.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.d(TAG, "onAdClicked, type is " + type);
                        callAdEvent(8);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtil.d(TAG, "onAdShow, type is " + type);
                        if (!isShow) {
                            isShow = true;
                            callAdEvent(4);
                        }
                    }
                });


                // Choosing a dislike option removes the banner and raises event 16 only when
                // isShowCloseButton() is true.
                mTTBannerAd.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        LogUtil.d(TAG, String.format("Show close button %s, close value %s. ", isShowCloseButton(), value));
                        if (isShowCloseButton()) {
                            container.removeAllViews();
                            callAdEvent(16);
                        }
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.d(TAG, "onCancel");
                    }

                    @Override
                    public void onRefuse() {
                        LogUtil.d(TAG, "onRefuse: ");
                    }
                });

                // The container is emptied first so that it holds only this banner, filling it.
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);
                container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    /**
     * banner广告刷新时间，限制在5-120之间
     *
     * @return 刷新间隔
     */
    @Override
    public int getRealInterval() {
        // Example: 2 becomes 5, 300 becomes 120, and 30 stays; the result goes to
        // setSlideIntervalTime in show().
        int interval = getExtraParams().getInterval();
        if (interval < 5) {
            interval = 5;
        } else if (interval > 120) {
            interval = 120;
        }
        return interval;
    }

    @Override
    public String getPlatformVersion() {
        return "3.4.1.2";
    }

    @Override
    public String getThirdPartyName() {
        return "Toutiao";
    }
}
