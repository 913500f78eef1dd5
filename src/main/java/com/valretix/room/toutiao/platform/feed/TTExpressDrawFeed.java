/*
 * Loads template (express) draw-feed ads, renders each one, and reports the batch only after every
 * ad has finished rendering. onNativeExpressAdLoad sets two countdown counters to the batch size
 * and gives each ad its own ExpressInteractionListener before calling render. Each render success
 * wraps the ad in a TTExpressDrawFeedData, stores it in mDataTable and adDataList, and decrements
 * one counter. Each render failure decrements both counters. All listeners of a batch share the
 * counters, adDataList and mDataTable, and the counters change under lockForRender.
 */
package com.valretix.room.toutiao.platform.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.MGFeedData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 头条模版Feed V3：全部广告渲染完成后将feed数据返回，展示时由TTExpressDrawFeedData.registerView添加模板View
 */
@IChannel(key = "Toutiao_V3", type = "Feed")
public class TTExpressDrawFeed extends BaseFeedAdAdapter {

    public static final String TAG = "ValretixAds_TTExpressDrawFeed";
    public TTAdManager ttAdManager;
    public TTAdNative mTTAdNative;
    public int mStatusCode = 0;
    /**
     * Counts the renders still outstanding in the current batch. The batch result is emitted when
     * this reaches 0.
     */
    public int nowGetAdSize = 0;
    /**
     * Counts down only on render failures, starting from the batch size, so it reaches 0 only when
     * every ad in the batch failed.
     */
    public int nowgetADSizeForFailed = 0;
    public final Object lockForRender = new Object();
    /**
     * Holds the wrappers of ads that rendered successfully in the current batch. It is handed to
     * the host as the load result.
     */
    public List<MGFeedData> adDataList = new ArrayList<>();

    /**
     * Keyed by the raw ad so that listener callbacks, which hold only the ad, can report its
     * wrapper. Entries are added on render success and removed by releaseAd.
     */
    public Map<TTNativeExpressAd, MGFeedData> mDataTable = new HashMap<>();


    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public boolean isTimeout() {
        return false;
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload() {
        LogUtil.d(TAG, "preload: " + mUniqueKey);
        postTask(() -> {
            ttAdManager = getPlatformSDKManager().getSDKController();
            if (ttAdManager != null) {
                // The native loader gets the application context, while the per-ad listeners
                // receive getContext() for building views later.
                mTTAdNative = ttAdManager.createAdNative(getContext().getApplicationContext());
                loadAd();
            } else {
                mStatusCode = 4;
                callLoadFailedEvent(4015, "third party ad controller is null");
            }
        });

    }

    private void loadAd() {
        LogUtil.i(TAG, "post load ad request----->" + mThirdPartyBlockId);

        // 请求数量限制在0到3条
        int adCount = mParams.getAdCount();
        // Same clamp as in the request count: values below 1 become 0 and values above 3 become 3.
        if (adCount <= 0) {
            adCount = 0;
        } else if (adCount > 3) {
            adCount = 3;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mThirdPartyBlockId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(mParams.getImageAcceptedWidth(), mParams.getImageAcceptedHeight())//设置广告的宽高
                .setAdCount(adCount)
                .build();

        // These values are captured for the listeners, which pass them on to each
        // TTExpressDrawFeedData.
        final float desiredWidth = mParams.getImageAcceptedWidth();
        final float desiredHeight = mParams.getImageAcceptedHeight();

        // 请求广告
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG, "Load ads error, code=" + code + ", message=" + message);
                callLoadFailedEvent(1800, code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() <= 0) {
                    LogUtil.e(TAG, "[TouTiao] load express native ad success, but ad instance list is empty");
                    //上报加载失败的打点
                    callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
                    return;
                }
                // Both counters start at the batch size, for example 3. onRenderFail traces how
                // the two counters reach 0.
                nowGetAdSize = ads.size();
                nowgetADSizeForFailed = ads.size();

                LogUtil.d(TAG, "onNativeExpressAdLoad: get " + nowGetAdSize + " ad");
                // Clearing the list drops wrappers from a previous batch. mDataTable keeps their
                // entries until releaseAd runs.
                adDataList.clear();
                for (TTNativeExpressAd ad : ads) {
                    // Each ad gets its own listener, registered for both interaction and video
                    // callbacks, so render results stay tied to that ad.
                    ExpressInteractionListener listener = new ExpressInteractionListener(ad, getContext(), desiredWidth, desiredHeight);
                    ad.setExpressInteractionListener(listener);
                    ad.setCanInterruptVideoPlay(true);
                    ad.setVideoAdListener(listener);
                    // Rendering is asynchronous, and its result arrives in onRenderSuccess or
                    // onRenderFail.
                    ad.render();
                }
            }
        });
    }

    /**
     * 模板广告的渲染、展示、点击及视频回调监听
     */
    public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener,
            TTNativeExpressAd.ExpressVideoAdListener {

        /**
         * Stops a repeated success callback for the same ad from decrementing the counter twice or
         * adding a second wrapper.
         */
        public boolean rendered = false;
        public boolean videoStarted = false;
        public TTNativeExpressAd ad;
        public WeakReference<Context> contextRef;
        public float adWidth;
        public float adHeight;


        public ExpressInteractionListener(TTNativeExpressAd ad, Context context, float adWidth, float adHeight) {
            this.ad = ad;
            this.contextRef = new WeakReference<>(context);
            this.adWidth = adWidth;
            this.adHeight = adHeight;
        }

        @Override
        public void onAdClicked(View view, int type) {
            LogUtil.d(TAG, "onAdClicked: " );
            // A wrapper exists only after render success, so a click on an ad that has not
            // rendered reports null.
            callAdEvent(8, mDataTable.get(ad));
        }

        @Override
        public void onAdShow(View view, int type) {
            LogUtil.d(TAG, "onAdShow: ");
            callAdEvent(4, mDataTable.get(ad));

        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            synchronized (lockForRender) {
                LogUtil.d(TAG, "onRenderFail: " + code + " " + msg);
                nowGetAdSize--;
                nowgetADSizeForFailed--;
                // Example with 3 ads, one success and two failures. The success takes nowGetAdSize
                // from 3 to 2. The failures take it to 1 and then 0, and take
                // nowgetADSizeForFailed to 2 and then 1. So the second failure emits event 2 with
                // the single wrapper. If all 3 fail, nowgetADSizeForFailed reaches 0 and load
                // failure 1011 is reported instead.
                if (nowgetADSizeForFailed == 0) {
                    //调用加载失败的回调
                    callLoadFailedEvent(1011, "render fail on loaded");
                    LogUtil.d(TAG, "onRenderFail: all ad render failed");
                } else if (nowGetAdSize == 0) {
                    // 最后一条渲染失败，但已有渲染成功的广告
                    callAdEvent(2, adDataList);
                }
            }
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            LogUtil.d(TAG, "onRenderSuccess: " + width + "  " + height);
            if (rendered) {
                return;
            }
            rendered = true;
            synchronized (lockForRender) {
                nowGetAdSize--;

                // Wrappers are built only on success, so an ad that fails to render never enters
                // mDataTable or adDataList.
                MGFeedData feedData = new TTExpressDrawFeedData(TTExpressDrawFeed.this, ad, contextRef.get(), adWidth, adHeight);
                mDataTable.put(ad, feedData);

                adDataList.add(feedData);
                // Whichever render finishes last, success or failure, emits the batch. This branch
                // handles the case where the last one succeeded.
                if (nowGetAdSize == 0) {
                    LogUtil.d(TAG, "onRenderSuccess: " + adDataList.size() + " ad is valid");
                    callAdEvent(2, adDataList);
                }
            }

        }

        @Override
        public void onVideoAdPaused() {
            LogUtil.d(TAG, "onVideoAdPaused: ");

        }

        @Override
        public void onVideoAdContinuePlay() {
            LogUtil.d(TAG, "onVideoAdContinuePlay: ");

        }

        @Override
        public void onProgressUpdate(long current, long duration) {
            LogUtil.d(TAG, "onProgressUpdate: " + current + " " + duration);

        }

        @Override
        public void onVideoLoad() {
            LogUtil.d(TAG, "onVideoLoad: ");
        }

        @Override
        public void onVideoError(int errorCode, int extraCode) {
            LogUtil.d(TAG, "onVideoError: " + errorCode + " " + extraCode);

        }

        @Override
        public void onVideoAdStartPlay() {
            LogUtil.d(TAG, "onVideoAdStartPlay: ");
        }

        @Override
        public void onVideoAdComplete() {
            LogUtil.d(TAG, "onVideoAdComplete: ");
        }

        @Override
        public void onClickRetry() {
            LogUtil.d(TAG, "onClickRetry: ");
        }
    }


    /**
     * Called from each wrapper's registerView, and reports 4100 every time.
     */
    public void register(TTNativeExpressAd ttNativeExpressAd, MGFeedAd.FeedADInteractCallback callback) {
        report(4100);
    }

    @Override
    public void release(Object rawAdData) {
        // Raises event 16 only. Removing the map entry is a separate step done by releaseAd.
        callAdEvent(16);
    }

    public void releaseAd(TTNativeExpressAd ad) {
        mDataTable.remove(ad);
    }

    @Override
    public void registerViewForInteraction(ViewGroup adContainer, ViewGroup logoLayout, List<View> clickViewList, List<View> creativeViewList, Object rawAdData) {

    }

    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        return new ToutiaoSDKManager();
    }

    @Override
    public String getThirdPartyName() {
        return "Toutiao";
    }

    @Override
    public String getPlatformVersion() {
        return "3.4.1.2";
    }
}
