/*
 * Wraps one raw NativeAdData together with the MGFixedNativeAd that loaded it and exposes it
 * through the AbstractNativeData contract. The getters pass straight through to the raw data.
 * bindAdToView reports 4100 to the platform and then binds the raw ad to the given views. It does
 * this with a listener that turns click, error and show callbacks into platform events that carry
 * this wrapper.
 */
package com.valretix.room.valretix.platform.natived.data;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.commom.utils.LogUtil;
import com.valretix.openapi.MGNativeAd;
import com.valretix.platform.nativead.AbstractNativeData;
import com.valretix.room.valretix.platform.natived.MGFixedNativeAd;
import com.valretix.room.valretix.platform.natived.NativeAdInteractionListener;

import java.util.List;

public class MGNativeData extends AbstractNativeData {

    public NativeAdData mRealNativeAdData;//真正的广告数据实体
    public MGFixedNativeAd platform;//我们平台硬核广告数据实体类对应的广告平台类

    public MGNativeData(NativeAdData nativeAdData, MGFixedNativeAd platform) {
        mRealNativeAdData = nativeAdData;
        this.platform = platform;
    }

    @Override
    public void bindAdToView(ViewGroup clickAndCreativeView, List<View> clickViews, List<View> creativeViews, MGNativeAd.NativeAdInteractCallback interactionListener) {
        // Sent before binding, so it fires once per bindAdToView call whether or not the raw ad
        // later shows or fails.
        platform.report(4100);//  统一渲染结果上报
        mRealNativeAdData.bindAdToView(clickAndCreativeView, clickViews, creativeViews, new NativeAdInteractionListener() {//数据渲染的回调   开始展示、点击广告、展示出错
            @Override
            public void onAdClick() {
                LogUtil.i("ValretixAds_MGFixedNativeAdData", "点击了广告！");
                // Each event carries this wrapper, so the platform can tell which ad from one load
                // produced it; click and show pass -1 and an empty message.
                platform.callEventToPlatform(8, -1, "", MGNativeData.this);
            }

            @Override
            public void onAdError(int errorCode, String errorMsg) {
                LogUtil.i("ValretixAds_MGFixedNativeAdData", "出错了！");
                // Errors go out as event 4099 with the fixed code 2600, and the raw code and
                // message are joined, e.g. 3 and "no fill" become "3 no fill".
                platform.callEventToPlatform(4099, 2600, errorCode + " " + errorMsg, MGNativeData.this);
            }

            @Override
            public void onAdShow() {
                LogUtil.i("ValretixAds_MGFixedNativeAdData", "开始展示！");
                platform.callEventToPlatform(4, -1, "", MGNativeData.this);
            }
        });
    }

    @Override
    public String getActionText() {
        // Each getter returns the raw data's value as it is, with no conversion or defaulting.
        return mRealNativeAdData.getActionText();
    }

    @Override
    public Bitmap getAdLogo() {
        return mRealNativeAdData.getAdLogo();
    }

    @Override
    public int getAdType() {
        return mRealNativeAdData.getAdType();
    }

    @Override
    public String getDescription() {
        return mRealNativeAdData.getDescription();
    }

    @Override
    public String getIconUrl() {
        return mRealNativeAdData.getIconUrl();
    }

    @Override
    public String getImageUrl() {
        return mRealNativeAdData.getImageUrl();
    }

    @Override
    public List<String> getImageUrlList() {
        return mRealNativeAdData.getImageUrlList();
    }

    @Override
    public String getTitle() {
        return mRealNativeAdData.getTitle();
    }

    /**
     * Nothing is freed here; the wrapper keeps its references to the raw data and the platform.
     */
    @Override
    public void release() {
    }
}
