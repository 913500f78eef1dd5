/*
 * Loads draw-style template ads through the ad SDK and reports them to the host platform after the
 * batch's render callbacks have come in. loadAd adjusts the accepted size and builds the slot,
 * then requests ads. For each returned ad it attaches a DrawAdListener and starts rendering. The
 * listeners share two countdown counters, the result list and the ad-to-wrapper table, all guarded
 * by lockForRender. The last render callback decides whether the load reports success with the
 * rendered ads or failure, and the callLoad flag keeps the success event to one per load.
 */
package com.valretix.room.toutiao.platform.nativead;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.PackageUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IChannel(key = "Toutiao_V2", type = "Template")
public class TTDrawExpress extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    /**
     * Set true just before the request; cleared on request error, empty result, total render
     * failure or the first success event, so a later render callback cannot report success again.
     */
    public volatile boolean callLoad = false;
    public final static String TAG = "ValretixAds_TTDrawExpress";
    /**
     * Render callbacks still outstanding for the current batch; both success and failure decrement
     * it, and reaching zero publishes adDataList.
     */
    public int nowGetAdSize = 0;
    /**
     * Decremented only in onRenderFail, so it reaches zero after as many render failures as there
     * are ads in the batch; e.g. 3 ads with 1 success leave it at 1.
     */
    public int nowgetADSizeForFailed = 0;
    /**
     * Serialises the render callbacks' updates to the counters, adDataList and mDataTable.
     */
    public final Object lockForRender = new Object();
    /**
     * Wrappers for ads that rendered in the current batch; cleared when a new batch arrives and
     * passed to both setNativeADData and the success event.
     */
    public List<ExpressNativeAdData> adDataList = new ArrayList<>();
    /**
     * Lets click and show callbacks find the wrapper for an SDK ad; entries are added on render
     * success and removed by releaseAd.
     */
    public Map<TTNativeExpressAd, ExpressNativeAdData> mDataTable = new HashMap<>();

    @Override
    public void loadAd() {
        LogUtil.i(TAG, "[TouTiao] Start to load express native ad: " + mUniqueKey);
        LogUtil.i(TAG, String.format("[TouTiao] DrawExpress native view accepted width is %f, height is %f",
                mSlot.getExpressViewAcceptedWidth(), mSlot.getExpressViewAcceptedHeight()));
        float expressViewWidth = mSlot.getExpressViewAcceptedWidth();
        float expressViewHeight = mSlot.getExpressViewAcceptedHeight();
        // A requested width of -1 or 0 falls back to the screen width in dp, and a height of -2 is
        // sent as 0; e.g. width 0 on a 360dp-wide screen requests a width of 360.
        if (expressViewWidth == -1.0F
                || expressViewWidth == 0) {
            expressViewWidth = ScreenUtil.getScreenWidthDP(getContext());
        }
        if (expressViewHeight == -2.0F) {
            expressViewHeight = 0;
        }

        PackageUtil.getAppName(getContext());
        ToutiaoSDKManager sdkManager = getPlatformSDKManager();
        TTAdManager ttAdManager = sdkManager.getSDKController();
        // Without an initialized SDK controller the load ends here with a failure event.
        if (ttAdManager == null) {
            setStatusCode(4);
            callLoadFailedEvent(4015, "third party ad controller is null");
            return;
        }
        // The loader comes from the controller of a fresh SDK manager, since getPlatformSDKManager
        // builds a new one per call.
        TTAdNative mTTAdNative = ttAdManager.createAdNative(getContext());
        // The ad count comes from the host slot, and the accepted size is the adjusted pair
        // computed above.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getThirdPartyBlockId())
                .setSupportDeepLink(true)
                .setAdCount(mSlot.getAdCount())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        callLoad = true;
        // Captured for the listeners; each wrapper later gets these requested sizes, not the size
        // the SDK reports on render.
        final float acceptWidth = expressViewWidth;
        final float acceptHeight = expressViewHeight;

        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                callLoad = false;
                LogUtil.e(TAG, String.format("[TouTiao] load express draw native ad failed, %d:%s", code, message));
                setStatusCode(4);
                // The SDK code and message are joined by a space into the failure detail.
                callLoadFailedEvent(1800, code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    // 在信息流广告加载回来之后，去加载对应的广告View，在loadSuccess之后，马上先调用render
                    nowGetAdSize = ads.size();
                    nowgetADSizeForFailed = ads.size();
                    LogUtil.d(TAG, "onNativeExpressAdLoad: get " + nowGetAdSize + " ad");
                    // Reset before rendering so wrappers from an earlier batch are not reported
                    // with this one.
                    adDataList.clear();
                    for (TTNativeExpressAd s : ads) {
                        // One listener per ad handles both interaction and video callbacks; render
                        // results arrive later through onRenderSuccess or onRenderFail.
                        DrawAdListener drawAdListener = new DrawAdListener(s, getContext(), acceptWidth, acceptHeight);
                        s.setExpressInteractionListener(drawAdListener);
                        s.setCanInterruptVideoPlay(true);
                        s.setVideoAdListener(drawAdListener);
                        s.render();
                    }
                    return;
                }
                // A null or empty list ends the load with error 1002.
                callLoad = false;
                LogUtil.e(TAG, "[TouTiao] load express native ad success, but ad instance list is empty");
                callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
            }
        });

    }

    /**
     * Called from the wrapper's destroy; afterwards click and show callbacks for this ad find no
     * wrapper.
     */
    public void releaseAd(TTNativeExpressAd ttNativeExpressAd) {
        mDataTable.remove(ttNativeExpressAd);
    }

    /**
     * Per-ad callback handler that updates the outer class's shared batch state and forwards
     * clicks, shows and post-show video errors.
     */
    public class DrawAdListener implements TTNativeExpressAd.ExpressAdInteractionListener, TTNativeExpressAd.ExpressVideoAdListener {

        public TTNativeExpressAd ad;
        public WeakReference<Context> contextRef;
        public float width, height;
        /**
         * Keeps a repeated success callback for the same ad from decrementing the counter or
         * adding a second wrapper.
         */
        public boolean rendered = false;
        /**
         * Set on the first show, so video errors are reported only after the ad has been
         * displayed.
         */
        public boolean shown = false;

        public DrawAdListener(TTNativeExpressAd ad, Context context, float acceptWidth, float acceptHeight) {
            this.ad = ad;
            contextRef = new WeakReference<>(context);
            width = acceptWidth;
            height = acceptHeight;
        }

        @Override
        public void onAdClicked(View view, int type) {
            LogUtil.d(TAG, "onAdClicked: ");
            callAdEvent(8, mDataTable.get(ad));
        }

        @Override
        public void onAdShow(View view, int type) {
            LogUtil.d(TAG, "onAdShow: ");
            shown = true;
            callAdEvent(4, mDataTable.get(ad));
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            synchronized (lockForRender) {
                LogUtil.d(TAG, "onRenderFail: " + code + " " + msg);
                // Example: 3 ads where the first succeeds and two fail: the counters go 2/3, then
                // 1/2, then 0/1, so the else branch publishes the one rendered ad.
                nowGetAdSize--;
                nowgetADSizeForFailed--;
                // Failure is reported only when every ad in the batch failed; with any success,
                // the ads that rendered are reported once the whole batch has finished.
                if (nowgetADSizeForFailed == 0) {
                    Log.d(TAG, "onRenderFail: all ad render failed");
                    callLoad = false;
                    callLoadFailedEvent(1011, "render fail on loaded");
                } else if (nowGetAdSize == 0) {
                    LogUtil.d(TAG, "onRenderFail: " + adDataList.size() + " ad is valid");
                    setNativeADData(adDataList);
                    if (callLoad) {
                        callLoad = false;
                        callAdEvent(2, adDataList);
                    }
                }
            }

        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            // The SDK-reported size is only logged; the wrapper keeps the accepted size from the
            // request.
            LogUtil.d(TAG, "onRenderSuccess: " + width + "  " + height);

            if (rendered) {
                return;
            }
            rendered = true;
            synchronized (lockForRender) {
                nowGetAdSize--;
                // contextRef.get() may be null if the context has been collected; it is passed on
                // unchanged.
                TTDrawExpressData data = new TTDrawExpressData(TTDrawExpress.this, ad, contextRef.get(), this.width, this.height);
                mDataTable.put(ad, data);
                adDataList.add(data);
                // Whichever render callback is last publishes the list, and clearing callLoad
                // keeps the success event from firing twice.
                if (nowGetAdSize == 0) {
                    LogUtil.d(TAG, "onRenderSuccess: " + adDataList.size() + " ad is valid");
                    setNativeADData(adDataList);
                    if (callLoad) {
                        callLoad = false;
                        callAdEvent(2, adDataList);
                    }
                }
            }
        }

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
        public void onVideoError(int errorCode, int extraCode) {
            if (shown) {
                Log.d(TAG, "onVideoError: " + errorCode + " " + String.valueOf(extraCode));
                // 广告展示之后，才上报播放过程中的异常
                callShowFailedEvent(2600, errorCode + " " + extraCode);
            }
        }

        @Override
        public void onVideoAdComplete() {

        }

        @Override
        public void onClickRetry() {
            LogUtil.d(TAG, "onClickRetry: ");
        }
    }

    @Override
    public String getThirdPartyName() {
        return "Toutiao";
    }

    @Override
    public String getPlatformVersion() {
        return "3.4.1.2";
    }

    public void setInteractLiserner(TTNativeExpressAd ad, MGExpressAd.ExpressAdInteractCallback expressAdInteractCallback) {

    }

    /**
     * Returns a new manager on every call.
     */
    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        return new ToutiaoSDKManager();
    }
}
