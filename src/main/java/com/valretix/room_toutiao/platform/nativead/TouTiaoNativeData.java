/*
 * Wraps one Toutiao feed ad as neutral native-ad data. The constructor collects the URLs of valid
 * images. The getters map SDK fields to neutral values and fall back to "", 0 or null when there
 * is no ad. bindAdToView checks the container, overlays the ad logo, registers the views with the
 * SDK, and forwards clicks and shows to both the event listener and the caller's callback.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.valretix.ads.api.AdError;
import com.valretix.ads.widget.NativeAdContainer;
import com.valretix.common.utils.DensityUtil;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 封装平台返回的原生广告结果类
 **/
public class TouTiaoNativeData extends AbstractNativeData {

    private TTFeedAd mRealADData;
    /**
     * Stays null when there is no ad or no image list; otherwise it holds only the URLs of valid
     * images and can be empty.
     */
    private List<String> mImageUrlList;
    private AdEventListener eventListener;


    TouTiaoNativeData(AdEventListener listener, TTFeedAd adData) {
        this.eventListener = listener;
        mRealADData = adData;
        if(adData!=null) {
            List<TTImage> ttImages = adData.getImageList();
            if(ttImages!=null){
                mImageUrlList= new ArrayList<>();
                for(TTImage ttImage:ttImages){
                    // Invalid images are skipped, so the URL list can be shorter than the SDK
                    // image list.
                    if(ttImage.isValid()){
                        mImageUrlList.add(ttImage.getImageUrl());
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
    public String getImageUrl() {
        // Returns the first valid image URL, or "" when the list is null or empty.
        return mImageUrlList==null||mImageUrlList.size()==0?"":mImageUrlList.get(0);
    }

    @Override
    public String getIconUrl() {
        // Returns "" unless the icon exists and is valid.
        return mRealADData != null&&mRealADData.getIcon()!=null&&mRealADData.getIcon().isValid() ? mRealADData.getIcon().getImageUrl() : "";
    }

    @Override
    public String getTitle() {
        return mRealADData == null ? "" : mRealADData.getTitle();
    }

    @Override
    public String getDescription() {
        return mRealADData == null ? "" : mRealADData.getDescription();
    }

    @Override
    public String getActionText() {
        // The default label, "view details", is used when there is no ad and for any interaction
        // type other than 4, which gives the download label, and 5, which gives the call label.
        String action_text="查看详情";
        if(mRealADData != null){
            switch(mRealADData.getInteractionType()){
                case 4:
                    action_text="立即下载";
                    break;
                case 5:
                    action_text="拨打电话";
                    break;
            }
        }

       return action_text ;
    }

    @Override
    public Bitmap getAdLogo() {
        return mRealADData == null ? null : mRealADData.getAdLogo();
    }

    @Override
    public int getAdType() {
        if (mRealADData == null){
            return 0;
        }
        // Image mode 2 stays 2, 3 becomes 1, 4 becomes 3 and 5 becomes 4; any other mode, and a
        // missing ad, give 0.
        switch (mRealADData.getImageMode()){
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

    @Override
    public void bindAdToView(final NativeAdContainer adContainer, List<View> clickViews, List<View> creativeViews,
                             final MGNativeAd.NativeAdInteractCallback interactionListener) {
        // A null or hidden container binds nothing; the listener gets event -1 with 4001 and the
        // caller's callback gets the same error.
        if (adContainer == null || !adContainer.isShown()) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, TouTiaoNativeData.this,
                        new AdError(4001, "Native ads view container is null or invisible.")));
            }
            callErrorCallback(interactionListener, new AdError(4001, "Native ads view container is null or invisible."));
            return;
        }
        // A container without children is rejected the same way, before the logo is added.
        if (adContainer.getChildCount() <= 0) {
            if (eventListener != null) {
                eventListener.onEvent(new AdEvent(-1, TouTiaoNativeData.this,
                        new AdError(4001, "The ads view container has not children.")));
            }
            callErrorCallback(interactionListener, new AdError(4001, "The ads view container has not children."));
            return;
        }
        if (mRealADData != null) {
            checkRemoveGDTView(adContainer);

            Context context = adContainer.getContext();
            // The logo is a 20 dp square converted to pixels for the container's context.
            int DEFAULT_WIDTH = DensityUtil.dip2px(context, 20f);
            ImageView ad_logo_img=new ImageView(context);
            ad_logo_img.setImageBitmap(mRealADData.getAdLogo());

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DEFAULT_WIDTH, DEFAULT_WIDTH);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            // Added as the last child with bottom-right gravity, so in a FrameLayout it is drawn
            // over the existing ad views in that corner.
            adContainer.addView(ad_logo_img, params);
            if (eventListener != null) {
                // Event type 3 is sent once the logo is in place and before the views are
                // registered with the SDK.
                eventListener.onEvent(new AdEvent(3, TouTiaoNativeData.this));
            }

            mRealADData.registerViewForInteraction(adContainer, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    // Both ordinary and creative clicks send event type 5 with the clicked view
                    // and then call the caller's click callback; a show sends event type 4.
                    eventListener.onEvent(new AdEvent(5, TouTiaoNativeData.this,view));
                    TouTiaoNativeData.callClickAdCallback(interactionListener);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    eventListener.onEvent(new AdEvent(5, TouTiaoNativeData.this,view));
                    TouTiaoNativeData.callClickAdCallback(interactionListener);
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    eventListener.onEvent(new AdEvent(4, TouTiaoNativeData.this));
                    TouTiaoNativeData.callShowAdCallback(interactionListener);
                }
            });
        } else {
            // With no ad data, only the caller's callback hears of it, with error code -1; no
            // event is sent.
            callErrorCallback(interactionListener, new AdError(-1, "Unknown error!"));
        }
    }
}
