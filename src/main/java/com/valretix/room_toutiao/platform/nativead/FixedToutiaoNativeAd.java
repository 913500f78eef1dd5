/*
 * Loads self-rendered feed ads from the SDK for one configured block and wraps each returned
 * TTFeedAd in a TouTiaoNativeData. loadAd validates the slot and keys, and creates a TTAdNative on
 * first use that it keeps for later loads. It then issues an asynchronous request whose
 * FeedLoadListener sets the status code, stores the wrapped ads and notifies the AdEventListener
 * that was current when the load began.
 */
package com.valretix.room_toutiao.platform.nativead;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.common.utils.LogUtil;
import com.valretix.core.config.SupplierBlockInfo;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.platform.nativead.AbstractFixedNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_toutiao.platform.thirdparty.ToutiaoManagerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Toutiao Fixed native ad adapter
 */
@IChannel(key = "Toutiao", type = "NativeV2")
public class FixedToutiaoNativeAd extends AbstractFixedNativePlatform {
    private static String TAG = "ValretixAds_FixedToutiaoNativeAd";
    private TTAdNative mTTAdNative;

    @Override
    protected String getPlatformSDKVersion() {
        return "3.0.0.4";
    }

    public FixedToutiaoNativeAd(SupplierBlockInfo bi) {
        super(bi);
    }

    @Override
    public boolean isSDKIncluded() {
        return ToutiaoManagerHolder.isSDKIncluded();
    }

    @Override
    public void loadAd(Activity activity, AdSlot adSlot) {
        super.loadAd(activity, adSlot);
        LogUtil.d(TAG, "Start to load TT fixed native ad: AppKey=" + getThirdPartyAppKey()
                + "， TPBlockId=" + getThirdPartyBlockId());
        // A null slot or an empty app key or block id ends the load with code 4001, before status
        // 1 or any report event is produced.
        if (adSlot == null || TextUtils.isEmpty(getThirdPartyAppKey()) || TextUtils.isEmpty(getThirdPartyBlockId())) {
            LogUtil.w("NullParams : [appKey=" + getThirdPartyAppKey()
                    + "thirdBlockId=" + getThirdPartyBlockId() + "]");
            setStatusCode(4);
            if (getAdEventListener() != null) {
                getAdEventListener().onEvent(new AdEvent(-1, new AdError(4001, "Invalid arguments.")));
            }
            return;
        }

        setOurBlockId(adSlot.getBlockId());
        setStatusCode(1);
        reportEvent("03");

        // The TTAdNative is created from the activity of the first accepted load and reused
        // afterwards. Later loads do not use their own activity for this step.
        if (mTTAdNative == null) {
            TTAdManager ttAdManager = ToutiaoManagerHolder.getInstance(getThirdPartyAppKey(), activity);
            mTTAdNative = ttAdManager.createAdNative(activity);
        }

        // The image size is always requested as 1280 x 720 regardless of the slot; the ad count
        // comes from the caller's slot.
        com.bytedance.sdk.openadsdk.AdSlot ttAdSlot = new com.bytedance.sdk.openadsdk.AdSlot.Builder()
                .setCodeId(getThirdPartyBlockId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1280, 720)
                .setAdCount(adSlot.getAdCount())
                .build();

        mTTAdNative.loadFeedAd(ttAdSlot, new FeedLoadListener(getAdEventListener()));
    }

    /**
     * An inner, non-static class so its callbacks can set this adapter's status and data. Each
     * load gets its own instance, bound to the listener current at that time.
     */
    class FeedLoadListener implements TTAdNative.FeedAdListener {

        private AdEventListener listener;

        public FeedLoadListener(AdEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onError(int i, String s) {
            // The SDK's error code and message are passed on unchanged as the AdError. The express
            // adapter instead wraps them under 1001.
            LogUtil.w(TAG, "Load ads failed, ErrorCode= " + i + ", ErrorMsg= " + s);
            setStatusCode(4);
            if (listener != null) {
                listener.onEvent(new AdEvent(
                        2,
                        new AdError(i, s)
                ));
            }
        }

        @Override
        public void onFeedAdLoad(List<TTFeedAd> adList) {
            if (adList != null && adList.size() > 0) {
                // Status moves through 2 and 3 before the data is stored and before the listener
                // hears event 1, so status 3 is already set when the success event arrives.
                setStatusCode(2);
                reportEvent("04");
                setStatusCode(3);
                List adDataList = new ArrayList<>(adList.size());
                for (TTFeedAd ad : adList) {
                    adDataList.add(new TouTiaoNativeData(FixedToutiaoNativeAd.this, ad));
                }
                setNativeADData(adDataList);
                AdEvent event = new AdEvent(1, FixedToutiaoNativeAd.this);
                if (listener != null) {
                    listener.onEvent(event);
                }
            } else {
                // A null or empty list is reported as a failure with code -1.
                LogUtil.w(TAG, "Load ads failed, method '#onNativeAdLoad' is invoked, but no data return.");
                setStatusCode(4);
                if (listener != null) {
                    listener.onEvent(new AdEvent(
                            2,
                            new AdError(-1, "The method '#onNativeAdLoad' is invoked, but no data return.")
                    ));
                }
            }
        }
    }
}
