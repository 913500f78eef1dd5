/*
 * Loads Kuaishou feed (template) ads, whose views the SDK builds, and exposes them to the express
 * native ad layer. loadAd builds a scene with the slot's size and count and passes in a
 * FeedAdLoadListener. On success, each KsFeedAd is wrapped in a KuaiShouTeamplateAdData together
 * with its feed view, stored with setNativeADData and announced as event 2. Click, show and
 * dislike callbacks reach the platform only after registerInteractionListener is called for an ad,
 * which KuaiShouTeamplateAdData does from setNativeAdInteractionListener. Status code 2 marks a
 * successful load, and most failure paths set status 4.
 */
package com.valretix.room.kuaishou.platform.natived;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.tsdk.IPlatformSDKManager;
import com.valretix.openapi.MGExpressAd;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.kuaishou.platform.thirdparty.KuaiShouSDKManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：快手模板广告类
 * <p>
 */
@IChannel(key = "Kuaishou", type = "Template")
public class KuaiShouTemplateAd extends AbstractExpressNativePlatform<ExpressNativeAdData> {

    public KsLoadManager adRequestManager;

    public static final String TAG = "ValretixAds_KuaiShouTemplateAd";


    @Override
    public void loadAd() {
        LogUtil.i(TAG, "Start to load express native ad: " + mUniqueKey);

        AdSlot.ADSize adSize = mSlot.getAdSize();
        //规避非法情况，如果前台并未下发宽高，客户端为模板广告指定一个宽高：(-1,-2)
        if (adSize == null) {
            adSize = new AdSlot.ADSize(-1, -2);
        }

        adRequestManager = KsAdSDK.getLoadManager();
        if (adRequestManager != null) {
            try {
                // Long.parseLong fails on a null or non-numeric block id. That failure, and any
                // exception from the SDK, ends in status 4 and failure code 1900.
                KsScene scene = new KsScene.Builder(Long.parseLong(getThirdPartyBlockId()))
                        .height(adSize.getHeight())
                        .width(adSize.getWidth())
                        .adNum(mSlot.getAdCount())
                        .build();
                adRequestManager.loadFeedAd(scene, new FeedAdLoadListener());
            } catch (Throwable throwable) {
                LogUtil.e(TAG, "Unknown error for load ad: " + throwable.getMessage());
                setStatusCode(4);
                callLoadFailedEvent(1900, throwable.getMessage());
            }
        } else {
            LogUtil.w(TAG, "KuaiShow: Ads provider init fail.");
            // Unlike the catch branch, this path reports 1003 without setting status 4.
            callLoadFailedEvent(1003, "Ads provider init fail.");
        }
    }

    /**
     * Creates a new listener on each call and installs it on the SDK ad, so each later event is
     * sent through callAdEvent with adData as its payload.
     */
    public void registerInteractionListener(ExpressNativeAdData adData,
                                            KsFeedAd ksFeedAd, MGExpressAd.ExpressAdInteractCallback callback) {
        FeedInteractionListener feedInteractionListener = new FeedInteractionListener();
        feedInteractionListener.setAdData(adData);
        ksFeedAd.setAdInteractionListener(feedInteractionListener);
    }

    @Override
    public IPlatformSDKManager getPlatformSDKManager() {
        return new KuaiShouSDKManager();
    }

    @Override
    public String getPlatformVersion() {
        return "3.3.5.3";
    }

    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= 16;
    }

    @Override
    public String getThirdPartyName() {
        return "Kuaishou";
    }

    @Override
    public boolean isSDKInclude() {
        return true;
    }

    /**
     * Description：快手FeedAdLoadListener回调
     * <p>
     */
    public class FeedAdLoadListener implements KsLoadManager.FeedAdListener {

        @Override
        public void onError(int errorCode, String errorMsg) {
            LogUtil.w(TAG, "Load ads failed");
            // Error 1800 carries the SDK code and message joined by a space.
            callLoadFailedEvent(1800, errorCode + " " + errorMsg);
        }


        @Override
        public void onFeedAdLoad(List<KsFeedAd> list) {
            // Checked first because the feed views below are built from getContext(); if the
            // context is no longer valid, the whole result is dropped with code 4004.
            if (!isContextValid()) {
                LogUtil.w(TAG, "Load ads failed, the activity is destroy");
                setStatusCode(4);
                callLoadFailedEvent(4004, "Activity is null of destroy");
                return;
            }

            if (null != list && !list.isEmpty()) {
                LogUtil.i(TAG, "Express native ads load success : " + list);
                List<ExpressNativeAdData> cachedArray = new ArrayList<>();
                for (KsFeedAd ks : list) {
                    // Sound is enabled on each ad before its view is created.
                    ks.setVideoSoundEnable(true);
                    // If getFeedView gives null, the wrapper's render reports 2700 instead of
                    // showing anything.
                    cachedArray.add(new KuaiShouTeamplateAdData(getContext(), KuaiShouTemplateAd.this, ks,ks.getFeedView(getContext())));
                }
                setNativeADData(cachedArray);
                setStatusCode(2);
                // Unlike the self-rendered platform, this event carries the wrapped list rather
                // than the SDK list.
                callAdEvent(2, cachedArray);
            } else {
                LogUtil.w(TAG, "Load ads failed, method '#onADLoaded' is invoked, but no data return.");
                setStatusCode(4);
                callLoadFailedEvent(1005, "load third party ad return null");
            }
        }
    }

    /**
     * Description：快手FeedAdInteractionListener回调
     * <p>
     */
    public class FeedInteractionListener implements KsFeedAd.AdInteractionListener {

        /**
         * Set by registerInteractionListener; it is the payload of every event this listener
         * sends.
         */
        public ExpressNativeAdData adData;

        @Override
        public void onAdClicked() {
            LogUtil.d(TAG, "Click ads success...");
            // Event codes match the self-rendered platform: 8 for a click and 4 for a show, plus
            // 16 here for a dislike.
            callAdEvent(8, adData);
        }

        @Override
        public void onAdShow() {
            LogUtil.d(TAG, "Display ads success...");
            callAdEvent(4, adData);
        }

        @Override
        public void onDislikeClicked() {
            LogUtil.d(TAG, "onDislikeClicked()");
            callAdEvent(16, adData);
        }


        private void setAdData(ExpressNativeAdData adData) {
            this.adData = adData;
        }

    }
}
