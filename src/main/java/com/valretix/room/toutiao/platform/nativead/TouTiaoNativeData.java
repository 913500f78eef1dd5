/*
 * Adapts one self-rendered feed ad from the SDK to the host's native data interface. The
 * constructor collects the URLs of valid images once. The getters map SDK fields and codes to host
 * values, with empty defaults when no ad is held. bindAdToView checks the container, adds the ad
 * logo and registers the ad for interaction. It then forwards click and show callbacks to the
 * owning FixedToutiaoNativeAd as events.
 */
package com.valretix.room.toutiao.platform.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valretix.commom.utils.DensityUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条Native自渲染广告数据
 */
public class TouTiaoNativeData extends AbstractNativeData {

    public static final String TAG = "ValretixAds_FixedTouTiaoNativeAdDat";

    public TTFeedAd mRealADData;
    public FixedToutiaoNativeAd platform;
    /**
     * Stays null when no ad or no image list was given; otherwise holds the URLs of valid images
     * in SDK order, possibly none.
     */
    public List<String> mImageUrlList;

    public TouTiaoNativeData(FixedToutiaoNativeAd platform, TTFeedAd ttFeedAd) {
        this.platform = platform;
        mRealADData = ttFeedAd;
        List<TTImage> images;
        // The assignment inside the condition fetches the image list once and skips the loop when
        // it is null.
        if (mRealADData != null && (images = mRealADData.getImageList()) != null) {
            mImageUrlList = new ArrayList<>();
            for (TTImage image : images) {
                if (image.isValid()) {
                    mImageUrlList.add(image.getImageUrl());
                }
            }
        }

    }

    @Override
    public String getIconUrl() {
        // Empty string when there is no ad, no icon, or an icon the SDK marks invalid.
        if (mRealADData != null && mRealADData.getIcon() != null && mRealADData.getIcon().isValid()) {
            return mRealADData.getIcon().getImageUrl();
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (mRealADData == null) {
            return "";
        } else {
            // Returns the SDK value unchanged; the empty default applies only when no ad is held.
            return mRealADData.getTitle();
        }
    }

    @Override
    public String getDescription() {
        if (mRealADData == null) {
            return "";
        } else {
            return mRealADData.getDescription();
        }
    }

    @Override
    public String getActionText() {
        // Interaction types 4 and 5 get their own labels; any other type, or no ad, falls back to
        // the default label.
        if (mRealADData != null) {
            int interactionType = mRealADData.getInteractionType();
            if (interactionType == 4) {
                return "立即下载";
            } else if (interactionType == 5) {
                return "拨打电话";
            }
        }
        return "查看详情";
    }

    @Override
    public Bitmap getAdLogo() {
        if (mRealADData == null) {
            return null;

        } else {
            return mRealADData.getAdLogo();
        }
    }

    @Override
    public String getImageUrl() {
        // The first valid image, or empty when the list is null or empty.
        if (mImageUrlList == null || mImageUrlList.size() == 0) {
            return "";
        }
        return mImageUrlList.get(0);
    }

    @Override
    public List<String> getImageUrlList() {
        // Returns the field itself, which is null when the constructor found no image list.
        return mImageUrlList;
    }

    @Override
    public int getAdType() {
        if (mRealADData == null) {
            return 0;
        } else {
            // Translates the SDK image mode to the host type: 2 gives 2, 3 gives 1, 4 gives 3, 5
            // gives 4, and anything else gives 0.
            int imageMode = mRealADData.getImageMode();
            switch (imageMode) {
                case 2:
                    return 2;
                case 3:
                    return 1;
                case 4:
                    return 3;
                case 5:
                    return 4;
                default:
                    return 0;
            }
        }
    }

    @Override
    public void bindAdToView(ViewGroup container, List<View> clickViews, List<View> creativeViews, MGNativeAd.NativeAdInteractCallback interactListener) {
        // A null or non-visible container reports event 4099 with detail 2004 and binds nothing.
        if (container == null || container.getVisibility() != View.VISIBLE) {
            platform.callEventToPlatform(4099, 2004,
                    "container is null or invisible", null);
            return;
        }
        // A container with no children reports detail 2005 instead and binds nothing.
        if(container.getChildCount()<=0){
            platform.callEventToPlatform(4099, 2005,
                    "have not children view in container", null);
            return;
        }
        // With no ad held, the call ends here without any event.
        if (mRealADData != null) {
            checkRemoveGDTView(container);
            // Event 4100 is reported before the logo is added and the ad is registered.
            platform.report(4100);
            Context context = container.getContext();
            // The logo is a 20dp square, converted to pixels for this container's density and
            // pinned to the bottom-right corner.
            int size20 = DensityUtil.dip2px(context, 20);

            ImageView logoContainer = new ImageView(context);

            logoContainer.setImageBitmap(mRealADData.getAdLogo());

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size20, size20);
            layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;

            container.addView(logoContainer, layoutParams);

            // Click and creative click both report event 8, and show reports event 4, each passing
            // this data object to the platform.
            mRealADData.registerViewForInteraction(container, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    LogUtil.d(TAG, "onAdClicked: ");
                    platform.callEventToPlatform(8, -1, "", TouTiaoNativeData.this);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    LogUtil.d(TAG, "onAdCreativeClick: ");
                    platform.callEventToPlatform(8, -1, "", TouTiaoNativeData.this);
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    LogUtil.d(TAG, "onAdShow: ");
                    platform.callEventToPlatform(4, -1, "", TouTiaoNativeData.this);
                }
            });
        }
    }

    @Override
    public void release() {

    }
}
