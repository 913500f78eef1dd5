/*
 * Declares the hooks a host supplies to check Toutiao ads before use, plus a method that returns a
 * string of personal data. ToutiaoFullVideoAD reads the registered filter from ToutiaoADManager
 * after each full-screen video load. A true result keeps the ad and reports it loaded; a false
 * result clears loaded and starts a new load.
 */
package com.pelnefen.game.ad.toutiao;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

@Keep
public interface ILetoTTFilter {

    /**
     * 获取用户的个性化数据
     */
    String getPersonalData();

    /**
     * 头条广告包装自定义进行处理时会回调此接口
     */
    boolean filterTTNativeExpressAd(String codeId, TTNativeExpressAd ad);

    /**
     * 头条广告包装自定义进行处理时会回调此接口
     *
     * @return 返回true:使用该广告； 返回false:丢弃该广告并重新加载
     */
    boolean filterTTFullScreenVideoAd(String codeId, TTFullScreenVideoAd ad);

    /**
     * 头条广告包装自定义进行处理时会回调此接口
     */
    boolean filterTTRewardVideoAd(String codeId, TTRewardVideoAd ad);

    /**
     * 头条广告包装自定义进行处理时会回调此接口
     */
    boolean filterTTSplashAd(String codeId, TTSplashAd ad);

    /**
     * 头条广告包装自定义进行处理时会回调此接口
     */
    boolean filterTTFeedAd(String codeId, TTFeedAd ad);

}
