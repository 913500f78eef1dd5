/*
 * Loads Baidu native feed video ads and binds each one to a host media container. preload
 * validates the request, stores the block id, params, context and listener, then posts a task that
 * initialises the SDK, creates a BaiduNative with ProxyListener and requests ads at the accepted
 * image size. ProxyListener turns load results into status changes and listener errors and routes
 * clicks to per-ad callbacks. registerViewForInteraction and release share two maps keyed by the
 * ad data object, one for interaction callbacks and one for video views, so a view is reused
 * across registrations of the same ad until release. mThirdPartyAppKey, mThirdPartyBlockId and
 * mSolicitedPlatformName come from BaseFeedAdAdapter.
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
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.component.FeedPortraitVideoView;
import com.baidu.mobads.component.IFeedPortraitListener;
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

@IChannel(key = "Baidu_V3", type = "Feed")
public class BaiduFeedPortraitVideo extends BaseFeedAdAdapter {
    private static final String TAG = "ValretixAds_BaiduFeedPortraitVideo";
    private FeedAdLoadListener mLoadListener;
    private FeedAdParams mFeedAdParams;
    private String mBlockId;
    /**
     * Stays 0 until preload; 1 once the request is queued, 2 when a non-empty list loads, 4 on
     * invalid arguments, an empty list, an unexpected response type or a load failure.
     */
    private int mStatusCode = 0;
    /**
     * Keyed by the same ad data object that the SDK later passes to onAdClick, so both the click
     * and render paths find the callback by HashMap key lookup.
     */
    private Map<Object, MGFeedAd.FeedADInteractCallback> mCallBacks = new HashMap<>();
    private Context mContext;
    private Map<Object, FeedPortraitVideoView> mAdViews = new HashMap<>();
    /**
     * One LayoutParams instance shared by every view added, sizing each video to fill its media
     * container.
     */
    private ViewGroup.LayoutParams videoPl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Assigned only inside the posted task, so it is null until that task has run.
     */
    BaiduNative baiduNative;

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public void preload(final Context context, AdRequest adRequest, FeedAdLoadListener adLoadListener) {
        LogUtil.d(TAG, "preload: ");
        // A rejected request reports 4001 and returns before any field is written, so values from
        // an earlier successful preload stay in place.
        if (context == null
                || adRequest == null
                || TextUtils.isEmpty(adRequest.getOurBlockId())
                || adRequest.getAdRequestParams() == null
                || !(adRequest.getAdRequestParams() instanceof FeedAdParams)) {
            mStatusCode = 4;
            if (adLoadListener != null) {
                adLoadListener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }
        mBlockId = adRequest.getOurBlockId();
        mFeedAdParams = (FeedAdParams) adRequest.getAdRequestParams();
        mContext = context;
        mLoadListener = adLoadListener;
        // Status 1 is set before the posted task runs, so it reads as loading while the request is
        // still queued.
        mStatusCode = 1;
        postTask(new Runnable() {
            @Override
            public void run() {
                // SDK init comes first in the task so BaiduNative is created after it.
                BaiDuSDKController.getInstance().init(context, mThirdPartyAppKey);
                baiduNative = new BaiduNative(mContext, mThirdPartyBlockId, new ProxyListener());
                RequestParameters parameters = new RequestParameters.Builder()
                        .setWidth(mFeedAdParams.getImageAcceptedWidth())
                        .setHeight(mFeedAdParams.getImageAcceptedHeight())
                        .downloadAppConfirmPolicy(4)
                        .build();
                reportEvent("03");
                baiduNative.makeRequest(parameters);
            }
        });
    }

    @Override
    public void registerViewForInteraction(ViewGroup adContainer, ViewGroup mediaContainer, List<View> creativeViews, List<View> alternativeViews, Object adData, MGFeedAd.FeedADInteractCallback callback) {
        // put replaces any earlier callback for the same ad data, so only the latest registration
        // receives show and click events.
        mCallBacks.put(adData, callback);
        // The lookup is keyed by the ad data object. A new view is built only when none is stored
        // for it, and release stops and removes the stored view.
        FeedPortraitVideoView adView = (FeedPortraitVideoView) mAdViews.get(adData);
        if (adView == null) {
            adView = new FeedPortraitVideoView(mContext);
            adView.setShowProgress(true);
            adView.setProgressBackgroundColor(Color.BLACK);
            adView.setProgressBarColor(Color.WHITE);
            adView.setProgressHeightInDp(1);
            adView.setFeedPortraitListener(new IFeedPortraitListener() {
                @Override
                public void playCompletion() {
                    LogUtil.d(TAG, "playCompletion: ");
                }

                @Override
                public void playError() {
                    LogUtil.d(TAG, "playError: ");
                }

                @Override
                public void playRenderingStart() {
                    // Each view's rendering event reaches the callback registered for its ad.
                    MGFeedAd.FeedADInteractCallback listener = mCallBacks.get(adData);
                    if (listener != null) {
                        listener.onShow();
                    }
                    reportEvent("05");
                    LogUtil.d(TAG, "playRenderingStart: ");
                }
            });
            // adData must be an XAdNativeResponse, otherwise this cast throws ClassCastException.
            adView.setAdData((XAdNativeResponse) adData);
            mAdViews.put(adData, adView);

        }
        // A reused view may still sit in an earlier container; Android throws
        // IllegalStateException when a view that already has a parent is added, so it is detached
        // first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        reportEvent("14");
        // Clearing the container leaves this video as its only child.
        mediaContainer.removeAllViews();
        mediaContainer.addView(adView, videoPl);
        // Playback starts on every registration, including when an existing view is reused.
        adView.play();

        // Only creativeViews get a click handler here, each forwarding the tapped view to the ad's
        // handleClick.
        for (View creativeView : creativeViews) {
            creativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NativeResponse) adData).handleClick(v);
                }
            });
        }
    }

    /**
     * The video download and landing-page callbacks only log; load results and clicks drive state
     * and callbacks.
     */
    private class ProxyListener implements BaiduNative.VideoCacheListener {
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

        @Override
        public void onAdClick(NativeResponse nativeResponse) {
            // The click reaches the callback registered for this response; a response not
            // registered, or released, has none.
            MGFeedAd.FeedADInteractCallback callback = mCallBacks.get(nativeResponse);
            if (callback != null) {
                callback.onClick();
            }
            reportEvent("06");
            LogUtil.d(TAG, "onAdClick: ");

        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            LogUtil.d(TAG, "onNativeLoad: ");

            // A null or empty list sets status 4 and reports error 1001.
            if (list == null || list.isEmpty()) {
                String message = "返回数据为空";
                LogUtil.e(TAG, "Load ads error, code=" + 1001 + ", message=" + message);
                mStatusCode = 4;
                if (mLoadListener != null) {
                    mLoadListener.onAdError(1001, "No AD ready.");
                }
                return;
            }
            // Status 2 and the ready report come before the type check, so a list such as
            // [XAdNativeResponse, other] sends the ready report and then ends with status 4 and
            // error 1030.
            mStatusCode = 2;
            reportEvent("04");
            List<MGFeedData> feedDataList = new ArrayList<>();
            for (NativeResponse mNativeResponse : list) {
                // The loop stops at the first entry that is not an XAdNativeResponse.
                if (mNativeResponse instanceof XAdNativeResponse) {
                } else {
                    mStatusCode = 4;
                    if (mLoadListener != null) {
                        mLoadListener.onAdError(1030, "except ad type.");
                    }
                    return;
                }
            }
        }

        @Override
        public void onNativeFail(NativeErrorCode nativeErrorCode) {
            LogUtil.d(TAG, "onNativeFail: ");
            mStatusCode = 4;
            if (mLoadListener != null) {
                // The SDK error's string form becomes the message, always with code 1001.
                mLoadListener.onAdError(1001, String.valueOf(nativeErrorCode));
            }

        }
    }

    /**
     * mBlockId is null until a preload passes validation, so earlier reports carry no block id.
     */
    public void reportEvent(String eventCode) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventCode)
                .setDspId(mSolicitedPlatformName)
                .setDspVersion("5.87")
                .setBlockId(mBlockId);
        ReportHelper.getInstance().reportFeedAd(builder);

    }

    @Override
    public boolean isSDKIncluded() {
        // Always returns true, unlike the interstitial, which asks BaiDuSDKController.
        return true;
    }

    @Override
    public boolean isTimeout() {
        // Always reports that no timeout occurred.
        return false;
    }

    @Override
    public void release(Object adData) {
        // Both map entries for the ad are dropped; the view is stopped only if one was stored, and
        // the report is sent either way.
        FeedPortraitVideoView adView = mAdViews.remove(adData);
        mCallBacks.remove(adData);
        if (adView != null) {
            adView.stop();
        }
        reportEvent("07");
    }
}
