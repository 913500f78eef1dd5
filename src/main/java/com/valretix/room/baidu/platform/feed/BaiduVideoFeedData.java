/*
 * Adapts one NativeResponse to MGFeedData by handing view registration and release back to the
 * adapter that loaded it, passing the response itself as the ad object. Text and image getters
 * read the response, while the action text and rating are fixed values.
 */
package com.valretix.room.baidu.platform.feed;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.List;

/**
 * 百度视频类信息流
 */
public class BaiduVideoFeedData implements MGFeedData {

    public NativeResponse ad;
    public BaseFeedAdAdapter mAdAdapter;

    public BaiduVideoFeedData(BaseFeedAdAdapter adAdapter, NativeResponse nativeData) {
        mAdAdapter = adAdapter;
        ad = nativeData;
    }

    @Override
    public void registerView(ViewGroup videoView, ViewGroup actionView, List<View> clickableViews, List<View> nonClickableViews, MGFeedAd.FeedADInteractCallback interactCallback) {
        // The response is passed as adData, which BaiduVideoFeed casts back to NativeResponse and
        // uses as the key for its view cache.
        mAdAdapter.registerViewForInteraction(videoView, actionView, clickableViews, nonClickableViews, ad);
    }

    @Override
    public void release() {
        mAdAdapter.release(ad);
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
    public String getActionText() {
        return "立即查看";
    }

    @Override
    public String getImageUrl() {
        return ad.getImageUrl();
    }

    @Override
    public String getIconUrl() {
        return ad.getIconUrl();
    }

    @Override
    public double getRating() {
        return 5.0;
    }
}
