/*
 * Requests express feed ads. doLoadSelf builds an AdSlot from the loader's ad id, load count and
 * params, then hands it to a TTAdNative together with an ExpressFeedLoadListener bound to this
 * loader.
 */
package com.cmcm.cmgame.adnew.tt.loader;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.source.AdSource;

public class TTExpressFeedAdLoader extends BaseTTLoader {

    /**
     * This listener is created with the instance, so every load by this loader reports back
     * through the same listener.
     */
    public TTAdNative.NativeExpressAdListener mNativeExpressAdListener =
            new ExpressFeedLoadListener(this);

    public TTExpressFeedAdLoader(@NonNull Activity activity,
            @NonNull AdConfig adConfig, AdSource adSource, @Nullable IAdLoadListener adListener,
            @Nullable AdParams adParams) {
        super(activity, adConfig, adSource, adListener, adParams);
    }

    /**
     * 模板信息流
     */
    @VisibleForTesting
    public AdSlot createAdSlot() {
        // Width defaults to 330 dp, and a positive adParams width replaces it. For example, 360
        // gives 360, while 0 or a negative value keeps 330. Only the width is chosen; height is
        // passed as 0.
        int width = 330;
        if (adParams != null && adParams.getWidthDp() > 0) {
            width = adParams.getWidthDp();
        }
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(getLoadAdCount())
                .setExpressViewAcceptedSize(width, 0) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 330)
                .build();
        return mAdSlot;
    }

    @Override
    public void doLoadSelf() {
        AdSlot adSlot = createAdSlot();
        createDefaultTTAdNative().loadNativeExpressAd(adSlot, mNativeExpressAdListener);
    }
}
