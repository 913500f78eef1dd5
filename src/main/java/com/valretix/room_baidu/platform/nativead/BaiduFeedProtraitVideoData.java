/*
 * Wraps a single Baidu NativeResponse as the host's MGFeedData. Title, description, icon and image
 * URLs are read from the response on each call, while the action text and rating are constants.
 * The adapter and context are stored at construction, the context only through a WeakReference so
 * this object does not keep it alive.
 */
package com.valretix.room_baidu.platform.nativead;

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
    private static final String TAG = "ValretixAds_BaiduFeedProtra" +
            "itVideoD";

    private BaseFeedAdAdapter mAdAdapter;

    private NativeResponse nativeAd;
    private FeedPortraitVideoView adView;
    private WeakReference<Context> mContext;

    public BaiduFeedProtraitVideoData(Context context, BaseFeedAdAdapter adAdapter, NativeResponse nativeAd) {
        this.mAdAdapter = adAdapter;
        this.nativeAd = nativeAd;
        // Being weak, mContext.get() can return null once the context is collected.
        mContext = new WeakReference<>(context);
    }

    @Override
    public String getTitle() {
        // The constructor does not check nativeAd, so a null response makes each delegating getter
        // throw NullPointerException.
        return nativeAd.getTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd.getDesc();
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIconUrl();
    }

    @Override
    public String getImageUrl() {
        return nativeAd.getImageUrl();
    }

    @Override
    public String getActionText() {
        // The same fixed text is returned for every ad.
        return "立即查看";
    }

    @Override
    public double getRating() {
        // Every ad reports a rating of 5, whatever the response holds.
        return 5;
    }


    @Override
    public void registerView(ViewGroup mediaContainer, ViewGroup actionContainer, List<View> creativeViews, List<View> alternativeViews, MGFeedAd.FeedADInteractCallback interactCallback) {
    }

    @Override
    public void release() {
    }
}
