package com.pelnefen.game.ad.toutiao;

import android.content.Context;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle SDK for the game's ads and hands out its ad manager and the app's ad filter.
 */
@Keep
public class ToutiaoADManager {
    private static ILetoTTFilter sLetoTTFilter;

    public static void initTT(Context context, String appName, String appId) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .build());
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static ILetoTTFilter getLetoTTFilter() {
        return sLetoTTFilter;
    }
}
