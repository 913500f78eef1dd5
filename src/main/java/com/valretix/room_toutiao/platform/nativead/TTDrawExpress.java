/*
 * Loads a batch of Toutiao draw-style template ads, renders each one, and reports one load result
 * to the event listener once every ad in the batch has rendered or failed. loadAd checks its
 * inputs, settles the view size and starts the SDK request. onNativeExpressAdLoad sets two
 * countdowns to the batch size and gives each ad its own InteracterListerner before calling
 * render. The render callbacks count down under lockForRender, collect successful ads in
 * adDataList and end in either a failure event or reportLoaded. Clicks, shows and video errors
 * reach the caller through callbacks registered per ad with setInteractLiserner and dropped with
 * releaseAd.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.common.utils.ScreenUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IChannel(key = "Toutiao_V2", type = "Template")
public class TTDrawExpress extends AbstractExpressNativePlatform<ExpressNativeAdData> {
    private static final String TAG = "ValretixAds_TTDrawExpress";
    /**
     * True while a load is waiting for its result; every terminal path clears it, and reportLoaded
     * sends the success event only while it is set.
     */
    private volatile boolean callLoad = false;
    /**
     * Countdown of ads still waiting for a render result. It drops on both success and failure,
     * and the callback that takes it to zero reports the result.
     */
    private int nowGetAdSize = 0;
    /**
     * Drops only on render failure, so reaching zero means every ad in the batch failed; for
     * example, 3 ads and 3 failures take it from 3 to 0.
     */
    private int nowgetADSizeForFailed = 0;
    /**
     * Guards both countdowns and adDataList, which the render callbacks of all ads in a batch
     * share.
     */
    private final Object lockForRender = new Object();
    /**
     * Held weakly, so get() can return null by the time the SDK calls back.
     */
    private WeakReference<Activity> mActivityWR;
    /**
     * Ads of the current batch that rendered successfully; it is cleared when a new batch arrives
     * and handed to setNativeADData by reportLoaded.
     */
    List<ExpressNativeAdData> adDataList = new ArrayList<>();

    /**
     * Caller callbacks keyed by SDK ad; a plain HashMap, filled by setInteractLiserner and emptied
     * per ad by releaseAd.
     */
    Map<TTNativeExpressAd, MGExpressAd.ExpressAdInteractCallback> mInteracCallbacks = new HashMap<>();

    public TTDrawExpress(SupplierBlockInfo supplierBlockInfo) {
        super(supplierBlockInfo);
    }

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        LogUtil.i(TAG, "[TouTiao] Start to load express native ad: AppKey=" + getThirdPartyAppKey() +
                "， TPBlockId=" + getThirdPartyBlockId());
        final AdEventListener eventListener = getAdEventListener();
        // Missing slot, app key or block id stops the load before any SDK call, with status 4 and
        // an event of type -1 rather than the type 2 used by the later failures.
        if (adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey()) || TextUtils.isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey() + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, new AdError(4001, "Invalid arguments.")));
            }
            return;
        }
        // Stored before the request so that listeners created in onNativeExpressAdLoad can pass
        // the activity on to each ad's data.
        mActivityWR = new WeakReference<>(activity);
        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");
        LogUtil.i(TAG, String.format("[TouTiao] DrawExpress native view accepted width is %f, height is %f", adSlot.getExpressViewAcceptedWidth(), adSlot.getExpressViewAcceptedHeight()));
        float expressViewWidth = adSlot.getExpressViewAcceptedWidth();
        float expressViewHeight = adSlot.getExpressViewAcceptedHeight();
        // A width of -1 or 0 falls back to the screen width in dp, so a 0 on a 360 dp wide screen
        // requests 360; a height of -2 is sent as 0.
        if (expressViewWidth == -1.0F || expressViewWidth == 0) {
            expressViewWidth = ScreenUtil.getScreenWidthDP(activity);
        }
        if (expressViewHeight == -2.0F) {
            expressViewHeight = 0;
        }
        String appName = PackageUtil.getAppName(activity);
        TTAdManager ttAdManager = ToutiaoManagerHolder.getInstance(getThirdPartyAppKey(), appName, activity);
        // With no manager the load ends with status 4 and a failure event.
        if (ttAdManager != null) {
            final TTAdNative mTTAdNative = ttAdManager.createAdNative(activity);
            //创建feed广告请求类型参数AdSlot
            com.bytedance.sdk.openadsdk.AdSlot slot = new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                    .setCodeId(getThirdPartyBlockId()) //广告位id
                    .setSupportDeepLink(true)
                    .setAdCount(adSlot.getAdCount()) //请求广告数量
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                    .build();
            //请求广告，加载到广告后逐个渲染
            callLoad = true;
            // Copies are needed because the anonymous listener can capture only effectively final
            // locals, and the width and height above may be reassigned.
            float finalExpressViewWidth = expressViewWidth;
            float finalExpressViewHeight = expressViewHeight;
            mTTAdNative.loadExpressDrawFeedAd(slot, new TTAdNative.NativeExpressAdListener() {

                //失败的回调
                @Override
                public void onError(int code, String message) {
                    // A request failure reports event type 2 with error 1001 wrapping the SDK code
                    // and message.
                    callLoad = false;
                    LogUtil.e(TAG, String.format("[TouTiao] load express draw native ad failed, %d:%s", code, message));
                    setStatusCode(4);
                    if (eventListener != null) {
                        eventListener.onEvent(new AdEvent(2,
                                new AdError(1001, String.format("ErrorCode=%s, ErrorMessage=%s", code, message))));
                    }
                }

                //成功的回调
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads != null && ads.size() > 0) {
                        // Both countdowns start at the batch size. With 3 ads, 2 successes and 1
                        // failure, nowGetAdSize reaches 0 while the failure count stops at 2, so
                        // success is reported with 2 ads.
                        nowGetAdSize = ads.size();
                        nowgetADSizeForFailed = ads.size();
                        LogUtil.d(TAG, "onNativeExpressAdLoad: get " + nowGetAdSize + " ad");
                        // Cleared before any render starts, so results from an earlier batch are
                        // not reported again.
                        adDataList.clear();
                        for (TTNativeExpressAd ad : ads) {
                            // One listener per ad serves both its interaction and its video
                            // callbacks and keeps the requested size for building the ad data.
                            InteracterListerner interacterListerner = new InteracterListerner(ad, mActivityWR.get(), finalExpressViewWidth, finalExpressViewHeight);
                            ad.setExpressInteractionListener(interacterListerner);
                            ad.setCanInterruptVideoPlay(true);
                            ad.setVideoAdListener(interacterListerner);
                            ad.render();
                        }
                    } else {
                        // A null or empty list is treated as a failure with error 100101.
                        callLoad = false;
                        LogUtil.e(TAG, "[TouTiao] load express native ad success, but ad instance list is empty");
                        setStatusCode(4);
                        if (eventListener != null) {
                            eventListener.onEvent(new AdEvent(2,
                                    new AdError(100101, "Ad request returned,  but ad data is empty.")));
                        }
                    }
                }
            });
        } else {
            // Without a manager the load ends with status 4 and error 4002.
            setStatusCode(4);
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(2, new AdError(4002, "Ad platform is not available.")));
            }
        }
    }



    private class InteracterListerner  implements  TTNativeExpressAd.ExpressAdInteractionListener,TTNativeExpressAd.ExpressVideoAdListener {
        private TTNativeExpressAd ad;
        private WeakReference<Context> context;
        private float width;
        private float height;
        /**
         * Ignores repeated success callbacks for the same ad, so each ad lowers the countdown and
         * joins adDataList at most once.
         */
        private boolean alreadyCall = false;
        //是否播放过，播放过才回调播放失败
        private boolean alreadyShow = false;

        private InteracterListerner(TTNativeExpressAd ad, Context context, float width, float height) {
            this.ad = ad;
            this.context = new WeakReference<Context>(context);
            this.width = width;
            this.height = height;
        }

        @Override
        public void onAdClicked(View view, int i) {
            LogUtil.d(TAG, "onAdClicked: ");
            reportEvent("06");
            // Nothing is forwarded until the caller has registered a callback for this ad.
            if (mInteracCallbacks.containsKey(ad)) {
                MGExpressAd.ExpressAdInteractCallback callback = mInteracCallbacks.get(ad);
                if (callback != null) {
                    callback.onClick();
                }
            }
        }

        @Override
        public void onAdShow(View view, int i) {
            LogUtil.d(TAG, "onAdShow: ");
            // Set here so that a later onVideoError is passed on to the caller.
            alreadyShow = true;
            reportEvent("05");

            if (mInteracCallbacks.containsKey(ad)) {
                MGExpressAd.ExpressAdInteractCallback callback = mInteracCallbacks.get(ad);
                if (callback != null) {
                    callback.onShow();
                }
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            synchronized (lockForRender) {
                LogUtil.d(TAG, "onRenderFail: " + code + " " + msg);
                //这个广告获取失败，也要维护一下已获取广告数量
                nowGetAdSize--;
                // Failure lowers both countdowns. With 2 ads, a success leaves them at 1 and 2; a
                // failure then leaves 0 and 1, so reportLoaded runs with one ad.
                nowgetADSizeForFailed--;
                if (nowgetADSizeForFailed == 0) {
                    Log.d(TAG, "onRenderFail: all ad render failed");
                    //回调失败
                    callLoad = false;
                    if (getAdEventListener() != null) {
                        setStatusCode(4);
                        getAdEventListener().onEvent(new AdEvent(2,
                                new AdError(100101, "Ad request returned,  but ad data is empty.")));
                    }
                } else if (nowGetAdSize == 0) {
                    // 最后一条渲染失败，但已有渲染成功的广告
                    reportLoaded();
                }
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            LogUtil.d(TAG, "onRenderSuccess: " + width + "  " + height);
            // Checked outside the lock; only the countdown and the list update are synchronized.
            if (alreadyCall) {
                return;
            }
            alreadyCall = true;
            synchronized (lockForRender) {
                //一次请求可能获取多个广告，只有当全部渲染结束才回调
                nowGetAdSize--;
                // Uses the size requested at load time (this.width, this.height), not the rendered
                // size passed to this callback.
                adDataList.add(new TTDrawExpressData(TTDrawExpress.this, ad, context.get(), this.width, this.height));
                //当前获取到的广告全部渲染完成
                if (nowGetAdSize == 0) {
                    LogUtil.d(TAG, "onRenderSuccess: " + adDataList.size() + " ad is valid");
                    //保存渲染成功的广告
                    reportLoaded();
                }
            }

        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            // Errors before onAdShow are only dropped, and even the log line is skipped.
            if (alreadyShow) {
                Log.d(TAG, "onVideoError: " + errorCode + " " + extraCode);
                if (mInteracCallbacks.containsKey(ad)) {
                    MGExpressAd.ExpressAdInteractCallback callback = mInteracCallbacks.get(ad);
                    if (callback != null)
                        callback.onShowFailed(errorCode, String.valueOf(extraCode));
                }
            }
        }

        /**
         * The remaining video callbacks are left empty; only errors after a show reach the caller.
         */
        @Override
        public void onVideoAdStartPlay() {
        }

        @Override
        public void onVideoAdPaused() {
        }

        @Override
        public void onVideoAdContinuePlay() {
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
        }


        @Override
        public void onVideoLoad() {
        }

        @Override
        public void onVideoAdComplete() {
        }

        @Override
        public void onClickRetry() {
            // Only logged; the caller's callback hears nothing of a retry click.
            LogUtil.d(TAG, "onClickRetry: ");
        }

        // Saves the rendered ads and reports the load once the batch has finished rendering.
        private void reportLoaded() {
            // The list is handed over even when callLoad is already false, but the events below
            // are sent at most once per load.
            setNativeADData(adDataList);
            if (callLoad) {
                callLoad = false;
                // On success, status 2 is set, event "04" is reported, the listener gets event
                // type 1 with this platform, and status 3 follows.
                setStatusCode(2);
                reportEvent("04");
                if (getAdEventListener() != null) {
                    getAdEventListener().onEvent(new AdEvent(1, TTDrawExpress.this));
                }
                setStatusCode(3);
            }
        }
    }

    public void releaseAd(TTNativeExpressAd ad) {
        // After removal, clicks, shows and video errors for this ad are no longer forwarded.
        mInteracCallbacks.remove(ad);
    }

    public void setInteractLiserner(TTNativeExpressAd nativeExpressAd, MGExpressAd.ExpressAdInteractCallback callback) {
        // Replaces any callback registered earlier for the same ad.
        mInteracCallbacks.put(nativeExpressAd, callback);
    }

    @Override
    protected String getPlatformSDKVersion() {
        return "3.0.0.4";
    }
}
