/*
 * Loads feed native ads of the fixed kind. The SDK controller and a TTAdNative built from the
 * application context are created on the first load and reused afterwards. Each loadAd builds an
 * AdSlot from the third-party block id and mSlot's ad count and passes a FeedLoadListener to
 * loadFeedAd. That listener wraps each TTFeedAd in a TouTiaoNativeData, stores the list and fires
 * event 2; failures report 1800 or 1002.
 */
package com.valretix.room.toutiao.platform.nativead;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.valretix.commom.utils.LogUtil;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile: 这是fixed类型的原生广告
 */
@IChannel(key = "Toutiao", type = "NativeV2")
public class FixedToutiaoNativeAd extends AbstractFixedNativePlatform {

    /**
     * Static and not final, so the value is shared by every instance.
     */
    public static String TAG = "ValretixAds_FixedToutiaoNativeAd";

    public TTAdManager mTTAdManager;
    public TTAdNative mTTAdNative;

    @Override
    public String getThirdPartyName() {
        return "Toutiao";
    }

    @Override
    public void loadAd() {
        LogUtil.d(TAG, "loadAd: " + mUniqueKey);

        if (mTTAdManager == null) {
            mTTAdManager = getPlatformSDKManager().getSDKController();
        }
        // Once created, the TTAdNative is reused for every later load, unlike the interstitial,
        // which rebuilds one per load.
        if (mTTAdNative == null) {
            mTTAdNative = mTTAdManager.createAdNative(getContext().getApplicationContext());
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getThirdPartyBlockId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1280, 720) //申请16:9的模板大图
                .setAdCount(mSlot.getAdCount())
                .build();
        mTTAdNative.loadFeedAd(adSlot, new FeedLoadListener());

    }

    @Override
    public String getPlatformVersion() {
        return "3.4.1.2";
    }

    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        return new ToutiaoSDKManager();
    }

    /**
     * 信息流的广告加载回调
     */
    public class FeedLoadListener implements TTAdNative.FeedAdListener {

        @Override
        public void onError(int code, String message) {
            LogUtil.w(TAG, "Load ads failed, ErrorCode= " + code + ", ErrorMsg= " + message);
            // Errors become failure 1800, with the SDK code and message joined by a space.
            callLoadFailedEvent(1800, code + " " + message);
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> list) {
            // A null or empty list gives failure 1002. Otherwise every TTFeedAd is wrapped, in
            // order, and stored before event 2 sends the same list.
            if (list != null && list.size() > 0) {
                List<TouTiaoNativeData> nativeAdDataList = new ArrayList<>(list.size());
                for (TTFeedAd data : list) {
                    TouTiaoNativeData adData = new TouTiaoNativeData(FixedToutiaoNativeAd.this, data);
                    nativeAdDataList.add(adData);
                }
                setNativeADData(nativeAdDataList);
                callAdEvent(2, nativeAdDataList);
            } else {
                LogUtil.w(TAG, "Load ads failed, method '#onNativeAdLoad' is invoked, but no data return.");
                callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
            }

        }
    }

}
