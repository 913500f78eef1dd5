/*
 * Requests feed ads through loadFeedAd. doLoadSelf builds an AdSlot with the ad id, load count and
 * width, and the FeedLoadListener created with this loader receives the answer.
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

/**
 * 信息流 loader
 */
public class TTFeedAdLoader extends BaseTTLoader {

    /**
     * There is one listener per loader instance, and it holds this loader so it can reach its
     * config, source, listener and loadNext.
     */
    public TTAdNative.FeedAdListener mFeedAdListener = new FeedLoadListener(this);


    public TTFeedAdLoader(@NonNull Activity activity, @NonNull AdConfig adConfig,
            AdSource adSource, @Nullable IAdLoadListener adListener, @Nullable AdParams adParams) {
        super(activity, adConfig, adSource, adListener, adParams);
    }

    @VisibleForTesting
    public AdSlot createAdSlot() {
        // Width follows the same rule as the express feed loader: 330 dp unless adParams gives a
        // positive value such as 300. The accepted image size here is 600 by 150 instead of 640 by
        // 330.
        int width = 330;
        if (adParams != null && adParams.getWidthDp() > 0) {
            width = adParams.getWidthDp();
        }
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(getLoadAdCount())
                .setExpressViewAcceptedSize(width, 0) //期望模板广告view的size,单位dp
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 150)
                .build();
        return mAdSlot;
    }

    @Override
    public void doLoadSelf() {
        AdSlot adSlot = createAdSlot();
        createDefaultTTAdNative().loadFeedAd(adSlot, mFeedAdListener);
    }
}
