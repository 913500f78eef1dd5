/*
 * Loads express draw-feed ads, waits for each one to finish rendering, and gives the rendered ones
 * to the feed load listener as TTExpressDrawFeedData wrappers. preload checks and stores the
 * request, then a posted task gets the shared TTAdManager and calls loadAd. loadAd starts render
 * on every returned ad, each with its own InteracterListerner. These listeners share two counters
 * and adDataList under lockForRender. Whichever render callback brings the counters to their end
 * state delivers either the list or an error. Click and show callbacks reach callers only after
 * register stores them, and stop after releaseAd.
 */
package com.valretix.room_toutiao.platform.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.common.utils.PackageUtil;
import com.valretix.core.bean.AdRequest;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@IChannel(key = "Toutiao_V3", type = "Feed")
public class TTExpressDrawFeed extends BaseFeedAdAdapter {

    private static final String TAG = "ValretixAds_TTExpressDrawFeed";

    /**
     * Starts at 0. It is set to 1 when preload accepts a request, to 2 and then 3 around delivery,
     * and to 4 on every failure.
     */
    private int mStatusCode = 0;

    private Context mContext;
    private String mBlockId;
    private FeedAdLoadListener mLoadListener;
    /**
     * Counts ads still waiting for a render result. Each success or failure decrements it.
     * Reaching 0 while at least one ad has not failed triggers delivery.
     */
    private int nowGetAdSize = 0;
    /**
     * Counts ads that have not failed yet. Only render failures decrement it, so it reaches 0 only
     * when every ad in the batch fails.
     */
    private int nowgetADSizeForFailed = 0;

    /**
     * Guards both counters and adDataList, because each ad's render callback updates them and
     * decides whether to deliver.
     */
    private final Object lockForRender = new Object();

    private MGFeedAd.FeedADInteractCallback mInteractionListener;

    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;

    /**
     * Collects the rendered wrappers. It is cleared when each load result arrives, and this same
     * list instance is passed to onAdLoaded.
     */
    List<MGFeedData> adDataList = new ArrayList<>();
    private Map<Object, MGFeedData> mDataTable = new HashMap<>();
    private FeedAdParams mFeedAdParams;

    /**
     * Holds callbacks keyed by the SDK express ad. register fills it and releaseAd empties it.
     * Each InteracterListerner looks up its own ad here.
     */
    Map<TTNativeExpressAd, MGFeedAd.FeedADInteractCallback> mInteracCallbacks
            = new HashMap<>();

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload(Context context, AdRequest adReq, FeedAdLoadListener listener) {
        // Checked before the arguments, so this -1 error takes precedence over 4001.
        if (!isSDKIncluded()) {
            mContext = context;
            mStatusCode = 4;
            LogUtil.e(TAG, "preload: " + "广告商穿山甲接入异常");
            if (listener != null) {
                listener.onAdError(-1, "广告商穿山甲接入异常");

            }
            return;
        }
        // Invalid arguments fail with 4001, and stored request fields from any earlier call stay
        // unchanged.
        if (context == null || adReq == null || TextUtils.isEmpty(adReq.getOurBlockId())
                || adReq.getAdRequestParams() == null) {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001,
                        "Invalid arguments.");
            }
            return;
        }
        Object params = adReq.getAdRequestParams();
        if (!(params instanceof FeedAdParams)) {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001,
                        "Invalid arguments.");
            }
            return;
        }
        mBlockId = adReq.getOurBlockId();
        mFeedAdParams = (FeedAdParams) params;
        LogUtil.d(TAG, "preload: " + adReq.getOurBlockId());
        mContext = context;
        mLoadListener = listener;
        mStatusCode = 1;
        // The manager is built with the application context. A null manager ends the load with
        // 4002 and sends no request.
        postTask(new Runnable() {
            @Override
            public void run() {
                //get ad manager and createAdNative
                ttAdManager = ToutiaoManagerHolder.getInstance(
                        mThirdPartyAppKey,
                        PackageUtil.getAppName(mContext.getApplicationContext()),
                        mContext.getApplicationContext());
                if (ttAdManager != null) {
                    mTTAdNative = ttAdManager.createAdNative(mContext.getApplicationContext());
                    loadAd();
                } else {
                    mStatusCode = 4;
                    if (mLoadListener != null) {
                        mLoadListener.onAdError(4002,
                                "Ad platform is not available.");
                    }
                }
            }
        });

    }

    @Override
    public void release(Object data) {
        // Only reports event 07. Callback mappings are removed separately by releaseAd.
        reportEvent("07");
    }

    private void loadAd() {
        LogUtil.i(TAG, "post load ad request----->" + mThirdPartyBlockId);
        reportEvent("03");
        //创建广告位
        int adCount = mFeedAdParams.getAdCount();
        // Clamps the count to 0..3. For example, 5 becomes 3 and -2 becomes 0.
        if (adCount <= 0) {
            adCount = 0;
        } else if (adCount > 3) {
            adCount = 3;
        }
        // The accepted size goes to setExpressViewAcceptedSize, which sets the size of the express
        // view.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mThirdPartyBlockId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(mFeedAdParams.getImageAcceptedWidth(), mFeedAdParams.getImageAcceptedHeight())
                .setAdCount(adCount) //请求广告数量最多3条
                .build();
        // Captured as floats for the per-ad listeners, which pass them to each wrapper as the ad's
        // size.
        final float curWidth = mFeedAdParams.getImageAcceptedWidth();
        final float curHeigh = mFeedAdParams.getImageAcceptedHeight();
        //加载广告
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG, "Load ads error, code=" + code + ", message=" + message);
                mStatusCode = 4;
                if (null != mLoadListener) {
                    // SDK error codes are replaced by 1001.
                    mLoadListener.onAdError(1001,
                            "No AD ready.");
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Both counters start at the batch size, so for 3 ads each begins at 3.
                if (ads != null && ads.size() > 0) {
                    //加载的广告数量
                    nowGetAdSize = ads.size();
                    //加载的广告数量(对于加载失败的)
                    nowgetADSizeForFailed = nowGetAdSize;

                    LogUtil.d(TAG, "onNativeExpressAdLoad: get " + nowGetAdSize + " ad");
                    // Cleared before rendering starts so that only this batch is delivered. A
                    // listener still holding the previous list sees it emptied too.
                    adDataList.clear();
                    //遍历广告
                    for (TTNativeExpressAd ad : ads) {
                        //必须调用render方法主动触发渲染
                        InteracterListerner listerner = new InteracterListerner(ad, mContext, curWidth, curHeigh);
                        // One listener object serves as both the interaction listener and the
                        // video listener for its ad.
                        ad.setExpressInteractionListener(listerner);
                        ad.setCanInterruptVideoPlay(true);
                        ad.setVideoAdListener(listerner);
                        ad.render();
                    }

                } else {
                    LogUtil.e(TAG, "[TouTiao] load express native ad success, but ad instance list is empty");
                    // A null or empty result ends with 100101, and no render is started.
                    mStatusCode = 4;
                    if (mLoadListener != null) {
                        mLoadListener.onAdError(100101,
                                "Ad request returned,  but ad data is empty.");
                    }
                }
            }
        });
    }

    @Override
    public boolean isSDKIncluded() {
        // Returns true unconditionally, so for this class preload goes straight to the argument
        // checks.
        return true;
    }

    /**
     * Sends the event with the fixed DSP id and version and our block id. No third-party block id
     * is set.
     */
    public void reportEvent(String key) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(key)
                .setDspId("Toutiao")
                .setDspVersion("3.0.0.4")
                .setBlockId(mBlockId);

        ReportHelper.getInstance().reportFeedAd(builder);
    }

    @Override
    public boolean isTimeout() {
        return false;
    }

    /**
     * Does nothing. Callbacks for express ads are attached through register instead.
     */
    @Override
    public void registerViewForInteraction(ViewGroup container, ViewGroup feedContainer, List<View> clickableViews, List<View> creativeViews, Object data, MGFeedAd.FeedADInteractCallback listener) {

    }

    /**
     * Reports event 14 and stores the callback, replacing any earlier one for the same ad. Later
     * clicks and shows of that ad then reach this callback.
     */
    public void register(TTNativeExpressAd ttValretixFeedAd, MGFeedAd.FeedADInteractCallback listener) {
        //上报adview曝光
        reportEvent("14");
        mInteracCallbacks.put(ttValretixFeedAd, listener);
    }

    /**
     * After removal, the ad's clicks and shows are still reported but no longer forwarded.
     */
    public void releaseAd(TTNativeExpressAd ttValretixFeedAd) {
        mInteracCallbacks.remove(ttValretixFeedAd);
    }

    /**
     * One instance per loaded ad. It carries the requested size and a weak reference to the load
     * context, which it uses to build the wrapper once rendering succeeds.
     */
    private class InteracterListerner implements TTNativeExpressAd.ExpressAdInteractionListener, TTNativeExpressAd.ExpressVideoAdListener {

        private TTNativeExpressAd ad;
        private WeakReference<Context> context;
        private float width;
        private float height;
        /**
         * Set on the first render success, so a repeated success callback neither decrements the
         * counter twice nor adds the ad again.
         */
        private boolean alreadyCall = false;
        private boolean alreadyShow = false;

        private InteracterListerner(TTNativeExpressAd ad, Context context, float w, float h) {
            this.ad = ad;
            this.context = new WeakReference<>(context);
            width = w;
            height = h;
        }

        @Override
        public void onAdClicked(View view, int type) {
            LogUtil.d(TAG, "onAdClicked: ");
            //上报广告点击
            reportEvent("06");
            //回调广告监听
            if (mInteracCallbacks.containsKey(ad)) {
                MGFeedAd.FeedADInteractCallback listener = mInteracCallbacks.get(ad);
                if (listener != null) {
                    listener.onClick();
                }
            }
        }

        @Override
        public void onAdShow(View view, int type) {
            // Event 05 is reported on every show. onShow reaches the caller only if register was
            // called for this ad.
            LogUtil.d(TAG, "onAdShow: ");
            alreadyShow = true;
            //上报广告曝光
            reportEvent("05");
            //回调广告展示
            if (mInteracCallbacks.containsKey(ad)) {
                MGFeedAd.FeedADInteractCallback listener = mInteracCallbacks.get(ad);
                if (listener != null) {
                    listener.onShow();
                }
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            // For 3 ads whose results come in as success, fail, success, nowGetAdSize goes 3→2→1→0
            // and nowgetADSizeForFailed goes 3→2. The final success therefore delivers two ads. If
            // all three fail, both counters reach 0, and the failure check gives 100101.
            synchronized (lockForRender) {
                LogUtil.d(TAG, "onRenderFail: " + code + " " + msg);
                //加载的广告数量--
                nowGetAdSize--;
                //加载的广告数量(对于加载失败的)
                nowgetADSizeForFailed--;

                // Checked first: when every ad has failed, both counters are 0, and this branch
                // reports the error instead of delivering an empty list. If mLoadListener is null,
                // mStatusCode is left unchanged.
                if (nowgetADSizeForFailed == 0) {
                    LogUtil.d(TAG, "onRenderFail: all ad render failed");
                    if (mLoadListener != null) {
                        mStatusCode = 4;
                        mLoadListener.onAdError(100101,
                                "Ad request returned,  but ad data is empty.");
                    }
                } else if (nowGetAdSize == 0) {
                    //其余广告已渲染成功，最后一条渲染失败时仍回调加载结果
                    mStatusCode = 2;
                    reportEvent("04");
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoaded(adDataList);
                    }
                    mStatusCode = 3;
                }
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            //该回调为广告渲染完毕后执行，直接在adDataList添加广告
            LogUtil.d(TAG, "onRenderSuccess: " + width + "  " + height);
            // The flag is read outside the lock and belongs to this listener, so it only stops
            // duplicate successes for this one ad.
            if(alreadyCall)return;
            alreadyCall = true;

            synchronized (lockForRender) {

                //加载的广告数量--
                nowGetAdSize--;

                // Uses the requested size stored in the listener, not the rendered width and
                // height parameters that shadow it. context.get() may return null once the context
                // has been collected.
                adDataList.add(new TTExpressDrawFeedData(TTExpressDrawFeed.this, ad, context.get(), this.width, this.height));

                // Only the callback that brings the counter to 0 delivers. Under the lock, status
                // becomes 2, event 04 is reported, the listener gets the list, and status becomes
                // 3.
                if (nowGetAdSize == 0) {
                    LogUtil.d(TAG, "onRenderSuccess: " + adDataList.size() + " ad is valid");
                    mStatusCode = 2;
                    //当成功请求到广告
                    reportEvent("04");
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoaded(adDataList);
                    }
                    mStatusCode = 3;
                }
            }

        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            // Video errors are only logged. They change neither the counters nor the status.
            LogUtil.d(TAG, "onVideoError: " + errorCode + " " + String.valueOf(extraCode));
        }

        /**
         * This and the remaining video callbacks do nothing.
         */
        @Override
        public void onVideoAdPaused() { }

        @Override
        public void onProgressUpdate(long current, long duration) { }

        @Override
        public void onVideoLoad() { }

        @Override
        public void onVideoAdContinuePlay() { }

        @Override
        public void onClickRetry() {
            LogUtil.d(TAG, "onClickRetry: ");
        }

        @Override
        public void onVideoAdComplete() { }

        @Override
        public void onVideoAdStartPlay() { }


    }
}
