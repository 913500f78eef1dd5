/*
 * Adapts Toutiao SDK feed ads to the base feed adapter. preload gets the SDK manager on a posted
 * task, builds a native loader and asks for up to three ads. Each returned TTFeedAd is wrapped in
 * a TTFeedData and stored under the raw ad object. When a host registers a view for an ad, the
 * adapter reuses or builds a FeedAdLayout for that ad, puts it in the creative container, and
 * passes the views to the SDK with a listener that forwards show and click callbacks as ad events
 * carrying the wrapper. release drops both table entries for an ad.
 */
package com.valretix.room.toutiao.platform.feed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valretix.ads.api.MGFeedData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.platform.feed.BaseFeedAdAdapter;
import com.valretix.platform.feed.FeedAdLayout;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 状态码：广告最初、广告正在请求、广告被领取或者不可用
 * 	0 / 1 / 4
 */
@IChannel(key = "Toutiao", type = "Feed")
public class TTFeedAdAdapter extends BaseFeedAdAdapter {

    public static final String TAG = "ValretixAds_TTFeedAdAdapter";

    public int mStatusCode = 0;
    public TTAdManager ttAdManager;
    public TTAdNative mTTAdNative;
    /**
     * Both tables are keyed by the SDK's TTFeedAd object, so lookups depend on that object's
     * equals/hashCode; entries stay until release is called with the same object.
     */
    public Map<Object, FeedAdLayout> mFeedAdViewTable = new HashMap<>();
    public Map<Object, MGFeedData> mDataTable = new HashMap<>();

    @Override
    public void preload() {
        LogUtil.d(TAG, "preload: " + mUniqueKey);
        // Set before the task is posted, so getStatusCode already reports a request in progress
        // while the SDK lookup is still queued.
        mStatusCode = 1;
        postTask(new Runnable() {
            @Override
            public void run() {
                // When no SDK controller is returned, the load fails with 1003 and mStatusCode
                // stays 1 rather than becoming 4.
                ttAdManager = getPlatformSDKManager().getSDKController();
                if (ttAdManager != null) {
                    mTTAdNative = ttAdManager.createAdNative(getContext().getApplicationContext());
                    loadAd();
                } else {
                    callLoadFailedEvent(1003, "Ads provider init fail.");
                }
            }
        });
    }

    private void loadAd() {
        LogUtil.i(TAG, "post load ad request----->" + mThirdPartyBlockId);
        // Clamps the configured count into 0..3: for example 5 becomes 3 and -2 becomes 0, while 1
        // to 3 pass through unchanged.
        int requestAdsNumber = mParams.getAdCount();
        if(requestAdsNumber <= 0) {
            requestAdsNumber = 0;
        } else if(requestAdsNumber > 3) {
            requestAdsNumber = 3;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mThirdPartyBlockId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(mParams.getImageAcceptedWidth(), mParams.getImageAcceptedHeight())
                .setAdCount(requestAdsNumber)
                .build();

        // An SDK error maps to failure 1800, with the SDK code and message joined by a space, e.g.
        // code 20001 with "no ad" gives "20001 no ad".
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG, "Load ads error, code=" + code + ", message=" + message);
                mStatusCode = 4;
                callLoadFailedEvent(1800, code + " " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty list counts as a failure with 1002 even though the SDK called
                // the success path.
                if (list == null || list.isEmpty()) {
                    LogUtil.e(TAG, "Load ads error, code=1001, message=返回数据为空");
                    mStatusCode = 4;
                    callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
                    return;
                }

                final List<MGFeedData> feedList = new ArrayList<>();
                for (TTFeedAd ad : list) {
                    LogUtil.d(TAG, "TT Item Type : " + ad.getImageMode());
                    // The wrapper is stored under the raw ad so registerViewForInteraction, which
                    // only receives the raw ad, can find it for the interaction listener.
                    final TTFeedData data = new TTFeedData(TTFeedAdAdapter.this, ad);
                    mDataTable.put(ad, data);
                    feedList.add(data);
                }

                // The success event is posted as a task rather than sent from the SDK callback,
                // and carries the whole list at once.
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        callAdEvent(2, feedList);
                    }
                });
            }
        });
    }

    @Override
    public void registerViewForInteraction(ViewGroup oFeedAdLayout, ViewGroup nCreativeViewContainer,
                                           List<View> adCoreViews, List<View> adClickViews, Object adData) {
        LogUtil.d(TAG, "[TouTiao] Register view, current item view is visible? " + isVisibleToUser(oFeedAdLayout));
        // Any throwable during registration is logged and swallowed, so a failure never reaches
        // the caller but may leave the already cleared container empty.
        try {
            // Cleared first so only this ad's creative remains in the container.
            nCreativeViewContainer.removeAllViews();
            if(adData instanceof TTFeedAd) {
                TTFeedAd feedAd = (TTFeedAd) adData;
                report(4100);
                // getMediaView either reuses this ad's cached layout or creates one, and detaches
                // it from any earlier parent before it is added here.
                View creativeView = getMediaView(adData);
                if(creativeView instanceof FeedAdLayout) {
                    nCreativeViewContainer.addView(creativeView);
                } else {
                    LogUtil.w(TAG, "没有添加广告视图");
                }
                // Null if the ad was released or never loaded by this adapter; the listener then
                // forwards events with null data.
                MGFeedData data = mDataTable.get(adData);
                feedAd.registerViewForInteraction(nCreativeViewContainer, adCoreViews, adClickViews,
                        new FeedInteractionListener(data));
            } else {
                LogUtil.w(TAG, "没有添加广告视图2");
            }
        } catch (Throwable e) {
            LogUtil.e(TAG, "An error occurred while registering the interactive view. -->" + e);
        }
    }

    /**
     * Returns the cached layout for the ad after refreshing its image and SDK view, or builds and
     * caches a new one for a TTFeedAd; any other object yields null. The cached branch casts
     * without a type check, which holds because only TTFeedAd keys are ever stored.
     */
    public View getMediaView(Object adData) {
        if(mFeedAdViewTable.containsKey(adData)) {
            FeedAdLayout feedAdLayout = mFeedAdViewTable.get(adData);
            updateFeedAdLayout((TTFeedAd) adData, feedAdLayout);
            return feedAdLayout;
        } else {
            if(adData instanceof TTFeedAd) {
                FeedAdLayout feedAdLayout = new FeedAdLayout(getContext());
                updateFeedAdLayout((TTFeedAd) adData, feedAdLayout);
                mFeedAdViewTable.put(adData, feedAdLayout);
                return feedAdLayout;
            }
        }
        return null;
    }

    private void updateFeedAdLayout(TTFeedAd feedAd, FeedAdLayout feedAdLayout) {
        // One layout is shared per ad, so it must leave its old parent first; Android's addView
        // throws IllegalStateException for a view that already has a parent.
        if(feedAdLayout.getParent() != null) {
            ((ViewGroup) feedAdLayout.getParent()).removeView(feedAdLayout);
        }
        // Only the first image is used; with no images the holder URL is set to an empty string.
        List<TTImage> images = feedAd.getImageList();
        if (images != null && images.size() > 0) {
            feedAdLayout.setHolderImageUrl(images.get(0).getImageUrl());
        } else {
            feedAdLayout.setHolderImageUrl("");
        }
        View adLogoView = feedAd.getAdView();
        // The SDK's view is attached only when it has no parent yet, so if it is already attached
        // somewhere it is left where it is.
        if (adLogoView != null && adLogoView.getParent() == null) {
            feedAdLayout.updateAdView(adLogoView);
        }
    }

    @Override
    public boolean isTimeout() {
        // Always false, so this adapter never reports a timeout itself.
        return false;
    }

    @Override
    public void release(Object adData) {
        // Null is ignored; after release, getMediaView builds a fresh layout for the same ad.
        if (adData != null) {
            mFeedAdViewTable.remove(adData);
            mDataTable.remove(adData);
        }
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        // A new manager object is returned on every call.
        return new ToutiaoSDKManager();
    }

    @Override
    public String getPlatformVersion() {
        return "3.4.1.2";
    }

    @Override
    public String getThirdPartyName() {
        return "Toutiao";
    }

    /**
     * Created per registration; it keeps the wrapper found at that time, so every event it sends
     * carries that same data object.
     */
    public class FeedInteractionListener implements TTNativeAd.AdInteractionListener {

        public MGFeedData feedData;

        public FeedInteractionListener(MGFeedData data) {
            feedData = data;
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ttNativeAd) {
            // Both click callbacks send event 8, so listeners cannot tell a creative click from a
            // normal click.
            if (ttNativeAd != null) {
                LogUtil.d(TAG, "onAdClicked: ");
                callAdEvent(8, feedData);
            }
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
            if (ttNativeAd != null) {
                LogUtil.d(TAG, "onAdCreativeClick: ");
                callAdEvent(8, feedData);
            }
        }

        @Override
        public void onAdShow(TTNativeAd ttNativeAd) {
            // A null ad argument suppresses the show event.
            if (ttNativeAd != null) {
                LogUtil.d(TAG, "onAdShow : title : " + ttNativeAd.getTitle() + ", desc : " + ttNativeAd.getDescription());
                callAdEvent(4, feedData);
            }
        }

    }
}
