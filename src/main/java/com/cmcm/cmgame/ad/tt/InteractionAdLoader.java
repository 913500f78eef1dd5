/*
 * Loads and shows a template interstitial ad for the game list. loadInteractionAd builds or reuses
 * an AdSlot and starts a request answered by InteractionExpressAdListener. The static helpers give
 * listener classes access to storing the ad, binding ExpressInteractionAdListener and showing it.
 * adHolder is supplied by the caller and exposed through getAdHolder.
 */
package com.cmcm.cmgame.ad.tt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.ad.AdHolder;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.gamedata.AdConfigStore;
import com.cmcm.cmgame.report.ErrorReporter;
import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;

public class InteractionAdLoader {
    public Activity activity;
    public AdSlot adSlot;
    public TTAdNative adNative;
    public TTNativeExpressAd expressAd;
    public String codeId;
    /**
     * loadInteractionAd never assigns sceneId or sceneName. They keep these empty defaults unless
     * set from outside, and reports then carry an empty scene id.
     */
    public String sceneId = "";
    public String sceneName = "";
    public AdHolder adHolder;
    public TTNativeExpressAd.ExpressAdInteractionListener interactionListener;

    public InteractionAdLoader(Activity activity) {
        this.activity = activity;
    }

    public static void reportAction(InteractionAdLoader loader, byte action) {
        loader.reportAction(action);
    }

    public static AdHolder getAdHolder(InteractionAdLoader loader) {
        return loader.adHolder;
    }

    public static void bindInteractionAd(InteractionAdLoader loader, TTNativeExpressAd ad) {
        loader.bindInteractionAd(ad);
    }

    public static boolean showInteractionAd(InteractionAdLoader loader) {
        return loader.showInteractionAd();
    }

    public static TTNativeExpressAd getExpressAd(InteractionAdLoader loader) {
        return loader.expressAd;
    }

    public static String getSceneName(InteractionAdLoader loader) {
        return loader.sceneName;
    }

    public static TTNativeExpressAd setExpressAd(InteractionAdLoader loader, TTNativeExpressAd expressAd) {
        loader.expressAd = expressAd;
        return expressAd;
    }

    public void setAdHolder(AdHolder holder) {
        this.adHolder = holder;
    }

    /**
     * A null or empty codeId returns before any field changes.
     */
    public void loadInteractionAd(String codeId) {
        if (TextUtils.isEmpty(codeId)) {
            GameLog.d("gamesdk_GL_EI_AD", "loadInteraction codeId is empty");
            return;
        }
        GameLog.d("gamesdk_GL_EI_AD", "loadInteraction ADId:" + codeId);
        float width = 320;
        // Without an interaction config the size is 320 wide and 0 high.
        float height = 0;
        if (AdConfigStore.getInteractionExpressConfig() != null) {
            height = AdConfigStore.getInteractionExpressConfig().getExpress_height();
            width = AdConfigStore.getInteractionExpressConfig().getExpress_width();
        }

        // The slot is rebuilt only when the code id changes. Whenever adSlot is non-null, codeId
        // was set by an earlier call after the empty check, so it is not null here.
        if (adSlot == null || (!this.codeId.equals(codeId))) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setExpressViewAcceptedSize(width, height)
                    .setImageAcceptedSize(640, 320)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .build();
        }
        this.codeId = codeId;
        // A failed creation is reported and no request goes out. The handle stays null, so the
        // next call retries.
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(activity);
            } catch (Exception e) {
                Log.e("gamesdk_GL_EI_AD", "context", e);
                ErrorReporter.report("createAdNative-游戏列表模板插屏", 0, e.getMessage());
            }
            if (adNative == null) {
                return;
            }
        }
        adNative.loadInteractionExpressAd(adSlot, new InteractionExpressAdListener(this));
    }

    /**
     * This only wires the listener. The ad is stored separately through setExpressAd, so binding
     * alone does not make it showable.
     */
    private void bindInteractionAd(TTNativeExpressAd ad) {
        if (null == ad) {
            return;
        }
        // The listener is created once and shared across ads until release nulls it.
        if (interactionListener == null) {
            createInteractionListener();
        }
        ad.setExpressInteractionListener(interactionListener);
    }

    private void createInteractionListener() {
        interactionListener = new ExpressInteractionAdListener(this);
    }

    /**
     * This shows whatever ad setExpressAd stored last. Neither showing nor release clears it. An
     * exception from the SDK show call is logged and the method returns false.
     */
    private boolean showInteractionAd() {
        GameLog.d("gamesdk_GL_EI_AD", "bindAd");
        if (expressAd == null) {
            return false;
        }
        try {
            expressAd.showInteractionExpressAd(activity);
            return true;
        } catch (Exception e) {
            Log.e("gamesdk_GL_EI_AD", "context", e);
        }
        return false;
    }

    /**
     * codeId and adSlot survive, so a later load with the same id reuses the slot.
     */
    public void release() {
        this.activity = null;
        this.interactionListener = null;
        this.adNative = null;
    }

    private void reportAction(byte action) {
        new gamemoneysdk_sdk_ad_action().doReportEx(this.sceneId,
                codeId, "", action, "游戏列表模板插屏", this.sceneId, "模板插屏", "穿山甲");
    }
}
