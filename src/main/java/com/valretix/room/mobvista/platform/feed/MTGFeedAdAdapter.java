/*
 * Connects the Mintegral native SDK to the feed-ad base class. checkBeforePreload splits the
 * configured block id into placement and unit ids, and preload posts loadAd, which builds one
 * MtgNativeHandler and starts a load. When the load returns, the listener wraps each Campaign in
 * an MtgFeedAdData, stores it in mDataTable under that campaign, hands the list back through
 * callAdEvent and then starts a second SDK-level preload. registerViewForInteraction and the click
 * callbacks later find the wrapper in the same table from the Campaign they receive, and release
 * removes it.
 */
package com.valretix.room.mobvista.platform.feed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.Frame;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.NativeListener;
import com.mintegral.msdk.out.OnMTGMediaViewListener;
import com.valretix.ads.api.MGFeedData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.RequestCallback;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.mobvista.platform.thirdparty.MTGSDKManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is registered as the "Mobvista" channel of type "Feed". A caller must run
 * checkBeforePreload before preload, because loading reads the ids that it fills in.
 */
@IChannel(key = "Mobvista", type = "Feed")
public class MTGFeedAdAdapter extends BaseFeedAdAdapter {

    public static final String TAG = "ValretixAds_" + MTGFeedAdAdapter.class.getSimpleName();

    /**
     * 广告状态
     */
    public int mStatusCode = 0;

    /**
     * Created lazily by the first loadAd and reused by every later load.
     * registerViewForInteraction calls registerView on it, so registering only works after a load
     * has run.
     */
    public MtgNativeHandler mNativeHandler;

    public RequestCallback mInitSDKCallback;

    /**
     * Maps each Campaign object the SDK returned to its wrapper. A lookup with a campaign that has
     * no entry, for example after release, gives null, and that null is passed on as the event
     * data.
     */
    public Map<Object, MGFeedData> mDataTable = new HashMap<>();

    /**
     * Both ids start empty and are set by checkBeforePreload; loadAd reads them instead of its
     * argument.
     */
    public String placementId = "";
    public String unitId = "";

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new MTGSDKManager();
    }

    @Override
    public boolean checkBeforePreload() {

        // For "p1,u1", placementId becomes "p1" and unitId "u1". For "u1", placementId becomes ""
        // and unitId "u1". For "a,b,c", only the first two parts are used. An empty or null id
        // leaves both fields unchanged.
        if (!TextUtils.isEmpty(mThirdPartyBlockId)) {
            String[] strIds = mThirdPartyBlockId.split(",");
            if (strIds != null && strIds.length >= 2) {
                placementId = strIds[0];
                unitId = strIds[1];
            } else {
                placementId = "";
                unitId = mThirdPartyBlockId;
            }
        }

        // The ids are parsed first, so they are set whatever the base class then decides.
        return super.checkBeforePreload();
    }

    @Override
    public String getThirdPartyName() {
        return "Mobvista";
    }

    @Override
    public String getPlatformVersion() {
        return "10.8.1";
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
    public void init(String appId, String appKey, String blockId, String activity, int screenOrientation, boolean isTestMode, boolean isOpenLog) {
        super.init(appId, appKey, blockId, activity, screenOrientation, isTestMode, isOpenLog);
        // Turns off the automatic report for code 4; this adapter reports 4 itself in
        // onLoggingImpression.
        cancelAutoReport(4);
    }

    @Override
    public void preload() {
        // The load runs through postTask, not directly on the caller's thread.
        postTask(new Runnable() {
            @Override
            public void run() {
                loadAd(mThirdPartyBlockId);
            }
        });
    }

    @Override
    public void registerViewForInteraction(ViewGroup rootView, ViewGroup adContainer,
                                           List<View> clickViews, List<View> creativeViews, Object adObject) {
        LogUtil.d(TAG, "[MobVista] Register view for interaction, current item view is visible? " + isVisibleToUser(rootView));
        boolean nativeUsable = false;
        MGFeedData mgFeedData = null;
        try {
            // Clearing the container first keeps repeated registrations from stacking media views.
            adContainer.removeAllViews();
            // The wrapper is read before the type check so the closing event can carry it; it may
            // be null.
            mgFeedData = mDataTable.get(adObject);
            // Only Campaign objects can be shown. Any other object skips to the failure report
            // with an empty message.
            if (adObject instanceof Campaign) {
                Campaign campaignEx = (Campaign) adObject;
                report(4100);
                // Add media view.
                MTGMediaView mediaView = getMediaView(campaignEx);
                mediaView.setOnMediaViewListener(new OnMTGMediaViewListener() {

                    @Override
                    public void onEnterFullscreen() {
                    }

                    @Override
                    public void onExitFullscreen() {
                    }

                    @Override
                    public void onVideoStart() {
                    }

                    @Override
                    public void onVideoAdClicked(Campaign campaign) {
                        LogUtil.d(TAG, "广告[主图或视频]被点击：" + campaign.getAppName() + ", ID=" + campaign.getId());
                        MGFeedData ad = mDataTable.get(campaign);
                        callAdEvent(8, ad);
                    }

                    @Override
                    public void onStartRedirection(Campaign campaign, String url) {
                    }

                    @Override
                    public void onFinishRedirection(Campaign campaign, String url) {
                    }

                    @Override
                    public void onRedirectionFailed(Campaign campaign, String url) {
                    }
                });
                adContainer.addView(mediaView);
                LogUtil.i(TAG, "Add ad view to container. " + adContainer);
                LogUtil.i(TAG, "Add ad view to container. " + mediaView);
                // Register ad view.
                List<View> resultList = new ArrayList<>();
                resultList.addAll(clickViews);
                resultList.addAll(creativeViews);
                mNativeHandler.registerView(rootView, resultList, (Campaign) adObject);
                nativeUsable = true;
            } else {
                LogUtil.d(TAG, "没有添加广告视图2");
            }
        } catch (Throwable e) {
            String message;
            try {
                LogUtil.e(TAG, "An error occurred while registering the interactive view. -->" + e);
                message = e.getMessage();
            } catch (Throwable logError) {
                callShowFailedEvent(2700, "");
                throw logError;
            }
            callShowFailedEvent(2700, message);
            return;
        }
        // Code 4 is sent with the wrapper only after the media view was added and the views were
        // registered.
        if (nativeUsable) {
            callAdEvent(4, mgFeedData);
        } else {
            callShowFailedEvent(2700, "");
        }
    }

    @Override
    public void release(Object adObject) {
        // Removing the entry means later click callbacks for this campaign look up null.
        if (adObject != null) {
            mDataTable.remove(adObject);
        }
    }

    /**
     * Builds a new media view on each call, bound to the given campaign.
     */
    private MTGMediaView getMediaView(Campaign unit) {
        MTGMediaView mediaView = new MTGMediaView(getContext());
        // Disallow media view loop play.
        mediaView.setAllowLoopPlay(false);
        // Allow click fullscreen button to fullscreen play.
        mediaView.setIsAllowFullScreen(true);
        // Allow fixMTGMediaViewRefresh.
        mediaView.setAllowVideoRefresh(true);
        mediaView.setNativeAd(unit);
        return mediaView;
    }

    private void loadAd(String thirdPartyBlockId) {
        LogUtil.i(TAG, "post load ad request-----> " + mUniqueKey);
        // The SDK helper builds the base property map from both ids; size, ad count and video
        // support are added from mParams.
        Map<String, Object> properties = MtgNativeHandler.getNativeProperties(placementId, unitId);
        properties.put("native_video_width", mParams.getImageAcceptedWidth());
        properties.put("native_video_height", mParams.getImageAcceptedHeight());
        properties.put("ad_num", mParams.getAdCount());
        properties.put("videoSupport", true);

        // These properties take effect only when the handler is first created. Later loads reuse
        // that handler, so later changes to mParams are not passed to it.
        if (mNativeHandler == null) {
            mNativeHandler = new MtgNativeHandler(properties, getContext());
            mNativeHandler.setAdListener(new MtgNativeAdListener());
            mNativeHandler.setTrackingListener(new MtgTrackingListener());
        }

        mNativeHandler.load();
    }

    private void postAdLoadError(int reason, String message) {
        callLoadFailedEvent(reason, message);
    }

    /**
     * 二次load请求
     */
    private void preloadAgain() {
        // Sends a second request through the SDK-wide preload, built from the unit id alone with
        // layout_type 0 and image preloading. Nothing in this class watches its outcome.
        MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
        Map<String, Object> properties = new HashMap<>();
        properties.put("layout_type", 0);
        properties.put("native_video_width", mParams.getImageAcceptedWidth());
        properties.put("native_video_height", mParams.getImageAcceptedHeight());
        properties.put("ad_num", mParams.getAdCount());
        properties.put("unit_id", unitId);
        properties.put("videoSupport", true);
        // Preload image resources together with the load request.
        properties.put("isPreloadImg", true);
        sdk.preload(properties);
    }

    public class MtgNativeAdListener implements NativeListener.NativeAdListener {

        @Override
        public void onAdLoaded(List<Campaign> list, int template) {
            // A null or empty result is reported as load failure 1002 through postTask.
            if ((list == null) || list.size() <= 0) {
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        String reason = "Ad request returned,  but ad data is empty.";
                        postAdLoadError(1002, reason);
                    }
                });
            } else {
                // Wrappers are stored in mDataTable during the callback, before the list is
                // posted, so lookups work by the time callers receive it.
                final List<MGFeedData> adList = new ArrayList<>();
                for (Campaign campaign : list) {
                    MtgFeedAdData adData = new MtgFeedAdData(MTGFeedAdAdapter.this, campaign);
                    LogUtil.d(TAG, "MTG Item Type : " + campaign.getType());
                    mDataTable.put(campaign, adData);
                    adList.add(adData);
                }
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        callAdEvent(2, adList);
                    }
                });
                // Runs only after a non-empty result.
                preloadAgain();
            }
        }

        @Override
        public void onAdLoadError(String message) {
            LogUtil.d(TAG, "本次加载失败：" + message);
            // Unlike the empty-result case, this failure is reported directly, not through
            // postTask.
            postAdLoadError(1001, message);
        }

        @Override
        public void onAdClick(Campaign campaign) {
            LogUtil.d(TAG, "广告被点击：" + campaign.getAppName() + ", ID=" + campaign.getId());
            MGFeedData data = mDataTable.get(campaign);
            callAdEvent(8, data);
        }

        @Override
        public void onLoggingImpression(int adsourceType) {
            LogUtil.d(TAG, "广告展示: " + adsourceType);
            // This manual report takes the place of the automatic one turned off in init.
            report(4);
        }

        @Override
        public void onAdFramesLoaded(List<Frame> list) {
            // Only logs the frame count; the frames are not used.
            Log.e("tag_valretix", "onAdFramesLoaded: " + list.size());
        }
    }

    /**
     * Returns false from onInterceptDefaultLoadingDialog; every other callback only logs or does
     * nothing.
     */
    public static class MtgTrackingListener implements NativeListener.NativeTrackingListener {

        @Override
        public void onDismissLoading(Campaign campaign) {

        }

        @Override
        public boolean onInterceptDefaultLoadingDialog() {

            return false;
        }

        @Override
        public void onShowLoading(Campaign campaign) {

        }

        @Override
        public void onDownloadStart(Campaign campaign) {
            Log.e("tag_valretix", "start---");
        }

        @Override
        public void onDownloadFinish(Campaign campaign) {
            Log.e("tag_valretix", "finish---");

        }

        @Override
        public void onDownloadProgress(int progress) {
            Log.e("tag_valretix", "progress----" + progress);

        }

        @Override
        public void onStartRedirection(Campaign campaign, String url) {
            Log.e("tag_valretix", "onStartRedirection---");

        }

        @Override
        public void onFinishRedirection(Campaign campaign, String url) {
            Log.e("tag_valretix", "onFinishRedirection---" + url);

        }

        @Override
        public void onRedirectionFailed(Campaign campaign, String url) {
            Log.e("tag_valretix", "onRedirectionFailed---");

        }
    }

}
