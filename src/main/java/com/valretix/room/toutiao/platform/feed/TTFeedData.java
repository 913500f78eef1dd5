/*
 * Adapts one loaded TTFeedAd to the MGFeedData interface. The text and image getters read straight
 * from the wrapped ad. Registering views and releasing are handed to the adapter that created this
 * object, with the wrapped ad passed along so the adapter can find its own per-ad entries. When
 * the adapter is null, registration and release do nothing.
 */
package com.valretix.room.toutiao.platform.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.List;

public class TTFeedData implements MGFeedData {
    private BaseFeedAdAdapter mAdAdapter;
    private TTFeedAd mRealTTFeedAd;

    public TTFeedData(BaseFeedAdAdapter adapter, TTFeedAd realTTFeedAd) {
        this.mAdAdapter = adapter;
        this.mRealTTFeedAd = realTTFeedAd;
    }

    @Override
    public String getTitle() {
        return mRealTTFeedAd.getTitle();
    }

    @Override
    public String getDescription() {
        return mRealTTFeedAd.getDescription();
    }

    @Override
    public String getIconUrl() {
        return mRealTTFeedAd.getIcon().getImageUrl();
    }

    @Override
    public String getImageUrl() {
        // Only the first entry of the image list is used, even when the ad has several images.
        return ((TTImage) mRealTTFeedAd.getImageList().get(0)).getImageUrl();
    }

    @Override
    public String getActionText() {
        return getActionTextEx();
    }

    /**
     * 获取响应操作文本
     *
     * @return String
     */
    private String getActionTextEx() {
        // A null or empty button text falls back to a fixed label chosen by interaction type. For
        // example, an empty text with type 4 gives 立即下载, and any type outside 2 to 5 gives 查看详情.
        if (TextUtils.isEmpty(mRealTTFeedAd.getButtonText())) {
            switch (mRealTTFeedAd.getInteractionType()) { //可选值有｛查看详情，立即下载，立即拨打｝
                case 2:
                case 3:
                    return "查看详情";
                case 4:
                    return "立即下载";
                case 5:
                    return "立即拨打";
                default:
                    return "查看详情";
            }
        }
        return mRealTTFeedAd.getButtonText();
    }

    @Override
    public double getRating() {
        // A fixed rating, not read from the ad.
        return 10d;
    }

    public int getType() {
        return 1;
    }

    /**
     * 注册点击等事件
     *
     * @param mediaView              必须设置，出现在广告素材多媒体内容容器
     * @param containerView          可选设置，包含{@code mediaView}的布局容器
     * @param clickViews             可选设置，除 mediaView 之外的其他所有需要注册点击事件的图标类和文字描述类控件，如广告标题、广告描述、icon等
     *                               请先确保这些需要添加的控件不会存在于 mediaView 中
     * @param creativeViews          可选设置，同 clickableViews 功能一样，只不过 creativeViewList 添加的控件默认都带有
     *                               {http://schemas.android.com/apk/res/android:onClick="true"} 属性，而 clickableViews 默认不带
     * @param callback               交互回调
     */
    @Override
    public void registerView(ViewGroup mediaView, ViewGroup containerView, List<View> clickViews,
                             List<View> creativeViews, MGFeedAd.FeedADInteractCallback callback) {
        // The views and the wrapped ad go to the adapter, which uses the ad as the key into its
        // cached layouts and data wrappers.
        if (mAdAdapter != null) {
            mAdAdapter.registerViewForInteraction(mediaView, containerView,
                    clickViews, creativeViews, mRealTTFeedAd);
        }
    }

    @Override
    public void release() {
        if (mAdAdapter != null) {
            // The wrapped ad is passed as the key, so the adapter drops the cached layout and data
            // for this ad only.
            mAdAdapter.release(mRealTTFeedAd);
        }
    }

}
