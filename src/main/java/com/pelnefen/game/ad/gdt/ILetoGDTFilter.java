/*
 * Declares hooks for checking loaded GDT ads: each method takes the ad unit code id and one kind
 * of GDT ad object, and returns a boolean verdict.
 */
package com.pelnefen.game.ad.gdt;

import androidx.annotation.Keep;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

@Keep
public interface ILetoGDTFilter {
    /**
     * GDT广告包装自定义进行处理时会回调此接口
     */
    boolean filterGDTFeedAd(String codeId, NativeExpressAD ad);

    /**
     * GDT广告包装自定义进行处理时会回调此接口
     */
    boolean filterGDTRewardVideoAd(String codeId, RewardVideoAD ad);

    /**
     * GDT广告包装自定义进行处理时会回调此接口
     */
    boolean filterGDTSplashAd(String codeId, SplashAD ad);

    /**
     * GDT广告包装自定义进行处理时会回调此接口
     */
    boolean filterGDTUnifiedBannerView(String codeId, UnifiedBannerView ad);

    /**
     * GDT广告包装自定义进行处理时会回调此接口
     */
    boolean filterGDTUnifiedInterstitialAD(String codeId, UnifiedInterstitialAD ad);


}
