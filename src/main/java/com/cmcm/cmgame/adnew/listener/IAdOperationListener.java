package com.cmcm.cmgame.adnew.listener;

/**
 * 广告各种操作的回调.
 */
public interface IAdOperationListener {

    /**
     * 跳过广告回调.
     */
    void onSkip();

    /**
     * 倒计时完成回调.
     */
    void onCountdownFinish();

    /**
     * 完整广告奖励回调.
     */
    void onRewardFinish();

    /**
     * 广告点击.
     */
    void onAdClicked();

    /**
     * 广告展示.
     */
    void onAdShowed();

    /**
     * 广告关闭.
     */
    void onAdClosed();

    /**
     * 广告展示失败.
     */
    void onAdShowFailed();

    /**
     * 广告自定义回调.
     * @param isHasFinishStatus 是否有游戏完成状态
     */
    void onBindAdCallback(boolean isHasFinishStatus);

}
