/*
 * Loads and shows a template (express) banner from the ad SDK and passes its lifecycle on to the
 * BaseBannerPlatform callbacks. load() works out the slot size from the load parameters, then
 * requests one express banner on the UI thread. NativeExpressLoadListener keeps the first ad,
 * binds its listeners through bindAdListener and renders it; the view is stored and the load is
 * reported only when rendering succeeds. show() attaches that view to the caller's container, and
 * destroy() releases it. isCallLoad decides whether a render failure counts as a load or a show
 * failure, and showEventFilter limits display reports per request id.
 */
package com.valretix.room.toutiao.platform.banner;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 头条模板banner广告
 */
@IChannel(key = "Toutiao_V2", type = "Banner")
public class Toutiao2Banner extends BaseBannerPlatform {

    public static final String TAG = "ValretixAds_" + Toutiao2Banner.class.getSimpleName();

    /**
     * Fallback size, used when there are no load parameters or a requested dimension is zero or
     * negative.
     */
    public static final int DEFAULT_WIDTH = 320;
    public static final int DEFAULT_HEIGHT = 50;

    /**
     * Size passed to setExpressViewAcceptedSize; the width is capped at the screen width reported
     * by ScreenUtil.
     */
    public int mBannerWidth;
    public int mBannerHeight;

    /**
     * 显示的BannerView
     */
    public View mBannerView;
    /**
     * The ad currently held; each successful load destroys the previous ad before replacing it.
     */
    public TTNativeExpressAd mTTNativeBannerAd;
    public TTAdNative mTTAdNative;
    /**
     * Holds the load-time activity weakly; show() attaches the dislike callback only while that
     * activity is still reachable.
     */
    public WeakReference<Activity> mActivityRef;
    public TTAdManager mTTAdManager;

    /**
     * Set just before render() and used only to log how long rendering took.
     */
    public long startTime;

    /**
     * True from the moment a request is issued until the first render result arrives; onRenderFail
     * and onRenderSuccess both read it and clear it.
     */
    public boolean isCallLoad = false;

    //避免展示事件重复统计
    public Set<String> showEventFilter = new HashSet<>();
    /**
     * Registers the interaction and render callbacks on a newly loaded ad, and also a download
     * listener, but only for ads whose interaction type is 4.
     */
    private void bindAdListener(final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.d(TAG, "onAdClicked, type is " + type);
                callAdEvent(8);
            }

            @Override
            public void onAdShow(View view, int type) {
                //call show event
                Map<String, Object> mediaInfo = ad.getMediaExtraInfo();
                // Request ids already reported since the last show() suppress a second event 4, so
                // two onAdShow calls for request id "abc" report once. When no id is available,
                // every callback reports.
                Object obj = mediaInfo.get("request_id");
                if (obj != null) {
                    if (showEventFilter.contains(obj.toString())) {
                        LogUtil.d(TAG, "onAdShow: this event statistic is repeat, so don't report, eventId is " + obj.toString());
                    } else {
                        LogUtil.d(TAG, "onAdShow: show event is " + obj.toString());
                        showEventFilter.add(obj.toString());
                        callAdEvent(4);
                    }
                } else {
                    LogUtil.d(TAG, "onAdShow: can't get judge of show event, should i report and callback ??? ");
                    callAdEvent(4);
                }
                LogUtil.d(TAG, "onAdShow, type is " + type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // The flag is read before it is cleared, so a failure during loading goes to the
                // load-failure callback and a failure after the first render result goes to the
                // show-failure callback; both use 2600 with the SDK code and message.
                boolean wasLoading = isCallLoad;
                isCallLoad = false;
                LogUtil.w(TAG, "render fail:" + (System.currentTimeMillis() - startTime));
                String message = "" + code + " " + msg;
                if (wasLoading) {
                    callLoadFailedEvent(2600, message);
                } else {
                    callShowFailedEvent(2600, message);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.d(TAG, "render suc:" + (System.currentTimeMillis() - startTime) + ", width=" + width + ", height=" + height);
                // The rendered view is kept for show(); a render with no pending load still
                // replaces the view but raises no event.
                mBannerView = view;

                if (isCallLoad) {
                    isCallLoad = false;
                    callAdEvent(2);
                }
            }
        });

        //设置下载文件相关的监听
        if (ad.getInteractionType() != 4) {
            return;
        }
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

    @Override
    public void load() {
        LogUtil.d(TAG, String.format(
                "[Toutiao2] Load banner " + getUniqueId()));
        mActivityRef = new WeakReference<>(getContext());
        getContext().getApplicationContext();

        // Sizing example: an accepted width of 500.9 is truncated to 500 and then capped to 360 on
        // a 360-wide screen; a width of 0 gives 320 and a height of -1 gives 50. With no load
        // parameters the size is 320 by 50.
        if (getLoadParams() == null) {
            mBannerWidth = DEFAULT_WIDTH;
            mBannerHeight = DEFAULT_HEIGHT;
        } else {
            mBannerWidth = (int) getLoadParams().getExpressViewAcceptedWidth();
            mBannerHeight = (int) getLoadParams().getExpressViewAcceptedHeight();
            if (mBannerWidth <= 0) {
                mBannerWidth = DEFAULT_WIDTH;
            } else {
                int screenWidth = ScreenUtil.getScreenWidth(getContext());
                if (mBannerWidth > screenWidth) {
                    mBannerWidth = screenWidth;
                }
            }
            if (mBannerHeight <= 0) {
                mBannerHeight = DEFAULT_HEIGHT;
            }
        }
        LogUtil.d(TAG, "BannerWidth: " + mBannerWidth + ", BannerHeight: " + mBannerHeight);
        // getPlatformSDKManager() creates a new manager on every call; only its controller is
        // kept.
        mTTAdManager = getPlatformSDKManager().getSDKController();
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isCallLoad is set before the request so that this load's render result is
                // treated as part of loading; without a controller the load fails at once with
                // 1003.
                if (mTTAdManager != null) {
                    isCallLoad = true;
                    //step2:创建TTAdNative对象,用于调用广告请求接口
                    mTTAdNative = mTTAdManager.createAdNative(getContext());
                    //step3: 创建广告请求参数AdSlot
                    AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(getThirdPartyBlockId()) //广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(1) //广告数量
                        .setExpressViewAcceptedSize(mBannerWidth, mBannerHeight) //期望模板广告view的size
                        .setImageAcceptedSize(640, 320)
                        .setUserID("user123")//用户id
                        .build();
                    // Results arrive through NativeExpressLoadListener, and the load is reported
                    // only after the view has rendered.
                    mTTAdNative.loadBannerExpressAd(adSlot, new NativeExpressLoadListener());
                } else {
                    callLoadFailedEvent(1003, "Ads provider init fail.");
                }
            }
        });
    }

    @Override
    public void show(final ViewGroup container) {
        // Runs on the UI thread because it changes the container's view hierarchy.
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mBannerView exists only after a successful render, so calling show() before that
                // fails with 2010.
                if (mBannerView == null) {
                    LogUtil.w(TAG, "AD is ready, but view is null");
                    callShowFailedEvent(2010, "ad view is invalid");
                    return;
                }
                // The dislike callback is attached on each show; choosing an option clears the
                // container and raises event 16 only when isShowCloseButton() is true, otherwise
                // the banner stays.
                if (mActivityRef != null && mActivityRef.get() != null) {
                    mTTNativeBannerAd.setDislikeCallback(mActivityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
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
                }
                report(4100);
                // Clearing the filter here lets each show() report one display per request id
                // again.
                showEventFilter.clear();
                // The container is emptied first so that it holds only this banner, sized to match
                // it.
                container.removeAllViews();
                container.setVisibility(View.VISIBLE);
                container.addView(mBannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });

    }

    @Override
    public void destroy() {
        // The ad is released and dropped with its view, so show() fails with 2010 until the next
        // load.
        if (mTTNativeBannerAd != null) {
            mTTNativeBannerAd.destroy();
            mTTNativeBannerAd = null;
        }
        mBannerView = null;
    }

    /**
     * 广告加载callback
     */
    public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
        public NativeExpressLoadListener() {
        }

        @Override
        public void onError(int code, String message) {
            // Code 40018 gets an extra error log whose text blames a package name mismatch; every
            // SDK error becomes load failure 1800 carrying the SDK code and message.
            if (code == 40018) {
                Log.e("tag_valretix", "Toutiao: The package names do not match." + message);
            }
            LogUtil.w(TAG, "onError, errorCode " + code + ", msg " + message);
            callLoadFailedEvent(1800, "" + code + " " + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty list fails the load with 1002 and leaves any previous ad in place.
            if (ads == null || ads.size() == 0) {
                callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
                return;
            }
            // Only the first ad is used, matching setAdCount(1); the previous ad is destroyed
            // before its reference is overwritten.
            if (mTTNativeBannerAd != null) {
                mTTNativeBannerAd.destroy();
            }
            mTTNativeBannerAd = ads.get(0);
            mTTNativeBannerAd.setSlideIntervalTime(getRealInterval());
            // Listeners are bound before render() so that the render outcome reaches
            // onRenderSuccess or onRenderFail.
            bindAdListener(mTTNativeBannerAd);
            startTime = System.currentTimeMillis();
            mTTNativeBannerAd.render();
        }
    }

    /**
     * banner广告刷新时间，限制在5000-120000之间
     *
     * @return 刷新间隔
     */
    @Override
    public int getRealInterval() {
        // Example: 3000 becomes 5000, 200000 becomes 120000, and 30000 stays; the result goes to
        // setSlideIntervalTime.
        int interval = getExtraParams().getInterval();
        if (interval < 5000) {
            interval = 5000;
        } else if (interval > 120000) {
            interval = 120000;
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

    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        // Returns a new instance on each call rather than a cached one.
        return new ToutiaoSDKManager();
    }
}
