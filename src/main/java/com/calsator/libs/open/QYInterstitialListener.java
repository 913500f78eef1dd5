package com.calsator.libs.open;

/**
 * 插屏广告回调
 */
public interface QYInterstitialListener {

    /**
     * 准备成功
     */
    public void onAdReady();

    /**
     * onAd失败
     */
    public void onAdError(int errorCode, String msg);

    /**
     * 广告点击
     */
    void onAdClick();

    /**
     * 广告关闭
     */
    void onAdClose();

    /**
     * 请求成功
     */
    public void onAdSuccess();
}
