/*
 * Exposes one TTDrawFeedAd as MGFeedData. Text, image and rating getters read straight from the
 * ad. registerView and release hand the raw ad back to the TTDrawFeed that created the wrapper,
 * and that adapter does the view binding and table cleanup.
 */
package com.valretix.room.toutiao.platform.feed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;

import java.util.List;

public class TTDrawFeedData implements MGFeedData {

    public TTDrawFeed platform;
    public TTDrawFeedAd ad;

    public TTDrawFeedData(TTDrawFeed platform, TTDrawFeedAd ttNativeAd) {
        this.platform = platform;
        this.ad = ttNativeAd;
    }

    @Override
    public String getTitle() {
        return ad.getTitle();
    }

    @Override
    public String getDescription() {
        return ad.getDescription();
    }

    @Override
    public String getIconUrl() {
        return ad.getIcon().getImageUrl();
    }

    @Override
    public String getImageUrl() {
        // Prefers the first image in the list. With a null or empty image list it falls back to
        // the icon URL, which requires getIcon to be non-null in that case.
        if (ad.getImageList() != null && ad.getImageList().size() > 0) {
            return ad.getImageList().get(0).getImageUrl();
        } else {
            return ad.getIcon().getImageUrl();
        }
    }

    @Override
    public String getActionText() {
        return ad.getButtonText();
    }

    @Override
    public double getRating() {
        return ad.getAppScore();
    }

    @Override
    public void registerView(ViewGroup adContainer, ViewGroup logoLayout, List<View> clickViews, List<View> crtView, MGFeedAd.FeedADInteractCallback callback) {
        // The host callback argument is not passed on. Interaction events reach the host through
        // TTDrawFeed's DrawInteractionListener instead.
        platform.registerViewForInteraction(adContainer, logoLayout, clickViews, crtView, ad);
    }

    @Override
    public void release() {
        platform.release(ad);
    }
}
