/*
 * Loads draw-feed ads through the openadsdk library and gives each one to the feed load listener
 * as a TTDrawFeedData wrapper. preload checks the request and stores the context, block id, params
 * and listener. It then posts a task that gets the shared TTAdManager, creates a TTAdNative and
 * calls loadAd. Each loaded SDK ad is kept in mDataTable, keyed by the SDK ad object itself.
 * registerViewForInteraction and release later receive that same object. reportEvent sends a
 * tracking event at each stage: request, load, registration, show, click and release.
 */
package com.valretix.room_toutiao.platform.feed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under channel key "Toutiao_V2" as a feed adapter. Loads draw-feed ads through the
 * Toutiao SDK and bridges their view, click and show callbacks to the Valretix feed API.
 */
@IChannel(key = "Toutiao_V2", type = "Feed")
public class TTDrawFeed extends BaseFeedAdAdapter {

    private static final String TAG = "ValretixAds_TTDrawFeed";

    /**
     * Starts at 0. preload sets 1 once the request is accepted, and onDrawFeedAdLoad sets 2 when
     * ads arrive. The posted delivery task sets 3 just before the listener gets them, and every
     * failure path sets 4.
     */
    private int mStatusCode = 0;

    /**
     * Set only when preload accepts a request. onDrawFeedAdLoad then requires it to be an Activity
     * before any loaded ad is used.
     */
    private Context mContext;
    private String mBlockId;
    private FeedAdLoadListener mLoadListener;

    /**
     * Overwritten by each registerViewForInteraction. Events reach callers through the per-ad
     * TTAdInteractionListener, which keeps its own copy of the callback.
     */
    private MGFeedAd.FeedADInteractCallback mInteractionListener;

    private TTAdManager ttAdManager;
    private TTAdNative mTTAdNative;

    /**
     * Maps each SDK TTDrawFeedAd to its wrapper, so registerViewForInteraction can find the
     * wrapper from the raw ad object. Entries are added on load and removed by release.
     */
    private Map<Object, MGFeedData> mDataTable = new HashMap<>();
    private FeedAdParams mFeedAdParams;

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload(Context context, AdRequest adReq, FeedAdLoadListener listener) {
        // The SDK check comes first, so a missing SDK is reported with -1 even when the arguments
        // are also invalid.
        if (!isSDKIncluded()) {
            mStatusCode = 4;
            LogUtil.e(TAG, "preload: " + "广告商穿山甲接入异常");
            if (listener != null) {
                listener.onAdError(-1, "广告商穿山甲接入异常");

            }
            return;
        }
        // A null context, request or params, or an empty block id, fails with 4001 before anything
        // but mStatusCode is stored. Fields from an earlier call stay as they were.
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
        // Params of any type other than FeedAdParams get the same 4001 error.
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
        // Fields are set before the task is posted because the task and the SDK callbacks read
        // them instead of the method arguments.
        mStatusCode = 1;
        // SDK setup and the request run in a posted task. The manager and TTAdNative are built
        // with the application context, not the stored context.
        postTask(new Runnable() {
            @Override
            public void run() {
                //get ad manager and createAdNative
                ttAdManager = ToutiaoManagerHolder.getInstance(
                        mThirdPartyAppKey,
                        PackageUtil.getAppName(mContext.getApplicationContext()),
                        mContext.getApplicationContext());
                // A null manager ends the load with 4002, and no request is sent.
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

    private void loadAd() {
        LogUtil.i(TAG, "post load ad request----->" + mThirdPartyBlockId);
        // Event 03 is reported before the count is clamped and the request is built.
        reportEvent("03");
        // Clamps the requested count to 0..3. For example, 5 becomes 3 and -2 becomes 0, while 1
        // to 3 pass unchanged.
        int adCount = mFeedAdParams.getAdCount();
        if (adCount <= 0) {
            adCount = 0;
        } else if (adCount > 3) {
            adCount = 3;
        }

        //创建feed广告请求类型参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mThirdPartyBlockId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(mFeedAdParams.getImageAcceptedWidth(), mFeedAdParams.getImageAcceptedHeight())
                .setAdCount(adCount)  //请求广告数量最多3条
                .build();

        // On a load error the SDK's code is replaced by 1001 before the listener is told.
        mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG, "Load ads error, code=" + code + ", message=" + message);
                mStatusCode = 4;
                if (null != mLoadListener) {
                    mLoadListener.onAdError(1001,
                            "No AD ready.");
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // Download-app ads need an Activity. With any other Context the load fails with
                // 100103, and mStatusCode is set to 4.
                if ((mContext instanceof Activity)) {
                    // The Activity check comes first. So an empty result with a non-Activity
                    // context is reported as 100103, not 1001.
                    if (ads == null || ads.isEmpty()) {
                        LogUtil.e(TAG, "Load ads error, code=" + 1001 + ", message=" + "返回数据为空");
                        mStatusCode = 4;
                        if (null != mLoadListener) {
                            mLoadListener.onAdError(1001,
                                    "No AD ready.");
                        }
                        return;
                    }
                    mStatusCode = 2;
                    //当成功请求到广告
                    reportEvent("04");
                    //构造feedAds
                    final List<MGFeedData> feedAds = new ArrayList<>();
                    // Each ad gets one TTDrawFeedData wrapper. The same wrapper is stored in
                    // mDataTable under the SDK ad and added to the list returned to the caller.
                    for (TTDrawFeedAd ttDrawFeedAd : ads) {
                        LogUtil.d(TAG, "TT Item Type : " + ttDrawFeedAd.getImageMode());
                        TTDrawFeedData feedAdData = new TTDrawFeedData(TTDrawFeed.this, ttDrawFeedAd);
                        mDataTable.put(ttDrawFeedAd, feedAdData);
                        feedAds.add(feedAdData);
                        // This cast relies on the instanceof Activity check above.
                        ttDrawFeedAd.setActivityForDownloadApp((Activity) mContext);
                        ttDrawFeedAd.setCanInterruptVideoPlay(true);
                        // This video listener only logs. Retry and video clicks are neither
                        // reported nor forwarded.
                        ttDrawFeedAd.setDrawVideoListener(new TTDrawFeedAd.DrawVideoListener() {
                            @Override
                            public void onClickRetry() {
                                LogUtil.d(TAG, "onClickRetry: ");
                            }

                            @Override
                            public void onClick() {
                                LogUtil.d(TAG, "onClick: ");
                            }
                        });
                    }
                    // Delivery runs as a separate posted task, so mStatusCode stays 2 until that
                    // task sets 3 and passes the list built here to onAdLoaded.
                    postTask(new Runnable() {
                        @Override
                        public void run() {
                            mStatusCode = 3;
                            if (null != mLoadListener) {
                                mLoadListener.onAdLoaded(feedAds);
                            }
                        }
                    });

                } else {
                    LogUtil.d(TAG, "load failed, context must be activity  ");
                    mStatusCode = 4;
                    if (mLoadListener != null) {
                        mLoadListener.onAdError(
                                100103,
                                "context must be activity");
                    }
                }
            }

        });
    }

    @Override
    public boolean isSDKIncluded() {
        // Delegates to ToutiaoManagerHolder. preload checks this before anything else.
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    /**
     * Each report carries the fixed DSP id and version, plus both the third-party block id and our
     * block id. mBlockId stays null until preload accepts a request.
     */
    public void reportEvent(String key) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(key)
                .setDspId("Toutiao")
                .setDspVersion("3.0.0.4")
                .setThirdBlockID(mThirdPartyBlockId)
                .setBlockId(mBlockId);

        ReportHelper.getInstance().reportFeedAd(builder);
    }

    @Override
    public boolean isTimeout() {
        // Always false, so this adapter never reports a timeout itself.
        return false;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, ViewGroup feedContainer, List<View> clickableViews, List<View> creativeViews, Object data, MGFeedAd.FeedADInteractCallback listener) {
        // data must be the TTDrawFeedAd object from the loaded list. Any other type makes this
        // cast throw ClassCastException.
        TTDrawFeedAd ttFeedAd = (TTDrawFeedAd) data;
        // The container is cleared first, so repeated registrations show only this ad's view.
        feedContainer.removeAllViews();
        feedContainer.addView(ttFeedAd.getAdView());
        reportEvent("14");
        // The field holds the latest callback. Each ad's interaction listener keeps the callback
        // given for that ad.
        this.mInteractionListener = listener;
        // Null when the ad was released or was not loaded here. TTAdInteractionListener then still
        // reports events but forwards no callbacks.
        MGFeedData feedAdData = mDataTable.get(data);
        ttFeedAd.registerViewForInteraction(container, clickableViews, creativeViews, new TTAdInteractionListener(feedAdData, listener));

    }

    @Override
    public void release(Object data) {
        // Null data is ignored without a report. Otherwise event 07 is sent and the mapping is
        // dropped. Listeners that are already registered keep their own wrapper reference and keep
        // forwarding.
        if (data != null) {
            reportEvent("07");
            mDataTable.remove(data);
        }
    }

    /**
     * Binds one SDK ad's events to the wrapper and callback given at registration. Report events
     * go out whenever the SDK passes a non-null ad. Callbacks are forwarded only when both the
     * wrapper and the callback are non-null.
     */
    private class TTAdInteractionListener implements TTNativeAd.AdInteractionListener {

        private MGFeedData mValretixFeedAd;
        private MGFeedAd.FeedADInteractCallback mInteractionListener;

        public TTAdInteractionListener(MGFeedData feedData, MGFeedAd.FeedADInteractCallback listener) {
            this.mValretixFeedAd = feedData;
            this.mInteractionListener = listener;
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            LogUtil.d(TAG, "onAdClicked: 1");

            if (ad != null) {
                reportEvent("06");
                if (mInteractionListener != null && mValretixFeedAd != null) {
                    mInteractionListener.onClick();
                }
            }
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            LogUtil.d(TAG, "onAdClicked: " + "2");

            if (ad != null) {
                reportEvent("06");
                if (mInteractionListener != null && mValretixFeedAd != null) {
                    mInteractionListener.onClick();
                }
            }
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            // Every show callback sends event 05 and onShow. Nothing here suppresses a repeated
            // show.
            if (ad != null) {
                LogUtil.d(TAG, "onAdShow : title : " + ad.getTitle() + ", desc : " + ad.getDescription());
                reportEvent("05");
                if (mInteractionListener != null && mValretixFeedAd != null) {
                    mInteractionListener.onShow();
                }
            }
        }
    }
}
