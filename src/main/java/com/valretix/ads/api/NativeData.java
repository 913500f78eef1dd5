package com.valretix.ads.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.openapi.MGNativeAd;

import java.util.List;

/**
 * One loaded native ad: its texts and images, bound by the app to its own views.
 */
public interface NativeData {
    List<String> getImageUrlList();

    String getImageUrl();

    String getIconUrl();

    String getTitle();

    String getDescription();

    String getActionText();

    Bitmap getAdLogo();

    int getAdType();

    void bindAdToView(ViewGroup adContainer, List<View> clickViewList, List<View> creativeViewList, MGNativeAd.NativeAdInteractCallback callback);

    void release();
}
