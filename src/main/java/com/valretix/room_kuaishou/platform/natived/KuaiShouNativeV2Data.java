/*
 * Presents one KsNativeAd as the host's native ad data. The getters read title, description, icon,
 * images, action text and logo from the wrapped ad and fall back to empty values when it is null.
 * bindAdToView registers the container with Kuaishou for click and impression tracking. Clicks and
 * shows go both to the AdEventListener given at construction, as event types 5 and 4, and to the
 * interact callback passed to each bind. Binding failures send type -1 with code 4001.
 */
package com.valretix.room_kuaishou.platform.natived;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.valretix.ads.api.AdError;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;

import java.util.ArrayList;
import java.util.List;

public class KuaiShouNativeV2Data extends AbstractNativeData {

    private static final String TAG = "ValretixAds_KuaiShouNativeV2Data";
    private AdEventListener eventListener;
    private KsNativeAd mRealADData;
    private List<String> mImageUrlList;

    /**
     * Package-private, so only code in this package, such as the platform's load listener, creates
     * these.
     */
    KuaiShouNativeV2Data(AdEventListener listener, KsNativeAd data) {
        this.eventListener = listener;
        this.mRealADData = data;
        Log.d("xxxx", "KuaiShouNativeV2Data: " + data.getMaterialType());
        if (this.mRealADData != null) {
            List<KsImage> imageList = data.getImageList();
            if (imageList != null) {
                // The list exists only when the SDK returns one, so getImageUrlList gives null
                // otherwise. Invalid images are skipped, so three images with the second invalid
                // give two URLs.
                mImageUrlList = new ArrayList<>();
                for (KsImage image : imageList) {
                    if (image.isValid()) {
                        mImageUrlList.add(image.getImageUrl());
                    }
                }
            }
        }
    }

    @Override
    public List<String> getImageUrlList() {
        return mImageUrlList;
    }

    @Override
    public int getAdType() {
        // Always 0, whatever the wrapped ad's material or interaction type is.
        return 0;
    }

    @Override
    public String getImageUrl() {
        // Only the first image is considered, so if it is invalid this returns "" even when later
        // images are valid.
        if (mRealADData != null) {
            List<KsImage> imageList = mRealADData.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                KsImage ksImage = imageList.get(0);
                if (ksImage != null && ksImage.isValid()) {
                    return ksImage.getImageUrl();
                }
            }
        }
        return "";
    }

    @Override
    public String getIconUrl() {
        if (mRealADData != null) {
            return mRealADData.getAppIconUrl();
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (mRealADData == null) {
            return "";
        }
        // The title is the app name for download ads and the product name otherwise.
        return mRealADData.getInteractionType() == 1 ? mRealADData.getAppName() : mRealADData.getProductName();
    }

    @Override
    public String getDescription() {
        if (mRealADData == null) {
            return "";
        }
        return mRealADData.getAdDescription();
    }

    @Override
    public String getActionText() {
        if (mRealADData != null) {
            // Interaction type 1 gets the download label, and every other type, as well as a
            // missing ad, gets the view-details label.
            switch (mRealADData.getInteractionType()) {
                case 1:
                    return "立即下载";
                case 2:
                    return "查看详情";
                default:
                    return "查看详情";
            }
        } else {
            return "查看详情";
        }
    }

    @Override
    public Bitmap getAdLogo() {
        if (mRealADData == null) {
            return null;
        }
        return mRealADData.getSdkLogo();
    }

    @Override
    public void bindAdToView(NativeAdContainer container, List<View> clickableViews,
                             List<View> creativeViews, final MGNativeAd.NativeAdInteractCallback adInteractCallback) {
        // isShown is false unless the container and all its ancestors are visible and attached to
        // a window, so binding before layout fails here.
        if (container == null || !container.isShown()) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this, new AdError(
                        4001, "Native ads view container is null or invisible.")));
            }
            callErrorCallback(adInteractCallback, new AdError(
                    4001, "Native ads view container is null or invisible."));
            return;
        }

        // An empty container fails with the same code 4001 but a different message.
        if (container.getChildCount() <= 0) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, this, new AdError(
                        4001, "The ads view container has not children.")));
            }
            callErrorCallback(adInteractCallback, new AdError(
                    4001, "The ads view container has not children."));
            return;
        }

        // Only the container itself is registered as clickable, so a click anywhere inside it
        // counts as an ad click.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(container);

        if (mRealADData != null) {
            mRealADData.registerViewForInteraction(container, clickViews, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                    LogUtil.d(TAG, "onAdClicked: ");
                    // Event type 5 carries the clicked view, and the host's click callback is
                    // called after the event is sent.
                    eventListener.onEvent(new AdEvent(5, KuaiShouNativeV2Data.this, view));
                    callClickAdCallback(adInteractCallback);
                }

                @Override
                public void onAdShow(KsNativeAd ksNativeAd) {
                    LogUtil.d(TAG, "onShow");
                    // Event type 4 marks the impression Kuaishou detected, followed by the host's
                    // show callback.
                    eventListener.onEvent(new AdEvent(4, KuaiShouNativeV2Data.this));
                    callShowAdCallback(adInteractCallback);
                }
            });
        } else {
            // With no wrapped ad, only the per-bind callback hears of the failure, and no event
            // goes to eventListener.
            callErrorCallback(adInteractCallback, new AdError(-1,
                    "Unknown error!"));
        }

    }

}
