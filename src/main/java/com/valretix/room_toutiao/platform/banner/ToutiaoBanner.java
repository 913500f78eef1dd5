/*
 * Loads and shows a classic, non-express banner through the ad SDK. load validates the keys,
 * reports event 03 and lifecycle 10, then on the main thread builds a loader and requests one
 * banner at a fixed image size. onBannerAdLoad stores the ad and reports lifecycle 11. show needs
 * that status and the ad, fetches the banner view, and sets the slide interval, the click and show
 * listeners and the dislike icon before adding the view to the container.
 */
package com.valretix.room_toutiao.platform.banner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

/**
 * TT对接平台的Banner对象
 *
 */
@IChannel(key = "Toutiao", type = "Banner")
public class ToutiaoBanner extends BaseBannerPlatform {
    private static final String TAG = "ValretixAds_" + ToutiaoBanner.class.getSimpleName();
    /**
     * Fixed accepted image size in pixels; this class reads no load params.
     */
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 100;
    private TTAdManager mTTAdManager;
    private TTAdNative mTTAdNative;
    private TTBannerAd mTTBannerAd;
    /**
     * Reset at each show so onAdShow reports event 05 and lifecycle 13 at most once per show call.
     */
    private boolean isShow = false;

    @Override
    public void load(@NonNull final Activity activity) {
        // Same key check as the express banner: a missing app key or block id ends with lifecycle
        // 12.
        if (TextUtils.isEmpty(getThirdAppKey()) || TextUtils.isEmpty(getThirdBlockId())) {
            String msg = "NullParams : [appKey=" + getThirdAppKey() + "thirdBlockId=" + getThirdBlockId() + "]";
            LogUtil.w(msg);
            refreshLifeCycle(12, msg);
            return;
        }

        final Context context = activity.getApplicationContext();
        // Event 03 is reported before the manager is obtained, so it is sent even when the
        // platform turns out to be unavailable.
        reportEvent("03");
        refreshLifeCycle(10);
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String appName = PackageUtil.getAppName(context);
                String tpAppKey = getThirdAppKey();
                mTTAdManager = ToutiaoManagerHolder.getInstance(tpAppKey, appName, context);
                if (null != mTTAdManager) {
                    // A new loader is created on every load, bound to the current activity.
                    mTTAdNative = mTTAdManager.createAdNative(activity);
                    //step3.create AD params
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(getThirdBlockId())
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setImageAcceptedSize(DEFAULT_WIDTH, DEFAULT_HEIGHT) // 单位px
                            .setUserID("user123")// tt user id
                            .build();
                    //step4.load AD
                    mTTAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
                        @Override
                        public void onError(int errorCode, String msg) {
                            // 40018 is additionally logged as a package-name mismatch before
                            // lifecycle 12.
                            if (errorCode == 40018) {
                                Log.e("tag_valretix", "TT: The package names do not match." + msg);
                            }
                            LogUtil.w(TAG, "#onError, errorCode " + errorCode + ", msg " + msg);
                            refreshLifeCycle(12, msg);
                        }

                        @Override
                        public void onBannerAdLoad(TTBannerAd ad) {
                            LogUtil.d(TAG, "#onBannerAdLoad");
                            // The newest ad replaces the previous reference; show always uses the
                            // latest one.
                            mTTBannerAd = ad;
                            reportEvent("04");
                            refreshLifeCycle(11);
                        }
                    });
                } else {
                    refreshLifeCycle(12, "Ad platform is not available.");
                }
            }
        });
    }

    @Override
    protected int getRealInterval() {
        // Clamped to 5..120: 3 becomes 5, 300 becomes 120, 30 stays. show passes it to
        // setSlideIntervalTime.
        int interval = getExtraParams().getInterval();
        if (interval < 5) {
            interval = 5;
        } else if (interval > 120) {
            interval = 120;
        }
        return interval;
    }

    @Override
    public void show(@NonNull final ViewGroup contains, @NonNull Activity activity) {
        // Requires lifecycle 11 from onBannerAdLoad and a stored ad; otherwise lifecycle 14.
        if (getStatus() != 11 || null == mTTBannerAd) {
            LogUtil.w(TAG, "AD is no ready, but call show");
            refreshLifeCycle(14, "AD is no ready, but call show");
            return;
        }
        // Posted through the activity passed to show, unlike load, which uses the scheduler.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The view is fetched on every show, and a null view is reported as lifecycle 14.
                View bannerView = mTTBannerAd.getBannerView();
                if (null == bannerView) {
                    LogUtil.w(TAG, "AD is ready, but view is null");
                    refreshLifeCycle(14, "AD is ready, but view is null");
                    return;
                }
                isShow = false;
                reportEvent("14");
                //设置轮播的时间间隔
                mTTBannerAd.setSlideIntervalTime(getRealInterval());

                // The listeners are installed again on every show and replace earlier ones; each
                // click reports event 06 and reportClick.
                mTTBannerAd.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.d(TAG, "onAdClicked, type is " + type);
                        reportEvent("06");
                        reportClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtil.d(TAG, "onAdShow, type is " + type);
                        if (!isShow) {
                            reportEvent("05");
                            isShow = true;
                            refreshLifeCycle(13);
                        }
                    }
                });
                // Dislike choices remove the banner and report event 07 and lifecycle 16 only when
                // the close button is enabled.
                mTTBannerAd.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        LogUtil.d(TAG, String.format(
                                "Show close button %s, close value %s. ",
                                isShowCloseButton(),
                                value));
                        if(isShowCloseButton()){
                            reportEvent("07");
                            contains.removeAllViews();
                            refreshLifeCycle(16);
                        }
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.d(TAG, "onCancel");
                    }
                });

                // Clearing first leaves the banner as the container's only child, filling its
                // bounds.
                contains.removeAllViews();
                contains.setVisibility(View.VISIBLE);
                contains.addView(bannerView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));
            }
        });
    }

    @Override
    public boolean isSDKIncluded() {
        // Uses the same SDK presence check as the express banner.
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    public String getDspName() {
        return "Toutiao";
    }

    @Override
    public String getDspVersion() {
        return "3.0.0.4";
    }


}
