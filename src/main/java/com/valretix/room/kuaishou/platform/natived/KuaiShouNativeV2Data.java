/*
 * Wraps one Kuaishou self-rendered native ad so the shared native-ad layer can read its title,
 * text, images and logo and attach it to a host view. The constructor caches the URLs of the valid
 * images, while the other getters read the SDK object each time they are called. Those getters
 * return an empty string or null when no ad is held. bindAdToView checks the container and
 * registers it as the clickable view. It then forwards the SDK's click and show callbacks to the
 * owning KuaiShouNativeV2 as events 8 and 4.
 */
package com.valretix.room.kuaishou.platform.natived;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.valretix.commom.utils.LogUtil;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：快手BindView原生广告数据实体类
 * <p>
 */
public class KuaiShouNativeV2Data extends AbstractNativeData {

    public static final String TAG = "ValretixAds_KuaiShouNativeV2Data";

    /**
     * The SDK ad object; the title, text, image, action and logo getters read from it directly.
     */
    public KsNativeAd mRealADData;

    /**
     * 图片List，可能为多图
     */
    public List<String> mImageUrlList;

    /**
     * The owning platform, which receives bind errors and click and show events.
     */
    public KuaiShouNativeV2 platform;

    public KuaiShouNativeV2Data(KuaiShouNativeV2 platform, KsNativeAd mRealADData) {
        this.platform = platform;
        this.mRealADData = mRealADData;
        Log.d("xxxx", "KuaiShouNativeV2Data: " + mRealADData.getMaterialType());
        if (mRealADData != null) {
            // Only images whose isValid() is true are kept. If the SDK gives no list,
            // mImageUrlList stays null rather than empty, so getImageUrlList() returns null in
            // that case.
            List<KsImage> KsImages = mRealADData.getImageList();
            if (KsImages != null) {
                this.mImageUrlList = new ArrayList<>();
                for (KsImage ksImage : KsImages) {
                    if (ksImage.isValid()) {
                        this.mImageUrlList.add(ksImage.getImageUrl());
                    }
                }
            }
        }
    }

    @Override
    public void bindAdToView(ViewGroup container, List<View> customClickViews,
                             List<View> customExposedView, MGNativeAd.NativeAdInteractCallback callback) {
        // A null container, or one that is INVISIBLE or GONE, is reported as event 4099 with code
        // 2004, and nothing is registered.
        if (container == null || container.getVisibility() != View.VISIBLE) {
            platform.callEventToPlatform(4099, 2004,
                    "container is null or invisible", null);
            return;
        }
        // An empty container is reported with code 2005, so the ad is only registered once the
        // container holds at least one child view.
        if (container.getChildCount() <= 0) {
            platform.callEventToPlatform(4099, 2005,
                    "have not children view in container", null);
            return;
        }
        // Only the container itself is passed to the SDK as a clickable view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(container);
        mRealADData.registerViewForInteraction(container, clickableViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                LogUtil.d(TAG, "onAdClicked: ");
                platform.callEventToPlatform(8, -1, "", null);
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                LogUtil.d(TAG, "onShow");
                platform.callEventToPlatform(4, -1, "", null);
            }
        });
    }

    @Override
    public void release() {

    }

    @Override
    public String getTitle() {
        if (mRealADData == null) {
            return "";
        }
        // Interaction type 1 selects the app name and any other type the product name;
        // getActionText makes the same test.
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
    public String getIconUrl() {
        // The icon and the main image both come from the first entry of the image list. That
        // entry's URL is returned only if the entry is non-null and valid; otherwise the result is
        // an empty string.
        if (mRealADData != null && mRealADData.getImageList() != null
                && !mRealADData.getImageList().isEmpty()) {
            KsImage image = mRealADData.getImageList().get(0);
            if (image != null && image.isValid()) {
                return image.getImageUrl();
            }
        }
        return "";
    }

    @Override
    public String getImageUrl() {
        if (mRealADData != null && mRealADData.getImageList() != null
                && !mRealADData.getImageList().isEmpty()) {
            KsImage image = mRealADData.getImageList().get(0);
            if (image != null && image.isValid()) {
                return image.getImageUrl();
            }
        }
        return "";
    }

    @Override
    public List<String> getImageUrlList() {
        return mImageUrlList;
    }

    @Override
    public String getActionText() {
        // Type 1 gets a download label ("立即下载", download now); other types and a null ad get a
        // details label ("查看详情", view details).
        return mRealADData != null && mRealADData.getInteractionType() == 1
                ? "立即下载" : "查看详情";
    }

    @Override
    public Bitmap getAdLogo() {
        if (mRealADData == null) {
            return null;
        }
        return mRealADData.getSdkLogo();
    }

    @Override
    public int getAdType() {
        return 0;
    }

}
