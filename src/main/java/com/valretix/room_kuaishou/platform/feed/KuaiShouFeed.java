/*
 * Adapts the Ks SDK's native ad loader to the BaseFeedAdAdapter contract. preload checks its
 * input, stores the block id, params, context and listener, then posts a task that initialises the
 * SDK and asks for up to three ads. ProxyLoadListener wraps each returned KsNativeAd in a
 * KuaiShouFeedData, records it in mDataTable and posts onAdLoaded. Later,
 * registerViewForInteraction builds or reuses one FeedAdLayout per ad, cached in mFeedAdViewTable,
 * puts it in the media container and attaches ProxyInteractListener to forward shows and clicks;
 * release drops both cache entries. preload must succeed first, since getMediaView builds layouts
 * with the stored mContext.
 */
package com.valretix.room_kuaishou.platform.feed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.adutil.network.ReportHelper;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.bean.AdRequest;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.platform.feed.FeedAdLayout;
import com.valretix.room_kuaishou.thirdparty.KuaiShouClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KuaiShouFeed extends BaseFeedAdAdapter {

    private static final String TAG = "ValretixAds_KuaiShouFeed";

    /**
     * Layout cache keyed by the KsNativeAd object: getMediaView fills it and release clears it, so
     * re-registering the same ad reuses one layout.
     */
    private Map<Object, FeedAdLayout> mFeedAdViewTable = new HashMap<Object, FeedAdLayout>();
    /**
     * Wrapper per ad, filled in onNativeAdLoad and read at registration; a missing entry gives the
     * proxy a null wrapper, which silences its show and click callbacks.
     */
    private Map<Object, MGFeedData> mDataTable = new HashMap<Object, MGFeedData>();


    private String mBlockId;

    private FeedAdParams mFeedAdParams;
    private Context mContext;
    private FeedAdLoadListener mLoadListener;
    private MGFeedAd.FeedADInteractCallback mInteractionListener;
    /**
     * Progress of the current request: 1 once preload accepts it, 2 when ads arrive, 3 just before
     * onAdLoaded, and 4 on every failure path in this class.
     */
    private int mStatusCode = 0;


    public KuaiShouFeed() {
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }


    @Override
    public void preload(final Context context, final AdRequest request, final FeedAdLoadListener listener) {
        // This check runs before argument validation, so an old system reports -1 even when the
        // arguments are invalid.
        if (!isSupported()) {
            mStatusCode = 4;
            String msg = "Android System version must be more than or equal " + 16;
            LogUtil.e(TAG, "preload: " + msg);
            if (listener != null) {
                listener.onAdError(-1, msg);
            }
            return;
        }

        LogUtil.d(TAG, "preload: ");
        if (context == null
                || request == null
                || TextUtils.isEmpty(request.getOurBlockId())
                || request.getAdRequestParams() == null) {

            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001, "Invalid arguments.");
            }
            return;
        }

        // Params of any type other than FeedAdParams fall to the else branch and get the same 4001
        // error as null arguments.
        Object params = request.getAdRequestParams();
        if (params instanceof FeedAdParams) {
            // These fields are overwritten by each preload, so the adapter tracks only one request
            // and one listener at a time.
            mBlockId = request.getOurBlockId();
            mFeedAdParams = (FeedAdParams) params;
            mContext = context;
            mLoadListener = listener;
            mStatusCode = 1;

            postTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Clamp the requested ad count to 0..3
                        int numAds = mFeedAdParams.getAdCount();
                        // For example, a requested count of 5 becomes 3, and -2 becomes 0.
                        numAds = (numAds <= 0) ? 0 : (numAds > 3) ? 3 : numAds;
                        KuaiShouClient.initSDK(mContext, mThirdPartyAppKey);

                        // A block id that is not numeric makes parseLong throw; the catch below
                        // reports it as error -1 and sets status 4.
                        KsScene scene = new KsScene.Builder(Long.parseLong(mThirdPartyBlockId))
                                .adNum(numAds)
                                .build();
                        KsAdSDK.getLoadManager().loadNativeAd(scene, new ProxyLoadListener());
                    } catch (Exception e) {
                        LogUtil.e(TAG, "Unknown error for load ad: " + e.getMessage());
                        mStatusCode = 4;
                        if (mLoadListener != null) {
                            mLoadListener.onAdError(-1, "Unknown error for load ad: " + e.getMessage());
                        }
                    }
                }
            });
        } else {
            mStatusCode = 4;
            if (listener != null) {
                listener.onAdError(4001, "Invalid arguments.");
            }
        }
    }


    @Override
    public void registerViewForInteraction(ViewGroup container, ViewGroup mediaContainer, List<View> clickViews, List<View> creativeViews, Object adObject, MGFeedAd.FeedADInteractCallback interactListener) {
        LogUtil.d(TAG, "KuaiShowFeed Register view, current item view is visible? " + isVisibleToUser(container));
        mInteractionListener = interactListener;
        try {
            // The container is cleared first so that registering again does not stack a second ad
            // view in it.
            mediaContainer.removeAllViews();
            if (adObject instanceof KsNativeAd) {
                reportEvent("14");
                View adView = getMediaView(adObject);
                if (adView instanceof FeedAdLayout) {
                    mediaContainer.addView(adView);
                } else {
                    LogUtil.w(TAG, "没有添加广告视图");
                }
                // Null if this ad was released or was not loaded through this adapter.
                MGFeedData advertisingContainer = mDataTable.get(adObject);
                List<View> clickableViews = new ArrayList<>();
                // The media container is the only clickable view registered with the SDK.
                clickableViews.add(mediaContainer);
                ((KsNativeAd) adObject).registerViewForInteraction(mediaContainer, clickableViews, new ProxyInteractListener(advertisingContainer, interactListener));
            } else {
                LogUtil.w(TAG, "没有添加广告视图2");
            }
        } catch (Throwable throwable) {
            // Failures are only logged; the caller gets no callback.
            LogUtil.e(TAG, "An error occurred while registering the interactive view. -->" + throwable);
        }
    }

    @Override
    public void release(Object adObject) {
        // A null ad is ignored and no release event is reported.
        if (adObject != null) {
            reportEvent("07");
            mFeedAdViewTable.remove(adObject);
            mDataTable.remove(adObject);
        }
    }

    @Override
    public boolean isSDKIncluded() {
        return true;
    }

    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= 16;
    }

    /**
     * Returns the cached layout after refreshing it, creates and caches one for a KsNativeAd it
     * has not seen, and returns null for any other object.
     */
    public View getMediaView(Object adObject) {
        if (mFeedAdViewTable.containsKey(adObject)) {
            FeedAdLayout feedAdLayout = mFeedAdViewTable.get(adObject);
            updateFeedAdLayout((KsNativeAd) adObject, feedAdLayout);
            return feedAdLayout;
        } else {
            if (adObject instanceof KsNativeAd) {
                FeedAdLayout feedAdLayout = new FeedAdLayout(mContext);
                updateFeedAdLayout((KsNativeAd) adObject, feedAdLayout);
                mFeedAdViewTable.put(adObject, feedAdLayout);
                return feedAdLayout;
            }
        }
        return null;
    }


    private void updateFeedAdLayout(KsNativeAd nativeAd, FeedAdLayout feedAdLayout) {
        // An Android view can have only one parent, so the layout is detached before it is added
        // elsewhere; addView would otherwise throw IllegalStateException.
        if (feedAdLayout.getParent() != null) {
            ((ViewGroup) feedAdLayout.getParent()).removeView(feedAdLayout);
        }

        List<KsImage> images = nativeAd.getImageList();
        // The first image becomes the placeholder; with no images the placeholder URL is an empty
        // string.
        if (images != null && images.size() > 0) {
            KsImage image = images.get(0);
            feedAdLayout.setHolderImageUrl(image.getImageUrl());
        } else {
            feedAdLayout.setHolderImageUrl("");
        }

        final View videoView = nativeAd.getVideoView(mContext, true);
        // A video view that already has a parent is left where it is, so the layout keeps whatever
        // view it held before.
        if (videoView != null && videoView.getParent() == null) {
            feedAdLayout.updateAdView(videoView);
        }
    }

    public void reportEvent(String eventType) {
        // Every event carries the same platform name, the fixed SDK version string and both block
        // ids, so only the event type differs between calls.
        ReportHelper.Builder builder = new ReportHelper.Builder()
                .setEventType(eventType)
                .setDspId(mSolicitedPlatformName)
                .setDspVersion("3.1.0")
                .setBlockId(mBlockId)
                .setThirdBlockID(mThirdPartyBlockId);
        ReportHelper.getInstance().reportFeedAd(builder);
    }

    private class ProxyLoadListener implements KsLoadManager.NativeAdListener {

        @Override
        public void onError(final int code, final String message) {
            LogUtil.w(TAG, "onError:" + code + " " + message);
            mStatusCode = 4;
            if (mLoadListener != null) {
                // The SDK's own code and message are kept only in the text; the listener always
                // receives 100103.
                mLoadListener.onAdError(100103, "code:" + code + "   message:" + message);
            }
        }

        @Override
        public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
            if (adList != null && adList.size() > 0) {
                LogUtil.d(TAG, "onNativeAdLoad: ");
                mStatusCode = 2;

                reportEvent("04");
                final List<MGFeedData> feedAds = new ArrayList<>();
                // Each ad is wrapped and recorded in mDataTable before delivery, so
                // registerViewForInteraction can find its wrapper later.
                for (KsNativeAd nativeAd : adList) {
                    if (adList != null) {
                        LogUtil.d(TAG, "Kuaishou feed Item Type : " + nativeAd.getMaterialType());
                        KuaiShouFeedData feedData = new KuaiShouFeedData(KuaiShouFeed.this, nativeAd);
                        mDataTable.put(nativeAd, feedData);
                        feedAds.add(feedData);
                    }
                }
                if (feedAds.size() == 0) {
                    LogUtil.d(TAG, "all ad can't be use ");
                    mStatusCode = 4;
                    if (mLoadListener != null) {
                        mLoadListener.onAdError(100101, "request success, but have not any ad can be use");
                    }
                    return;
                }
                // Delivery goes through postTask; status moves to 3 just before the listener is
                // called.
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        mStatusCode = 3;
                        if (mLoadListener != null) {
                            mLoadListener.onAdLoaded(feedAds);
                        }
                    }
                });
            } else {
                LogUtil.d(TAG, "request success, but have not any ad can be use");
                // A null or empty list from the SDK counts as a failure, reported with code 1001.
                mStatusCode = 4;
                if (mLoadListener != null) {
                    mLoadListener.onAdError(1001, "request success, but have not any ad can be use");
                }
                return;
            }
        }

    }

    /**
     * Forwards SDK show and click callbacks to the caller's callback, and reports an event for
     * each whether or not a callback is present.
     */
    private class ProxyInteractListener implements KsNativeAd.AdInteractionListener {

        private MGFeedData mMGFeedData;
        private MGFeedAd.FeedADInteractCallback mInteractionListener;

        public ProxyInteractListener(MGFeedData mgFeedData, MGFeedAd.FeedADInteractCallback interactListener) {
            mMGFeedData = mgFeedData;
            mInteractionListener = interactListener;
        }

        @Override
        public void onAdClicked(View view, KsNativeAd ad) {
            if (ad != null) {
                LogUtil.d(TAG, "onAdClicked: ");
                reportEvent("06");
                // The callback fires only when both the callback and the wrapper exist; the event
                // above is reported in either case.
                if (mInteractionListener != null && mMGFeedData != null) {
                    mInteractionListener.onClick();
                }
            }
        }

        @Override
        public void onAdShow(KsNativeAd ad) {
            if (ad != null) {
                LogUtil.d(TAG, "onAdShow : title : " + ad.getActionDescription() + ", desc : " + ad.getAdDescription());
                reportEvent("05");
                if (mInteractionListener != null && mMGFeedData != null) {
                    mInteractionListener.onShow();
                }
            }
        }

    }


    /**
     * Always false, so this adapter never reports its request as timed out.
     */
    @Override
    public boolean isTimeout() {
        return false;
    }
}
