/*
 * Loads template (express) native ads. loadAd reads the requested view size and ad count from
 * mSlot and turns the size sentinel values into concrete dp values. It then builds a fresh
 * TTAdNative and calls loadNativeExpressAd. On success each returned TTNativeExpressAd is wrapped
 * in an ExpressTTNativeData that points back to this adapter. The list is stored with
 * setNativeADData and sent with event 2. Errors report 1800, and a null or empty result reports
 * 1002.
 */
package com.valretix.room.toutiao.platform.nativead;

import android.annotation.SuppressLint;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.PackageUtil;
import com.valretix.commom.utils.ScreenUtil;
import com.valretix.platform.nativead.AbstractExpressNativePlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room.toutiao.express.data.ExpressTTNativeData;
import com.valretix.room.toutiao.platform.thirdparty.ToutiaoSDKManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: Native ad
 */
@IChannel(key = "Toutiao", type = "Template")
public class ExpressTTNativeAd extends AbstractExpressNativePlatform<ExpressNativeAdData> {
    public static final String TAG = "ValretixAds_ExpressTTNativeAd";

    @Override
    public String getThirdPartyName() {
        return "Toutiao";
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void loadAd() {
        LogUtil.i(TAG, "[TouTiao] Start to load express native ad: " + mUniqueKey);
        //验证AdSlot里的值是否合法
        float exWidth = mSlot.getExpressViewAcceptedWidth();
        float exHeight = mSlot.getExpressViewAcceptedHeight();
        // A width of -1 or 0 means full screen width, so on a screen 360 dp wide both become 360.
        if (exWidth == -1.0F || exWidth == 0.0F) {
            //宽度为 -1 或者 0，代表宽度为：屏幕宽度
            exWidth = ScreenUtil.getScreenWidthDP(getContext());
        }
        // Only -2 is remapped, to 0; any other height, including -1, is passed through unchanged.
        if (exHeight == -2.0F) {
            //高度为-2，代表高度为0
            exHeight = 0.0F;
        }

        // APP的名称
        PackageUtil.getAppName(getContext());

        // Nothing is cached here: every load gets a new SDK manager, controller call and
        // TTAdNative.
        TTAdNative ttAdNative = getPlatformSDKManager().getSDKController().createAdNative(getContext());

        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onError(int code, String message) {
                LogUtil.e(TAG, String.format("[TouTiao] load express native ad failed, %d:%s", code, message));
                callLoadFailedEvent(1800, code + " " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list and an empty list both end as failure 1002 rather than as a success
                // with no ads.
                if (ads != null && ads.size() > 0) {
                    LogUtil.d(TAG, "onNativeExpressAdLoad: " + ads.size());
                    List<ExpressTTNativeData> list = new ArrayList<>(ads.size());
                    for (TTNativeExpressAd ttAd : ads) {
                        // Wrappers keep the SDK's order, and each holds this adapter through
                        // ExpressTTNativeAd.this.
                        ExpressTTNativeData data = new ExpressTTNativeData(ExpressTTNativeAd.this, ttAd);
                        list.add(data);
                    }
                    // The list is stored before event 2 fires, so code handling the event can
                    // already read it.
                    setNativeADData(list);
                    callAdEvent(2, list);
                } else {
                    LogUtil.e(TAG, "[TouTiao] load express native ad success, but ad instance list is empty");
                    callLoadFailedEvent(1002, "Ad request returned,  but ad data is empty.");
                }
            }
        };

        AdSlot slot = new AdSlot.Builder()
                .setCodeId(getThirdPartyBlockId())//广告位id
                .setSupportDeepLink(true)
                .setAdCount(mSlot.getAdCount())
                .setExpressViewAcceptedSize(exWidth, exHeight)//期望模板广告view的size,单位dp
                .build();
        ttAdNative.loadNativeExpressAd(slot, listener);
    }

    @Override
    public ToutiaoSDKManager getPlatformSDKManager() {
        return new ToutiaoSDKManager();
    }

    @Override
    public String getPlatformVersion() {
        return "3.4.1.2";
    }
}
