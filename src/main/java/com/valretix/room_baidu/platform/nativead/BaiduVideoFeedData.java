/*
 * Wraps one Baidu `NativeResponse` as feed data. Text and image getters read straight from the
 * response. `registerView` and `release` pass the response back to the adapter that created the
 * wrapper, so view binding and cleanup happen in that adapter's per-ad maps. Action text and
 * rating are fixed values, not taken from the ad.
 */
package com.valretix.room_baidu.platform.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.List;

/**
 * Description : 百度广告数据
 */
public class BaiduVideoFeedData implements MGFeedData {

    private BaseFeedAdAdapter mAdAdapter;
    private NativeResponse ad;

    /**
     * The adapter passed in must accept this response in `registerViewForInteraction` and
     * `release`. `BaiduVideoFeed` passes itself.
     */
    public BaiduVideoFeedData(BaseFeedAdAdapter adAdapter, NativeResponse data) {
        ad = data;
        mAdAdapter = adAdapter;
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public String getDescription() {
        return ad.getDesc();
    }

    @Override
    public String getIconUrl() {
        return ad.getIconUrl();
    }

    @Override
    public String getImageUrl() {
        return ad.getImageUrl();
    }

    @Override
    public void registerView(ViewGroup parentView, ViewGroup containerView,
                             List<View> clickableViews, List<View> creativeViews, MGFeedAd.FeedADInteractCallback callback) {
        mAdAdapter.registerViewForInteraction(parentView, containerView, clickableViews, creativeViews, ad, callback);
    }

    @Override
    public void release() {
        mAdAdapter.release(ad);
    }

    @Override
    public String getActionText() {
        // The same label is shown for every ad, whatever the response holds.
        return "立即查看";
    }

    @Override
    public double getRating() {
        return 5.0;
    }
}
