/*
 * Implements AdCreator by turning each ad request into a new instance of the matching concrete
 * class from the adT package, so callers only see the MG ad interfaces. Every obtain method passes
 * its arguments through unchanged and in the same order, and no state is kept between calls.
 */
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
import com.valretix.openapi.adT.MGBannerAdImpl;
import com.valretix.openapi.adT.MGExpressAdImpl;
import com.valretix.openapi.adT.MGFeedAdImpl;
import com.valretix.openapi.adT.MGInterstitialAdImpl;
import com.valretix.openapi.adT.MGNativeImpl;
import com.valretix.openapi.adT.MGSplashImpl;
import com.valretix.openapi.adT.MGVideoAdImpl;

public class AdProxyFactoryV2 implements AdCreator {

    @Override
    public MGBannerAd bannerObtain(Activity activity, AdSlot mgAdSlot, MGBannerAd.BannerAdCallback bannerStatus) {
        return new MGBannerAdImpl(activity, mgAdSlot, bannerStatus);
    }

    @Override
    public MGExpressAd expressAdObtain(Activity activity, AdSlot mgAdSlot, MGExpressAd.ExpressAdLoadCallback callback) {
        return new MGExpressAdImpl(activity, mgAdSlot, callback);
    }

    /**
     * Feed ads are built from a plain Context and FeedAdParams, unlike the Activity and AdSlot
     * used for banner, express and native ads.
     */
    @Override
    public MGFeedAd feedAdObtain(Context context, FeedAdParams mgAdSlot, MGFeedAd.FeedADLoadCallback callback) {
        return new MGFeedAdImpl(context, mgAdSlot, callback);
    }

    /**
     * Interstitial, splash and video ads are keyed by a media block id string rather than an
     * AdSlot.
     */
    @Override
    public MGInterstitialAd interstitialObtain(Activity activity, String mediaBlockId, MGInterstitialAd.InterstitialCallback interstitialCallback) {
        return new MGInterstitialAdImpl(activity, mediaBlockId, interstitialCallback);
    }

    @Override
    public MGNativeAd nativeAdObtain(Activity activity, AdSlot adSlot, MGNativeAd.NativeAdLoadCallback callback){
        return new MGNativeImpl(activity,adSlot,callback);
    }

    /**
     * Splash ads also receive the container that hosts the ad and a separate skip view.
     */
    @Override
    public MGSplashAd splashObtain(Activity activity, String mediaBlockId, ViewGroup adContainer, View skipContainer, MGSplashAd.SplashCallback splashStatus) {
        return new MGSplashImpl(activity, mediaBlockId, adContainer, skipContainer, splashStatus);
    }

    @Override
    public MGVideoAd videoObtain(Activity activity, String mediaBlockId, MGVideoAd.VideoCallback videoCallback) {
        return new MGVideoAdImpl(activity, mediaBlockId, videoCallback);
    }
}
