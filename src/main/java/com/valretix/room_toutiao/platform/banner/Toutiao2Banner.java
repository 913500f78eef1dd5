/*
 * Loads and shows a banner express ad through the ad SDK. load validates the keys, resolves the
 * accepted view size, then on the main thread gets the shared manager and requests one express
 * banner. LoadListener destroys any earlier ad, sets the slide interval, binds listeners and
 * starts render. Only onRenderSuccess stores the view and reports lifecycle 11, which show
 * requires before it attaches the dislike callback and puts the view into the container.
 * showEventFilter, cleared on each show, keeps repeated onAdShow callbacks for one request id from
 * being reported twice.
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
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.common.utils.ScreenUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@IChannel(key = "Toutiao_V2", type = "Banner")
public class Toutiao2Banner extends BaseBannerPlatform {
    private static final String TAG = "ValretixAds_" + Toutiao2Banner.class.getSimpleName();
    /**
     * Fallback accepted size, used when there are no load params or a given dimension is zero or
     * negative.
     */
    private static final int DEFAULT_WIDTH = 320;
    private static final int DEFAULT_HEIGHT = 50;
    private TTAdManager mTTAdManager; // context manager
    private TTAdNative mTTAdNative; // context load ad manager
    private TTNativeExpressAd mTTNativeBannerAd; // interact with AD
    /**
     * Set only by onRenderSuccess and read by show; it keeps the last rendered view until a later
     * render succeeds.
     */
    private View mBannerView;
    /**
     * Stamped just before render() so both render callbacks can log the elapsed milliseconds.
     */
    private long startTime;
    /**
     * Held weakly so the banner does not keep the activity alive; show sets the dislike callback
     * only while the activity still exists.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * Use for filter repeat expose event
     */
    private Set<String> showEventFilter = new HashSet<>();
    /**
     * Resolved in load before the UI runnable is posted; the runnable reads them when building the
     * AdSlot.
     */
    private int mBannerWidth;
    private int mBannerHeight;

    @Override
    public void load(@NonNull final Activity activity) {
        // Both the app key and the block id are required; otherwise lifecycle 12 is reported with
        // the two values and no request is made.
        if (TextUtils.isEmpty(getThirdAppKey()) || TextUtils.isEmpty(getThirdBlockId())) {
            String msg = "NullParams : [appKey=" + getThirdAppKey() + "thirdBlockId=" + getThirdBlockId() + "]";
            LogUtil.w(msg);
            refreshLifeCycle(12, msg);
            return;
        }
        LogUtil.d(TAG, String.format("[Toutiao2] Load banner ad tpAppKey=%s, tpBlockId=%s", getThirdAppKey(), getThirdBlockId()));
        mActivityRef = new WeakReference<>(activity);
        final Context context = activity.getApplicationContext();
        // Example: no params gives 320x50; width 2000 on a 1080 px wide screen is capped to 1080;
        // width 0 gives 320; height -1 gives 50.
        if (null == getLoadParams()) {
            mBannerWidth = DEFAULT_WIDTH;
            mBannerHeight = DEFAULT_HEIGHT;
        } else {
            mBannerWidth = (int) getLoadParams().getExpressViewAcceptedWidth();
            mBannerHeight = (int) getLoadParams().getExpressViewAcceptedHeight();
            if (mBannerWidth <= 0) {
                mBannerWidth = DEFAULT_WIDTH;
            } else {
                //宽度不超过屏幕宽度
                int screenWidth = ScreenUtil.getScreenWidth(activity);
                if (mBannerWidth > screenWidth) {
                    mBannerWidth = screenWidth;
                }
            }
            if (mBannerHeight <= 0) {
                mBannerHeight = DEFAULT_HEIGHT;
            }
        }
        LogUtil.d(TAG, "BannerWidth: " + mBannerWidth + ", BannerHeight: " + mBannerHeight);
        // Reported synchronously, before the load work is posted, so lifecycle 10 always comes
        // ahead of any load or render callback.
        refreshLifeCycle(10);
        // Manager setup and the SDK request run on the main thread; the manager gets the
        // application context while createAdNative gets the activity.
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String appName = PackageUtil.getAppName(context);
                String tpAppKey = getThirdAppKey();
                mTTAdManager = ToutiaoManagerHolder.getInstance(tpAppKey, appName, context);
                // When a manager is available, exactly one express ad is requested with the
                // resolved width and height, and LoadListener receives the result.
                if (null != mTTAdManager) {
                    reportEvent("03");
                    // The loader is created once and reused by later loads, bound to the activity
                    // from the first successful load.
                    if (null == mTTAdNative) {
                        mTTAdNative = mTTAdManager.createAdNative(activity);
                    }
                    //step3.create AD params
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(getThirdBlockId())
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(mBannerWidth, mBannerHeight)
                            .setImageAcceptedSize(640, 320)
                            .setUserID("user123")//user id
                            .build();
                    //step4.load AD
                    mTTAdNative.loadBannerExpressAd(adSlot, new LoadListener());
                } else {
                    // Without a manager the load ends with lifecycle 12 and nothing is requested.
                    refreshLifeCycle(12, "Ad platform is not available.");
                }
            }
        });
    }

    @Override
    protected int getRealInterval() {
        // Clamped to 5000..120000: 3000 becomes 5000, 200000 becomes 120000, 30000 stays.
        // LoadListener passes this value to setSlideIntervalTime.
        int interval = getExtraParams().getInterval();
        if (interval < 5 * 1000) {
            interval = 5 * 1000;
        } else if (interval > 120 * 1000) {
            interval = 120 * 1000;
        }
        return interval;
    }

    @Override
    public void show(@NonNull final ViewGroup contains, @NonNull Activity activity) {
        // Lifecycle 11 is set only by onRenderSuccess, so a loaded but unrendered ad is rejected
        // here with lifecycle 14.
        if (getStatus() != 11 || null == mTTNativeBannerAd) {
            LogUtil.w(TAG, "AD is no ready, but call show");
            refreshLifeCycle(14, "AD is no ready, but call show");
            return;
        }
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A view can still be missing if the status came from elsewhere; that case also
                // ends with lifecycle 14.
                if (null == mBannerView) {
                    LogUtil.w(TAG, "AD is ready, but view is null");
                    refreshLifeCycle(14, "AD is ready, but view is null");
                    return;
                }
                //设置dislike弹窗
                if (null != mActivityRef && null != mActivityRef.get()) {
                    mTTNativeBannerAd.setDislikeCallback(mActivityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value) {
                            LogUtil.d(TAG, String.format(
                                    "Show close button %s, close value %s. ",
                                    isShowCloseButton(),
                                    value));
                            // Choosing a dislike option removes the banner only when the close
                            // button is enabled; otherwise the choice is just logged.
                            if (isShowCloseButton()) {
                                reportEvent("07");
                                //dislike button click, remove banner
                                contains.removeAllViews();
                                refreshLifeCycle(16);
                            }
                        }

                        @Override
                        public void onCancel() {
                            LogUtil.d(TAG, "onCancel");
                        }
                    });
                }
                // The filter is cleared on each show so the first onAdShow after it is reported
                // again, even for the same request id.
                reportEvent("14");
                showEventFilter.clear();
                // Existing children are removed first so the container holds only this banner,
                // sized to fill the container.
                contains.removeAllViews();
                contains.setVisibility(View.VISIBLE);
                contains.addView(mBannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
    }

    /**
     * Called from onNativeExpressAdLoad before render(), so the render callbacks below are already
     * attached when rendering starts.
     */
    private void bindAdListener(final TTNativeExpressAd ad) {
        //设置广告互动监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtil.d(TAG, "onAdClicked, type is " + type);
                // Every click reports event 06 and reportClick; clicks are not deduplicated.
                reportEvent("06");
                reportClick();
            }

            @Override
            public void onAdShow(View view, int type) {
                // The first onAdShow for a given request_id reports event 05 and lifecycle 13, and
                // later ones with that id are ignored. If the id is missing, every call is
                // reported.
                Object requestId = ad.getMediaExtraInfo().get("request_id");
                if (requestId != null) {
                    if (showEventFilter.contains(requestId.toString())) {
                        LogUtil.d(TAG, "onAdShow: this event statistic is repeat, so don't report, eventId is " + requestId.toString());
                    } else {
                        LogUtil.d(TAG, "onAdShow: show event is " + requestId.toString());
                        showEventFilter.add(requestId.toString());
                        reportEvent("05");
                        refreshLifeCycle(13);
                    }
                } else {
                    LogUtil.d(TAG, "onAdShow: can't get judge of show event, should i report and callback ??? ");
                    reportEvent("05");
                    refreshLifeCycle(13);
                }
                LogUtil.d(TAG, "onAdShow, type is " + type);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.w(TAG, "render fail:" + (System.currentTimeMillis() - startTime) + " error code is " + code);
                // Lifecycle 12 is reported even though the load succeeded; mBannerView is left as
                // it was.
                refreshLifeCycle(12, "Ad load success, but ad render failed, error code is" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtil.d(TAG, "render suc:" + (System.currentTimeMillis() - startTime)
                        + ", width=" + width + ", height=" + height);
                // Storing the rendered view here is what lets show proceed; event 04 and lifecycle
                // 11 follow.
                mBannerView = view;
                reportEvent("04");
                refreshLifeCycle(11);
            }
        });
        //设置下载状态回调，仅在下载类广告 (interaction type 4) 时设置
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
    public boolean isSDKIncluded() {
        // Delegates to the shared holder, so every Toutiao format answers from the same check.
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    public String getDspName() {
        return "Toutiao";
    }

    @Override
    public String getDspVersion() {
        // Fixed version string reported with the DSP name.
        return "3.0.0.4";
    }

    /**
     * Load callback of the banner express AD
     */
    private class LoadListener implements TTAdNative.NativeExpressAdListener {
        /**
         * Error code 40018 is also logged under "tag_valretix" as a package-name mismatch; every
         * error ends with lifecycle 12 carrying the SDK message.
         */
        @Override
        public void onError(int code, String msg) {
            if (code == 40018) {
                Log.e("tag_valretix", "Toutiao: The package names do not match." + msg);
            }
            LogUtil.w(TAG, "onError, errorCode " + code + ", msg " + msg);
            refreshLifeCycle(12, msg);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty list counts as a failed load.
            if (null == ads || 0 == ads.size()) {
                refreshLifeCycle(12, "Ad load method is invoked, but ad data list is empty.");
                return;
            }
            // The previous ad is destroyed only when it is a different object, so an ad delivered
            // again is not destroyed before reuse.
            if (null != mTTNativeBannerAd && mTTNativeBannerAd != ads.get(0)) {
                mTTNativeBannerAd.destroy();
            }
            // Only the first ad is used, matching the request for one ad.
            mTTNativeBannerAd = ads.get(0);
            // The interval, listeners and startTime are all set before render(), because render
            // success is what makes the ad showable.
            mTTNativeBannerAd.setSlideIntervalTime(getRealInterval());
            bindAdListener(mTTNativeBannerAd);
            startTime = System.currentTimeMillis();
            mTTNativeBannerAd.render();//调用render开始渲染广告
        }
    }
}
