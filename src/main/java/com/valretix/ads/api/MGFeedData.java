package com.valretix.ads.api;

import android.view.View;
import android.view.ViewGroup;

import com.valretix.openapi.MGFeedAd;

import java.util.List;

/**
 * One loaded feed ad: its texts and images, and the views the app shows it in.
 */
public interface MGFeedData {
    String getTitle();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    String getActionText();

    double getRating();

    void registerView(ViewGroup container, ViewGroup mediaView, List<View> clickViews, List<View> creativeViews, MGFeedAd.FeedADInteractCallback feedADInteractCallback);

    void release();
}
