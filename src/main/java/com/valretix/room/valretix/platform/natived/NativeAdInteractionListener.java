package com.valretix.room.valretix.platform.natived;

/**
 *  点击、显示等回调
 */
public interface NativeAdInteractionListener {

    /**
     * 广告被点击了回调
     */
    void onAdClick();

    /**
     * 广告出错了回调
     */
    void onAdError(int errorCode, String errorMsg);

    /**
     * 广告开始展示回调
     */
    void onAdShow();
}
