package com.valretix.openapi.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.MGExpressAd;
import com.valretix.openapi.MGFeedAd;
import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.MGNativeAd;
import com.valretix.openapi.MGSplashAd;
import com.valretix.openapi.MGVideoAd;

/**
 * Makes the ad objects of each ad type.
 */
public interface AdCreator {
    MGBannerAd bannerObtain(Activity activity, AdSlot mgAdSlot, MGBannerAd.BannerAdCallback bannerStatus);

    MGExpressAd expressAdObtain(Activity activity, AdSlot mgAdSlot, MGExpressAd.ExpressAdLoadCallback callback);

    MGFeedAd feedAdObtain(Context context, FeedAdParams mgAdSlot, MGFeedAd.FeedADLoadCallback callback);

    MGInterstitialAd interstitialObtain(Activity activity, String mediaBlockId, MGInterstitialAd.InterstitialCallback interstitialCallback);

    MGNativeAd nativeAdObtain(Activity activity, AdSlot adSlot, MGNativeAd.NativeAdLoadCallback callback);

    MGSplashAd splashObtain(Activity activity, String mediaBlockId, ViewGroup adContainer, View skipContainer, MGSplashAd.SplashCallback splashStatus);

    MGVideoAd videoObtain(Activity activity, String mediaBlockId, MGVideoAd.VideoCallback videoCallback);
}
