/*
 * Wraps one NativeResponse from the Baidu feed library as an MGFeedData. Title, description, image
 * URL and icon URL come straight from the response, while the action text and a 5.0 rating are
 * fixed. registerView and release have empty bodies, so this object binds no views and frees
 * nothing.
 */
package com.valretix.room.baidu.platform.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.component.FeedPortraitVideoView;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class BaiduFeedProtraitVideoData implements MGFeedData {

    public static final String TAG = "ValretixAds_BaiduFeedProtraitVideoD";
    public BaseFeedAdAdapter mAdAdapter;
    public FeedPortraitVideoView adView;
    /**
     * The context is held through a WeakReference, so this object does not by itself keep it
     * alive.
     */
    public WeakReference<Context> mContext;
    public NativeResponse nativeAd;

    public BaiduFeedProtraitVideoData(Context context, BaseFeedAdAdapter adAdapter, NativeResponse nativeData) {
        mAdAdapter = adAdapter;
        nativeAd = nativeData;
        mContext = new WeakReference<>(context);
    }

    @Override
    public void registerView(ViewGroup videoView, ViewGroup actionView, List<View> clickableViews, List<View> nonClickableViews, MGFeedAd.FeedADInteractCallback interactCallback) {

    }

    @Override
    public void release() {
    }

    @Override
    public String getTitle() {
        // Every getter dereferences nativeAd directly, so a null response passed to the
        // constructor makes these calls throw NullPointerException.
        return nativeAd.getTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd.getDesc();
    }

    @Override
    public String getActionText() {
        return "立即查看";
    }

    @Override
    public String getImageUrl() {
        return nativeAd.getImageUrl();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public double getRating() {
        return 5.0;
    }
}
