/*
 * Adapts the SDK's native ads to the host's feed-ad API. preload posts a task that clamps the ad
 * count, starts the SDK and sends a load request; FeedLoadListener wraps each returned KsNativeAd
 * in a KuaiShouFeedData, stores it in mDataTable and posts event 2 with the list.
 * registerViewForInteraction later builds or reuses a FeedAdLayout for the ad through getMediaView
 * and attaches a FeedInteractionListener that reports show and click events. Both tables are keyed
 * by the KsNativeAd object itself, and release removes its entries from both.
 */
package com.valretix.room.kuaishou.platform.feed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.valretix.ads.api.MGFeedData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.platform.feed.FeedAdLayout;
import com.valretix.room.kuaishou.platform.thirdparty.KuaiShouSDKManager;
import com.valretix.room.kuaishou.thirdparty.KuaiShouClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KuaiShouFeed extends BaseFeedAdAdapter {

    public static final String TAG = "ValretixAds_KuaiShouFeed";

    /**
     * Used for SDK start-up, for creating each FeedAdLayout and for the ad's video view, so it
     * must be set before preload or getMediaView runs.
     */
    public Context mContext;
    /**
     * 加载状态：1 请求中，2 加载成功，4 无可用广告
     */
    public int mStatusCode = 0;

    /**
     * 存储每个广告对应的 view
     */
    public Map<Object, FeedAdLayout> mFeedAdViewTable = new HashMap<>();

    /**
     * 把每个广告数据的封装类存储起来，回传事件的时候需要用到
     */
    public Map<Object, MGFeedData> mDataTable = new HashMap<>();

    /**
     * Returns one container per ad: a cached layout is refreshed in place, and a new layout is
     * made and cached only for a KsNativeAd; any other object yields null. Cached keys are always
     * KsNativeAd because only that branch stores entries.
     */
    public View getMediaView(final Object realObject) {
        if (mFeedAdViewTable.containsKey(realObject)) {
            // 缓存的 view 需要更新内容
            FeedAdLayout adContainer = mFeedAdViewTable.get(realObject);
            updateFeedAdLayout((KsNativeAd) realObject, adContainer);
            return adContainer;
        } else {
            if (realObject instanceof KsNativeAd) {
                FeedAdLayout adContainer = new FeedAdLayout(mContext);
                updateFeedAdLayout((KsNativeAd) realObject, adContainer);
                mFeedAdViewTable.put(realObject, adContainer);
                return adContainer;
            }
        }
        return null;
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        // Creates a new manager on each call; no instance is kept.
        return new KuaiShouSDKManager();
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public boolean isSupported() {
        // JELLY_BEAN is API level 16, so older devices report the adapter as unsupported.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    @Override
    public void preload() {
        // Set before the task is posted, so getStatusCode reports "requesting" at once, not only
        // after the task runs.
        mStatusCode = 1;
        postTask(new Runnable() {


            @Override
            public void run() {
                try {
                    // 获取拉取nativeAd 请求个数，最多3个
                    int count = mParams.getAdCount();
                    // Keeps the count in 0..3; for example, getAdCount 5 becomes 3, -2 becomes 0,
                    // and 2 stays 2.
                    if (count <= 0) {
                        count = 0;
                    } else if (count > 3) {
                        count = 3;
                    }
                    // 初始化sdk
                    KuaiShouClient.initSDK(mContext, mAppKey);
                    // Long.parseLong throws NumberFormatException for a non-numeric block id; the
                    // catch below reports it as failure 1900.
                    final KsScene scene = new KsScene.Builder(Long.parseLong(mThirdPartyBlockId)).adNum(count).build();
                    // 获取nativeAd负载管理器
                    final KsLoadManager loadManager = KsAdSDK.getLoadManager();
                    // Results come back asynchronously through FeedLoadListener, not from this
                    // call.
                    loadManager.loadNativeAd(scene, new FeedLoadListener());
                } catch (Exception ex) {
                    LogUtil.e(TAG, "Unknown error for load ad: " + ex.getMessage());
                    // Any exception from SDK start-up, id parsing or the request ends here as load
                    // failure 1900, carrying the exception message.
                    callLoadFailedEvent(1900, ex.getMessage());
                }

            }
        });
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup,
                                           ViewGroup mediaView,
                                           List<View> clickableViews,
                                           List<View> creativeViews,
                                           Object o) {
        LogUtil.d(TAG, "KuaiShowFeed Register view, current item view is visible? " + isVisibleToUser(viewGroup));
        try {
            // Cleared first so a reused mediaView never holds the previous ad's container next to
            // the new one.
            mediaView.removeAllViews();

            if (o instanceof KsNativeAd) {
                // Event 4100 is sent for each KsNativeAd before its view is built, whether or not
                // a container is added.
                callAdEvent(4100);
                View adContainer = getMediaView(o);
                if (adContainer instanceof FeedAdLayout) {
                    mediaView.addView(adContainer);
                } else {
                    LogUtil.w(TAG, "没有添加广告视图");
                }

                // Null for an ad that was never stored or has been released; the listener then
                // skips the show event.
                MGFeedData data = mDataTable.get(o);

                List<View> clickViews = new ArrayList<>();
                // The whole media container is the one click target handed to the SDK.
                clickViews.add(mediaView);

                ((KsNativeAd) o).registerViewForInteraction(mediaView, clickViews, new FeedInteractionListener(data));
            } else {
                LogUtil.w(TAG, "没有添加广告视图2");
            }
        } catch (Throwable t) {
            // Throwable is caught so a failure here is only logged and never reaches the caller's
            // layout code.
            LogUtil.e(TAG, "An error occurred while registering the interactive view. -->" + t);
        }
    }


    /**
     * 更新输入视图的内容
     **/
    private void updateFeedAdLayout(final KsNativeAd ksNativeAd, final FeedAdLayout feedAdLayout) {
        // A container cached from an earlier registration may still sit in an old parent;
        // detaching it first avoids the IllegalStateException that addView throws for a child that
        // already has a parent.
        if (feedAdLayout.getParent() != null) {
            ((ViewGroup) feedAdLayout.getParent()).removeView(feedAdLayout);
        }

        List<KsImage> imageList = ksNativeAd.getImageList();
        // Only the first image is used as the placeholder; with no images the URL becomes "".
        if ((imageList != null) && (imageList.size() > 0)) {
            feedAdLayout.setHolderImageUrl(imageList.get(0).getImageUrl());
        } else {
            feedAdLayout.setHolderImageUrl("");
        }

        View videoView = ksNativeAd.getVideoView(mContext, true);
        // A video view that already has a parent is skipped for the same reason, and an ad without
        // video keeps only its placeholder image.
        if ((videoView != null) && (videoView.getParent() == null)) {
            feedAdLayout.updateAdView(videoView);
        }

    }


    /**
     * feed 加载监听器
     */

    public class FeedLoadListener implements KsLoadManager.NativeAdListener {

        @Override
        public void onError(int errorCode, String errorMsg) {
            LogUtil.w(TAG, "onError:" + errorCode + " " + errorMsg);
            // Reported as event 1800 with code and message joined by a space; for example, code 5
            // with message "x" gives "5 x".
            callAdEvent(1800, errorCode + " " + errorMsg);
        }

        @Override
        public void onNativeAdLoad(List<KsNativeAd> list) {

            if (list != null && list.size() > 0) {
                LogUtil.d(TAG, "onNativeAdLoad: ");
                // Status 2 marks a non-empty result; each ad gets its wrapper stored under the ad
                // itself, so later events can find it.
                mStatusCode = 2;
                List<MGFeedData> feedDataList = new ArrayList<>();
                for (KsNativeAd ksNativeAd : list) {
                    if (list != null) {
                        LogUtil.d(TAG, "Kuaishou feed Item Type : " + ksNativeAd.getMaterialType());
                        KuaiShouFeedData data = new KuaiShouFeedData(KuaiShouFeed.this, ksNativeAd);
                        mDataTable.put(ksNativeAd, data);
                        feedDataList.add(data);
                    }
                }

                if (feedDataList.size() == 0) {
                    LogUtil.d(TAG, "all ad can't be use ");
                    mStatusCode = 4;
                    callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
                } else {
                    // Delivery goes through postTask, the same scheduler preload uses, not
                    // straight from the SDK callback.
                    postTask(new Runnable() {
                        @Override
                        public void run() {
                            callAdEvent(2, feedDataList);
                        }
                    });
                }
            } else {
                // A null or empty result is reported as failure 1005, and mStatusCode becomes 4
                // ("no usable ad").
                LogUtil.d(TAG, "request success, but have not any ad can be use");
                mStatusCode = 4;
                callLoadFailedEvent(1005, "load third party ad return null");
            }


        }

    }


    /**
     * Holds the wrapper for one ad, so show and click events carry the same MGFeedData the host
     * received at load time.
     */
    public class FeedInteractionListener implements KsNativeAd.AdInteractionListener {
        public MGFeedData feedData;

        public FeedInteractionListener(MGFeedData feedData) {
            this.feedData = feedData;
        }

        @Override
        public void onAdClicked(View view, KsNativeAd ksNativeAd) {
            if (ksNativeAd != null) {
                LogUtil.d(TAG, "onAdClicked: ");
                // Click is sent as event 8 with the stored wrapper.
                callAdEvent(8, feedData);
            }
        }

        @Override
        public void onAdShow(KsNativeAd ksNativeAd) {
            if (ksNativeAd != null) {
                LogUtil.d(TAG, "onAdShow : title : " + ksNativeAd.getActionDescription() + ", desc : " + ksNativeAd.getAdDescription());
                if (feedData != null) {
                    // Show is sent as event 4, but only when a wrapper was found for the ad.
                    callAdEvent(4, feedData);
                }
            }
        }


    }


    @Override
    public void release(Object o) {
        // A null object is ignored; otherwise event 16 is sent and both entries are dropped, so a
        // later getMediaView for the same ad builds a new container.
        if (o != null) {
            callAdEvent(16);
            mFeedAdViewTable.remove(o);
            mDataTable.remove(o);
        }
    }

    @Override
    public String getPlatformVersion() {
        // Fixed version string, not read from the SDK at run time.
        return "3.3.5.3";
    }

    @Override
    public String getThirdPartyName() {
        return "Kuaishou";
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    @Override
    public boolean isTimeout() {
        // Always false; this adapter never reports a timeout itself.
        return false;
    }

}
