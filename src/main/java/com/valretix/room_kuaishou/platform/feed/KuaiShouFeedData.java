/*
 * Presents one KsNativeAd as MGFeedData: text, image, icon, rating and action label are read
 * straight from the wrapped ad. registerView and release pass the wrapped ad back to the owning
 * adapter, whose tables are keyed by that same object.
 */
package com.valretix.room_kuaishou.platform.feed;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.List;

public class KuaiShouFeedData implements MGFeedData {

    private BaseFeedAdAdapter platform;
    private KsNativeAd realAd;


    public KuaiShouFeedData(BaseFeedAdAdapter platform, KsNativeAd realAd) {
        this.platform = platform;
        this.realAd = realAd;
    }

    @Override
    public String getTitle() {
        // The title is always an empty string, whatever the ad holds.
        return "";
    }

    @Override
    public String getDescription() {
        return realAd.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        // A missing icon URL becomes an empty string.
        if (realAd != null && realAd.getAppIconUrl() != null) {
            return realAd.getAppIconUrl();
        }
        return "";
    }

    @Override
    public String getImageUrl() {
        // Only the first image is used, and only if the SDK marks it valid; otherwise the result
        // is an empty string.
        if (realAd != null && realAd.getImageList() != null && !realAd.getImageList().isEmpty()) {
            KsImage image = realAd.getImageList().get(0);
            if (image != null && image.isValid()) {
                return image.getImageUrl();
            }
        }
        return "";
    }

    @Override
    public String getActionText() {
        if (realAd != null) {
            // Interaction type 1 gets its own label; type 2 and every other value share the second
            // label.
            switch (realAd.getInteractionType()) {
                case 1:
                    return "立即下载";
                case 2:
                    return "查看详情";
            }
        }
        return "查看详情";
    }

    @Override
    public double getRating() {
        return realAd.getAppScore();
    }

    @Override
    public void registerView(ViewGroup container, ViewGroup advertisingContainer, List<View> creativeViews, List<View> clickableViews, MGFeedAd.FeedADInteractCallback interactListener) {
        if (platform != null) {
            // The wrapped ad is passed as the adapter's adObject, which is the key into its layout
            // and data tables.
            platform.registerViewForInteraction(container, advertisingContainer, creativeViews, clickableViews, realAd, interactListener);
        }
    }

    @Override
    public void release() {
        if (platform != null) {
            // This removes this ad's entries from the adapter's tables and reports a release
            // event.
            platform.release(realAd);
        }
    }

}
