/*
 * Requests one template interstitial ad per load. The slot size comes from the shared interaction
 * express config in AdConfigStore, and results arrive at an InteractionLoadListener bound to this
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
import com.cmcm.cmgame.gamedata.AdConfigStore;

/**
 * 穿山甲 模板插屏 loader
 */
public class TTInteractionLoader extends BaseTTLoader {

    public TTAdNative.NativeExpressAdListener mNativeExpressAdListener =
            new InteractionLoadListener(this);

    public TTInteractionLoader(@NonNull Activity activity,
            @NonNull AdConfig adConfig,
            @Nullable AdSource adSource,
            @Nullable IAdLoadListener adListener,
            @Nullable AdParams adParams) {
        super(activity, adConfig, adSource, adListener, adParams);
    }

    @VisibleForTesting
    public AdSlot createAdSlot() {
        // The defaults, width 320 and height 0, apply only when AdConfigStore has no interaction
        // express config. When it has one, both values come from it, even if they are 0.
        float height = 0;
        float width = 320;
        if (AdConfigStore.getInteractionExpressConfig() != null) {
            height = AdConfigStore.getInteractionExpressConfig().getExpress_height();
            width = AdConfigStore.getInteractionExpressConfig().getExpress_width();
        }
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(640, 320)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        return mAdSlot;
    }

    @Override
    public void doLoadSelf() {
        createDefaultTTAdNative().loadInteractionExpressAd(createAdSlot(), mNativeExpressAdListener);
    }


}
