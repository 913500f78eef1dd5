/*
 * Loads Baidu video feed ads through BaiduNative and renders each one into an XNativeView.
 * `preload` checks the request and stores the context, listener, block id and view size, then
 * posts a task that initialises the SDK and sends the request with a `ProxyListener` attached.
 * `ProxyListener` wraps each returned response in a `BaiduVideoFeedData` holding this adapter, and
 * hands the list to the load listener from another posted task. When the host binds an ad,
 * `registerViewForInteraction` caches a view and a callback per response, and later exposure and
 * click events find that callback by response. `preload` must run first, because binding reads the
 * context and layout params it stores.
 */
package com.valretix.room_baidu.platform.nativead;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.component.INativeVideoListener;
import com.baidu.mobads.component.XNativeView;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.bean.AdRequest;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_baidu.platform.thirdparty.BaiDuSDKController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 百度广告视频信息流
 */
@IChannel(key = "Baidu_V2", type = "Feed")
public class BaiduVideoFeed extends BaseFeedAdAdapter {

    private static final String TAG = "ValretixAds_BaiduVideoFeed";
    private FeedAdLoadListener mLoadListener;
    private Context mContext;
    /**
     * Set to 1 when a request starts and 2 on load, then 3 just before `onAdLoaded`. Every failure
     * path sets 4.
     */
    private int mStatusCode = 0;
    /**
     * A new instance is created on each `preload` run, so only the latest request's
     * `ProxyListener` is tied to it.
     */
    private BaiduNative baiduNative = null;
    private String mBlockId;
    private MGFeedAd.FeedADInteractCallback mInteractionListener;
    private FeedAdParams mFeedAdParams;
    /**
     * Sized from the feed params' accepted width and height, and applied to every newly created
     * XNativeView.
     */
    private ViewGroup.LayoutParams mAdParams;
    /**
     * Keyed by response so that binding the same ad again reuses its view instead of building a
     * new one. Entries leave only through `release`.
     */
    private Map<NativeResponse, XNativeView> mAdView = new HashMap<>();

    /**
     * Holds only the latest callback registered for each response. `ProxyListener` reads it on
     * exposure and click.
     */
    private Map<NativeResponse, MGFeedAd.FeedADInteractCallback> mCallBacks = new HashMap<>();

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public boolean isTimeout() {
        // Never reports a timeout.
        return false;
    }

    @Override
    public boolean isSDKIncluded() {
        // Reports the SDK as present without checking, unlike `FixedBaiduNativeAd`, which asks
        // `BaiDuSDKController`.
        return true;
    }

    @Override
    public void preload(Context context, AdRequest request, FeedAdLoadListener listener) {
        LogUtil.d(TAG, "preload: ");
        // Any missing piece fails at once with 4001 and status 4, before any stored field is
        // changed. A null listener means the failure is only visible through `getStatusCode`.
        if (context == null || request == null || TextUtils.isEmpty(request.getOurBlockId()) || request.getAdRequestParams() == null) {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }
        Object oAdRequestParams = request.getAdRequestParams();
        // The params must be a `FeedAdParams` because they are cast below and their sizes are
        // read. Any other type fails the same way as a missing argument.
        if (!(oAdRequestParams instanceof FeedAdParams)) {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }
        mBlockId = request.getOurBlockId();
        mFeedAdParams = (FeedAdParams) oAdRequestParams;
        mContext = context;
        mLoadListener = listener;
        mStatusCode = 1;
        // Built here rather than in the task, so the size is fixed from this request's params
        // before any view is bound.
        mAdParams = new ViewGroup.LayoutParams(mFeedAdParams.getImageAcceptedWidth(), mFeedAdParams.getImageAcceptedHeight());
        postTask(new Runnable() {
            @Override
            public void run() {
                BaiDuSDKController.getInstance().init(mContext, mThirdPartyAppKey);
                reportEvent("03");
                // The block id and app key come from the base-class fields. `ProxyListener`
                // receives load, exposure and click events for this request.
                baiduNative = new BaiduNative(mContext, mThirdPartyBlockId, new ProxyListener());
                RequestParameters requestParameters = new RequestParameters.Builder()
                        .setWidth(mFeedAdParams.getImageAcceptedWidth())
                        .setHeight(mFeedAdParams.getImageAcceptedHeight())
                        .downloadAppConfirmPolicy(1)
                        .build();
                baiduNative.makeRequest(requestParameters);
            }
        });
    }


    /**
     * Every report carries the given event type, the platform name, a fixed "5.87" version and
     * `mBlockId`, which stays null until a `preload` passes validation.
     */
    public void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(mSolicitedPlatformName)
                .setDspVersion("5.87")
                .setBlockId(mBlockId);
        ReportHelper.getInstance().reportFeedAd(builder);
    }


    @Override
    public void registerViewForInteraction(ViewGroup parentView, ViewGroup containerView, List<View> clickableViews, List<View> creativeViews, Object ad, MGFeedAd.FeedADInteractCallback callback) {
        LogUtil.d(TAG, "[Baidu] Register view, current item view is visible? " + isVisibleToUser(parentView));
        // The ad object must be a `NativeResponse` created by this adapter, or the cast throws
        // `ClassCastException`.
        final NativeResponse adData = (NativeResponse) ad;
        // Clears the container so that only this ad's view is shown in it.
        containerView.removeAllViews();
        reportEvent("14");

        // Replaces any callback stored earlier for this response, so events go to the latest
        // binding.
        mCallBacks.put((NativeResponse) ad, (MGFeedAd.FeedADInteractCallback) callback);
        XNativeView adView = mAdView.get(ad);
        if (adView == null) {
            adView = new XNativeView(mContext);
            adView.setLayoutParams(mAdParams);
            mAdView.put((NativeResponse) ad, adView);
        } else {
            // A View can have only one parent, so a reused view is detached from its old container
            // first. Otherwise `addView` below would throw `IllegalStateException`.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
        }

        // The container and parent are skipped. Every other clickable view forwards its taps to
        // the response's `handleClick`, and `clickableViews` must not be null.
        for (View view : clickableViews) {
            if (view == containerView || view == parentView) {
                continue;
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adData.handleClick(v);
                }
            });
        }


        // Taps on the video view itself are forwarded to `handleClick` in the same way.
        adView.setNativeViewClickListener(new XNativeView.INativeViewClickListener() {
            @Override
            public void onNativeViewClick(XNativeView nativeView) {
                LogUtil.d(TAG, "onNativeViewClick: ");
                adData.handleClick(nativeView);
            }
        });


        // The video events are only logged and change no state.
        adView.setNativeVideoListener(new INativeVideoListener() {
            @Override
            public void onCompletion() {
                LogUtil.d(TAG, "onCompletion: ");
            }

            @Override
            public void onError() {
                LogUtil.d(TAG, "onError: ");
            }

            @Override
            public void onRenderingStart() {
                LogUtil.d(TAG, "onRenderingStart: ");
            }
        });


        // Plays with sound and shows a 1 dp progress bar, black on gray.
        adView.setVideoMute(false);
        adView.setShowProgress(true);
        adView.setProgressBackgroundColor(Color.GRAY);
        adView.setProgressBarColor(Color.BLACK);
        adView.setProgressHeightInDp(1);
        // The response is attached before `render`, and the impression is recorded against the
        // parent item view.
        adView.setNativeItem(adData);
        adData.recordImpression(parentView);


        adView.render();
        // Added only after rendering, so the container receives a configured view.
        containerView.addView(adView);

    }


    @Override
    public void release(Object o) {
        // Drops the cached view and callback for this ad. An exposure or click that arrives
        // afterwards finds no callback, and only its report is sent.
        reportEvent("07");
        mAdView.remove(o);
        mCallBacks.remove(o);
    }

    private class ProxyListener implements BaiduNative.NativeADEventListener {


        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            LogUtil.d(TAG, "onNativeLoad: " + (list != null ? list.size() : 0));
            // A null or empty list is treated like a failed load: error 1001 and status 4.
            if (list == null || list.isEmpty()) {
                LogUtil.e(TAG, "Load ads error, code=1001, message=\u8fd4\u56de\u6570\u636e\u4e3a\u7a7a");
                mStatusCode = 4;
                if (null != mLoadListener) {
                    mLoadListener.onAdError(1001, "No AD ready.");
                }
                return;
            }
            // Status 2 is set right away, and 3 only inside the posted task, just before the
            // listener receives the wrapped ads.
            mStatusCode = 2;
            reportEvent("04");
            final List<MGFeedData> feedAds = new ArrayList<>();
            for (NativeResponse data : list) {
                feedAds.add(new BaiduVideoFeedData(BaiduVideoFeed.this, data));
            }
            postTask(new Runnable() {
                @Override
                public void run() {
                    mStatusCode = 3;
                    if (null != mLoadListener) {
                        mLoadListener.onAdLoaded(feedAds);
                    }
                }
            });
        }

        @Override
        public void onNativeFail(NativeErrorCode nativeErrorCode) {
            LogUtil.e(TAG, "Load ads error: " + nativeErrorCode.toString());
            mStatusCode = 4;
            if (null != mLoadListener) {
                mLoadListener.onAdError(1001, "No AD ready.");
            }
        }

        @Override
        public void onADExposed(NativeResponse nativeResponse) {
            LogUtil.d(TAG, "onADExposed: ");
            reportEvent("05");
            // The lookup is null if the ad was never bound or was released. In that case only the
            // report goes out.
            final MGFeedAd.FeedADInteractCallback callback = mCallBacks.get(nativeResponse);
            if (null != callback) {
                callback.onShow();
            }
        }

        @Override
        public void onAdClick(NativeResponse nativeResponse) {
            LogUtil.d(TAG, "onAdClick: ");
            reportEvent("06");
            final MGFeedAd.FeedADInteractCallback callback = mCallBacks.get(nativeResponse);
            if (null != callback) {
                callback.onClick();
            }

        }

        /**
         * Video download and landing-page events are only logged.
         */
        @Override
        public void onVideoDownloadSuccess() {
            LogUtil.d(TAG, "onVideoDownloadSuccess: ");
        }

        @Override
        public void onVideoDownloadFailed() {
            LogUtil.d(TAG, "onVideoDownloadFailed: ");
        }

        @Override
        public void onLpClosed() {
            LogUtil.d(TAG, "onLpClosed: ");
        }
    }
}
