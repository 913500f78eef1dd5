/*
 * Loads Mintegral native feed ads and turns each returned Campaign into an MGFeedData. preload
 * checks that the SDK is present and that the arguments are valid, stores the request state, and
 * posts the SDK init; the init callback then runs loadAd. loadAd creates one MtgNativeHandler, and
 * its AdListener stores one wrapper per campaign in mDataTable before passing the list to the load
 * listener. registerViewForInteraction depends on that handler and table, so it only works after a
 * load. It stores the interaction callback for each campaign, and release removes both entries.
 */
package com.valretix.room_mobvista.platform.feed;

import android.content.Context;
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
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.RequestCallback;
import com.valretix.core.bean.AdRequest;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_mobvista.platform.thirdparty.MTGAdManagerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mintegral Feed adapter implementation
 */
@IChannel(key = "Mobvista", type = "Feed")
public class MTGFeedAdAdapter extends BaseFeedAdAdapter {

    /**
     * Tag used for every adapter log line; the SDK tracking callbacks below log under "tag_valretix"
     * instead.
     */
    private static final String TAG = "ValretixAds_MTGFeedAdAdapter";
    private static final int ID_TAG = 6227201;

    /**
     * Created by the first loadAd and reused by every later load, so its listeners are attached
     * only once.
     */
    private MtgNativeHandler mNativeHandler;
    private RequestCallback mInitSDKCallback;

    /**
     * Starts at 0. preload sets it to 1, a success sets 2 and then 3, and the SDK-missing and
     * load-error paths set 4. Argument errors leave it as it is.
     */
    private int mStatusCode = 0;
    private String mBlockId;
    private Context mContext;
    private FeedAdLoadListener mLoadListener;
    /**
     * Keyed by the same Campaign objects as mDataTable. onAdClick needs an entry here, and that
     * entry is only added by registerViewForInteraction.
     */
    private Map<Object, MGFeedAd.FeedADInteractCallback> mCallBacks = new HashMap<>();
    private FeedAdParams mFeedAdParams;
    /**
     * Filled in onAdLoaded. The click and show paths fire a callback only when the campaign is
     * still present here.
     */
    private Map<Object, MGFeedData> mDataTable = new HashMap<>();

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * Each report carries the platform name and both block ids. mBlockId stays null until a
     * preload has passed validation.
     */
    public void reportEvent(String eventType) {
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(mSolicitedPlatformName)
                .setDspVersion("10.2.1")
                .setBlockId(mBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportFeedAd(builder);
    }

    @Override
    public boolean isTimeout() {
        return false;
    }

    @Override
    public void preload(final Context context, AdRequest adRequest, FeedAdLoadListener listener) {
        // The SDK check comes first, so a missing SDK reports -1 and status 4 even when the
        // arguments are also invalid.
        if (!isSDKIncluded()) {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(-1, "广告商接入异常");
            }
            return;
        }

        // These errors return 4001 without touching the status code or any stored state.
        if (context == null || adRequest == null || TextUtils.isEmpty(adRequest.getOurBlockId())
                || adRequest.getAdRequestParams() == null) {
            if (listener != null) {
                listener.onAdError(4001,
                        "Invalid arguments.");
            }
            return;
        }

        Object object = adRequest.getAdRequestParams();
        // The params must be FeedAdParams because loadAd and preloadAgain read the image size and
        // ad count from them.
        if (!(object instanceof FeedAdParams)) {
            if (listener != null) {
                listener.onAdError(4001,
                        "Invalid arguments.");
            }
            return;
        }

        // State is stored only after validation. A later preload replaces the listener, so results
        // from an earlier request go to the newer listener.
        mBlockId = adRequest.getOurBlockId();
        mFeedAdParams = (FeedAdParams) object;
        mContext = context;
        mLoadListener = listener;
        mStatusCode = 1;
        // onComplete ignores its arguments and loads with the third-party block id, not mBlockId.
        mInitSDKCallback = new RequestCallback() {
            @Override
            public void onComplete(Object... objects) {
                loadAd(context, mThirdPartyBlockId);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                postAdLoadError(errorCode, errorMessage);
            }
        };
        // The SDK init runs inside a posted task, and loading starts only from its success
        // callback, so loadAd never runs before init has completed.
        postTask(new Runnable() {
            @Override
            public void run() {
                MTGAdManagerHolder.getInstance().doSDKInit(context, mThirdPartyAppSecret,
                        mThirdPartyAppKey, mInitSDKCallback);
            }
        });

    }

    private void loadAd(Context context, String blockId) {
        LogUtil.i(TAG, "post load ad request-----> " + blockId);
        reportEvent("03");
        // Example: with a 640×360 accepted size and a count of 3, the map gets native_video_width
        // 640, native_video_height 360, ad_num 3 and videoSupport true.
        Map<String, Object> native_properties = MtgNativeHandler.getNativeProperties(blockId);
        native_properties.put("native_video_width", mFeedAdParams.getImageAcceptedWidth());
        native_properties.put("native_video_height", mFeedAdParams.getImageAcceptedHeight());
        native_properties.put("ad_num", mFeedAdParams.getAdCount());
        native_properties.put("videoSupport", true);


        // The map is given to the handler only when the handler is created, so size or count
        // changes in later preloads do not reach it.
        if (mNativeHandler == null) {
            mNativeHandler = new MtgNativeHandler(native_properties, context);
            mNativeHandler.setAdListener(new AdListener());
            mNativeHandler.setTrackingListener(new AdTrackingListener());
        }

        mNativeHandler.load();
    }

    // Asks the SDK to preload ads for the next request
    private void preloadAgain(){
        MIntegralSDK mIntegralSDK = MIntegralSDKFactory.getMIntegralSDK();

        Map<String, Object> preloadMap = new HashMap<>();
        preloadMap.put("layout_type", 0);
        preloadMap.put("native_video_width", mFeedAdParams.getImageAcceptedWidth());
        preloadMap.put("native_video_height", mFeedAdParams.getImageAcceptedHeight());
        preloadMap.put("ad_num", mFeedAdParams.getAdCount());
        preloadMap.put("unit_id", mThirdPartyBlockId);
        preloadMap.put("videoSupport", true);
        preloadMap.put("isPreloadImg", true);
        mIntegralSDK.preload(preloadMap);

    }

    /**
     * Called both directly from SDK callbacks and from posted tasks.
     */
    private void postAdLoadError(final int errCode, final String errMessage) {
        mStatusCode = 4;
        if (mLoadListener != null) {
            mLoadListener.onAdError(errCode, errMessage);
        }
    }

    /**
     * The report is sent before the status changes and the listener is called.
     */
    private void postAdLoadSuccess(final List<MGFeedData> adList) {
        reportEvent("04");
        mStatusCode = 2;
        if (mLoadListener != null) {
            mLoadListener.onAdLoaded(adList);
        }
    }

    @Override
    public void release(Object nativeFeedAd) {
        // A null ad is ignored without a report. Otherwise the report is sent and both maps lose
        // the entry.
        if (nativeFeedAd != null) {
            reportEvent("07");
            mDataTable.remove(nativeFeedAd);
            mCallBacks.remove(nativeFeedAd);
        }
    }

    @Override
    public boolean isSDKIncluded() {
        return MTGAdManagerHolder.isSDKIncluded();
    }

    @Override
    public void registerViewForInteraction(ViewGroup itemView, ViewGroup container, List<View> clickViews, List<View> creativeViews, Object nativeFeedAd, MGFeedAd.FeedADInteractCallback interactionListener) {
        // The visibility check is only used for logging.
        LogUtil.d(TAG, "[MobVista] Register view for interaction, current item view is visible? " + isVisibleToUser(itemView));
        // The callback is kept per campaign, so each ad's clicks and show reach the callback it
        // was registered with.
        mCallBacks.put(nativeFeedAd, interactionListener);
        MGFeedData data;
        try {
            // The container is cleared before the type check, so a non-Campaign ad leaves it empty
            // and gets neither a view nor onShow.
            container.removeAllViews();
            data = mDataTable.get(nativeFeedAd);
            if (nativeFeedAd instanceof Campaign) {
                reportEvent("14");
                MTGMediaView mtgMediaView = getMediaView((Campaign) nativeFeedAd);

                // Of these callbacks, only the video-click one acts.
                mtgMediaView.setOnMediaViewListener(new OnMTGMediaViewListener() {
                    @Override
                    public void onStartRedirection(Campaign campaign, String s) {

                    }

                    @Override
                    public void onFinishRedirection(Campaign campaign, String s) {

                    }

                    @Override
                    public void onRedirectionFailed(Campaign campaign, String s) {

                    }

                    @Override
                    public void onEnterFullscreen() {

                    }

                    @Override
                    public void onExitFullscreen() {

                    }

                    @Override
                    public void onVideoStart() {

                    }

                    // This uses the listener captured from this call, not mCallBacks, but it still
                    // requires the campaign to be in mDataTable.
                    @Override
                    public void onVideoAdClicked(Campaign campaign) {
                        LogUtil.d(TAG, "广告[主图或视频]被点击：" + campaign.getAppName() + ", ID=" + campaign.getId());
                        reportEvent("06");
                        MGFeedData data = mDataTable.get(campaign);
                        if (interactionListener != null && data != null) {
                            interactionListener.onClick();
                        } else {
                            LogUtil.e(TAG, "点击事件回传失败，MGFeedData==null?" + (data == null));
                        }
                    }
                });

                container.addView(mtgMediaView);
                LogUtil.i(TAG, "Add ad view to container. " + container);
                LogUtil.i(TAG, "Add ad view to container. " + mtgMediaView);

                // Click and creative views are merged into one list for the handler. A null list
                // throws here and is caught below.
                List<View> clickViewsList = new ArrayList<View>();
                clickViewsList.addAll(clickViews);
                clickViewsList.addAll(creativeViews);

                mNativeHandler.registerView(itemView, clickViewsList, (Campaign) nativeFeedAd);
            } else {
                LogUtil.d(TAG, "没有添加广告视图2");
                return;
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "An error occurred while registering the interactive view. -->" + throwable);
            return;
        }
        // onShow fires right after a successful registration, but only if a callback was passed
        // and the campaign came from a load that has not been released.
        if (interactionListener != null && data != null) {
            interactionListener.onShow();
        } else {
            LogUtil.e(TAG, "展示事件回传失败，MGFeedData==null?" + (data == null));
        }
    }

    private MTGMediaView getMediaView(Campaign bean) {
        // Uses the context stored by preload, not the item view's context.
        MTGMediaView mtgMediaView = new MTGMediaView(mContext);
        mtgMediaView.setAllowLoopPlay(false);
        mtgMediaView.setIsAllowFullScreen(true);
        mtgMediaView.setAllowVideoRefresh(true);
        mtgMediaView.setNativeAd(bean);
        return mtgMediaView;
    }

    /**
     * An inner class, so it writes directly to the adapter's maps and status.
     */
    private class AdListener implements NativeListener.NativeAdListener {

        @Override
        public void onAdLoaded(List<Campaign> list, int i) {
            // A null or empty list is reported as error 1001 rather than as an empty success.
            if (list != null && list.size() > 0) {
                final List<MGFeedData> feedAds = new ArrayList<>();
                for (Campaign campaign : list) {
                    MTGFeedData feedData = new MTGFeedData(MTGFeedAdAdapter.this, campaign);
                    LogUtil.d(TAG, "MTG Item Type : " + campaign.getType());
                    mDataTable.put(campaign, feedData);
                    feedAds.add(feedData);
                }

                // Success is delivered inside a posted task, and the status becomes 3 only after
                // the listener returns. preloadAgain runs at once, outside that task.
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        postAdLoadSuccess(feedAds);
                        mStatusCode = 3;
                    }
                });
                preloadAgain();
            } else {
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        postAdLoadError(1001, "No AD ready.");

                    }
                });

            }
        }

        @Override
        public void onAdLoadError(String s) {
            LogUtil.d(TAG, "本次加载失败：" + s);
            // Unlike the empty-list case, this error is not posted; it reaches the listener on
            // whatever thread the SDK calls from.
            postAdLoadError(1001, s);
        }

        @Override
        public void onAdClick(Campaign campaign) {
            LogUtil.d(TAG, "广告被点击：" + campaign.getAppName() + ", ID=" + campaign.getId());
            reportEvent("06");
            MGFeedData data = mDataTable.get(campaign);
            MGFeedAd.FeedADInteractCallback callback = mCallBacks.get(campaign);
            if (callback != null && data != null) {
                callback.onClick();
            } else {
                LogUtil.e(TAG, "点击事件回传失败，MGFeedData==null?" + (data == null));
            }
        }

        @Override
        public void onAdFramesLoaded(List<Frame> list) {
            android.util.Log.e("tag_valretix", "onAdFramesLoaded: " + list.size());
        }

        @Override
        public void onLoggingImpression(int adsourceType) {
            LogUtil.d(TAG, "广告展示: " + adsourceType);
            reportEvent("05");
        }
    }

    /**
     * A static class, so it holds no reference to the adapter; it only logs.
     */
    private static class AdTrackingListener implements NativeListener.NativeTrackingListener {
        @Override
        public void onDismissLoading(Campaign campaign) {

        }

        @Override
        public void onDownloadFinish(Campaign campaign) {
            Log.e("tag_valretix", "finish---");
        }

        @Override
        public void onDownloadProgress(int i) {
            Log.e("tag_valretix", "progress----" + i);
        }

        @Override
        public void onDownloadStart(Campaign campaign) {
            Log.e("tag_valretix", "start---" );
        }

        @Override
        public void onFinishRedirection(Campaign campaign, String s) {
            Log.e("tag_valretix", "onFinishRedirection---" + s);
        }

        @Override
        public boolean onInterceptDefaultLoadingDialog() {
            return false;
        }

        @Override
        public void onRedirectionFailed(Campaign campaign, String s) {
            Log.e("tag_valretix", "onRedirectionFailed---");
        }

        @Override
        public void onShowLoading(Campaign campaign) {

        }

        @Override
        public void onStartRedirection(Campaign campaign, String s) {
            Log.e("tag_valretix", "onStartRedirection---");
        }
    }
}
