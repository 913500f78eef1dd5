/*
 * Wraps one KsNativeAd as the host's MGFeedData, reading text, images, rating and action label
 * from the ad. View registration and release are passed back to the adapter that made the wrapper,
 * with realAd as the key, so the adapter's tables stay in step with this object.
 */
package com.valretix.room.kuaishou.platform.feed;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.List;

public class KuaiShouFeedData implements MGFeedData {

    public KsNativeAd realAd;
    /**
     * The adapter that loaded the ad; registerView and release do nothing when it is null.
     */
    public BaseFeedAdAdapter platform;

    public KuaiShouFeedData(BaseFeedAdAdapter adAdapter, KsNativeAd ad) {
        platform = adAdapter;
        realAd = ad;
    }

    /**
     * 获取广告标题
     */
    @Override
    public String getTitle() {
        return "";

    }

    /**
     * 获取广告描述
     */
    @Override
    public String getDescription() {
        return realAd.getAdDescription();
    }

    /**
     * 获取图标地址
     */
    @Override
    public String getIconUrl() {
        // The icon is the ad's app icon; a missing one gives "" rather than null.
        if (realAd != null && realAd.getAppIconUrl() != null) {
            return realAd.getAppIconUrl();
        }
        return "";
    }

    @Override
    public String getImageUrl() {
        // Gives "" when the ad is null, its image list is null or empty, or the first image is
        // null or invalid; only the first image is ever considered.
        if (realAd != null) {
            if (realAd.getImageList() != null && !realAd.getImageList().isEmpty()) {
                KsImage ksImage = realAd.getImageList().get(0);

                if (ksImage != null && ksImage.isValid()) {
                    return ksImage.getImageUrl();
                } else {

                    return "";
                }
            }

        }
        return "";
    }

    /**
     * 获取广告CTA行为，交互类型 1 显示下载
     */
    @Override
    public String getActionText() {
        // Any other interaction type, for example 2, falls through to the "查看详情" label.
        if (realAd != null && realAd.getInteractionType() == 1) {
            return "立即下载";
        }
        return "查看详情";
    }

    /**
     * 获取评分
     */
    @Override
    public double getRating() {
        return realAd.getAppScore();
    }

    /**
     * 将相关交互事件的组件交给平台注册点击事件
     */
    @Override
    public void registerView(ViewGroup viewGroup,
                             ViewGroup mediaView,
                             List<View> clickableViews,
                             List<View> creativeViews,
                             MGFeedAd.FeedADInteractCallback callback) {
        if (platform != null) {
            // Passes realAd as the ad object, so the adapter finds the cached layout and wrapper
            // stored under that same key.
            platform.registerViewForInteraction(viewGroup, mediaView, clickableViews, creativeViews, realAd);
        }

    }

    @Override
    public void release() {

        if (platform != null) {
            // Releases through the adapter, which sends event 16 and drops this ad's view and data
            // entries.
            platform.release(realAd);
        }

    }

}
