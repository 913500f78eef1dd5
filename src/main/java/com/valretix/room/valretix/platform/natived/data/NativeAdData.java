package com.valretix.room.valretix.platform.natived.data;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.room.valretix.platform.natived.NativeAdInteractionListener;

import java.util.List;

/**
 * One loaded ad as returned by the request. Implementations report show, click and error through
 * the listener given to bindAdToView.
 */
public interface NativeAdData {
    /**
     * 广告类型
     */
    int getAdType();

    /**
     * 广告图标
     */
    String getIconUrl();

    /**
     * 广告图片
     */
    String getImageUrl();

    /**
     * 广告图片组
     */
    List<String> getImageUrlList();

    /**
     * 描述
     */
    String getDescription();

    /**
     * 标题
     */
    String getTitle();

    /**
     * 转化
     */
    String getActionText();

    /**
     * 广告渲染
     * @param clickAndCreativeView 点击和创意所在的主view,包含点击和创意区域
     * @param clickViews 点击区域的view
     * @param creativeViews 创意区域的view
     * @param listener 回调，包括点击、错误、展示
     */
    void bindAdToView(ViewGroup clickAndCreativeView, List<View> clickViews, List<View> creativeViews, NativeAdInteractionListener listener);

    /**
     * Logo bitmap shown with the ad.
     */
    Bitmap getAdLogo();
}
