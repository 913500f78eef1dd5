/*
 * Loads a single template banner ad through the ad SDK and shows its rendered view inside a
 * container the caller supplies. loadBannerAd builds or reuses an AdSlot and starts a request
 * answered by ExpressBannerAdListener. onAdsLoaded wires the first returned ad to
 * BannerInteractionListener and DislikeListener, and a successful render stores the view through
 * setAdView. showBanner needs setContainer first: it either places the stored view at once or
 * marks the loader as waiting so the render callback shows it, and each successful show starts the
 * next load. The static accessors let those listener classes reach private state and methods.
 */
package com.cmcm.cmgame.ad.tt;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.gamedata.AdConfigStore;
import com.cmcm.cmgame.report.ErrorReporter;
import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;

import java.util.List;

public class BannerAdLoader {

    public Activity activity;
    public View adView;
    public AdSlot adSlot;
    public ViewGroup container;

    public TTAdNative adNative;
    public TTNativeExpressAd.ExpressAdInteractionListener expressListener;

    // 1: shown, 2: waiting for the ad view, 3: hidden
    public int adState = 3;

    public String codeId;
    public String sceneId;
    public String sceneName;

    public BannerAdLoader(Activity activity) {
        this.activity = activity;
    }

    public static void reportAction(BannerAdLoader loader, byte action) {
        loader.reportAction(action);
    }

    public static int getAdState(BannerAdLoader loader) {
        return loader.adState;
    }

    public static String getSceneName(BannerAdLoader loader) {
        return loader.sceneName;
    }

    public static boolean showAdView(BannerAdLoader loader) {
        return loader.showAdView();
    }

    private void createExpressListener() {
        expressListener = new BannerInteractionListener(this);
    }

    private void reloadBanner() {
        loadBannerAd(codeId, sceneId, sceneName);
    }

    public static void onAdsLoaded(BannerAdLoader loader, List list) {
        loader.onAdsLoaded(list);
    }

    /**
     * Only the first ad gets the listeners, and the list itself is not stored here. A null or
     * empty list changes nothing, including adState.
     */
    private void onAdsLoaded(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        if (expressListener == null) {
            // The listener is created lazily and then reused for every later ad until release
            // clears it.
            createExpressListener();
        }
        DislikeListener dislikeInteractionCallback = new DislikeListener(this);
        if (ads.size() > 0) {
            ads.get(0).setExpressInteractionListener(expressListener);
            ads.get(0).setDislikeCallback(activity, dislikeInteractionCallback);
        }
    }

    /**
     * Example: with a container set but no rendered view yet, the state becomes 2 and a load
     * starts. When BannerInteractionListener later sees state 2 after a render, it calls back here
     * and the view is attached. Without a container the state drops to 3 and nothing loads.
     */
    private boolean showAdView() {
        if (container == null) {
            adState = 3;
            return false;
        }
        if (adView == null) {
            adState = 2;
            reloadBanner();
            return false;
        }
        try {
            adState = 1;
            container.removeAllViews();
            container.addView(adView);
            container.setVisibility(View.VISIBLE);
            // A new load starts right after showing so a fresh view can replace adView. Until a
            // new render arrives, the next show re-adds the view already stored.
            reloadBanner();
            return true;
        } catch (Exception e) {
            Log.e("TAG", "context", e);
        }
        return false;
    }

    /**
     * Unlike showAdView, a missing container here returns false without touching adState.
     */
    public boolean showBanner() {
        if (container == null) {
            return false;
        }
        return showAdView();
    }

    /**
     * Only the activity, listener and SDK handle are dropped. Container, adView and adSlot stay,
     * so hideBanner and showBanner still act on the container.
     */
    public void release() {
        this.activity = null;
        this.expressListener = null;
        this.adNative = null;
    }

    public static ViewGroup getContainer(BannerAdLoader loader) {
        return loader.container;
    }

    public static View setAdView(BannerAdLoader loader, View adView) {
        loader.adView = adView;
        return adView;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /**
     * A null or empty codeId returns before any request is made or any field changes.
     */
    public void loadBannerAd(String codeId, String sceneId, String sceneName) {
        if (TextUtils.isEmpty(codeId)) {
            GameLog.d("gamesdk_ExpressBanner", "loadBannerAd codeId is empty");
            return;
        }
        GameLog.d("gamesdk_ExpressBanner", "loadBannerAd ADId:" + codeId);
        int width = 320;
        // Without a banner config the size is 320 wide and 0 high; a config replaces both values.
        int height = 0;
        if (AdConfigStore.getBannerExpressConfig() != null) {
            height = AdConfigStore.getBannerExpressConfig().getExpress_height();
            width = AdConfigStore.getBannerExpressConfig().getExpress_width();
        }
        // The slot is rebuilt only when the code id changes. this.codeId is not null here once
        // adSlot exists, because both are set below after the empty check. A config size change
        // alone does not rebuild the slot.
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
        this.sceneId = sceneId;
        this.sceneName = sceneName;
        // If creating the SDK handle fails, the error is reported and no request goes out.
        // adNative stays null, so the next call tries again.
        if (adNative == null) {
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(activity);
            } catch (Exception e) {
                Log.e("TAG", "context", e);
                ErrorReporter.report("createAdNative-模板banner", 0, e.getMessage());
            }
            if (adNative == null) {
                return;
            }
        }
        adNative.loadBannerExpressAd(adSlot, new ExpressBannerAdListener(this));
    }

    /**
     * Without a container this does nothing, and adState keeps its value.
     */
    public void hideBanner() {
        if (container != null) {
            container.setVisibility(View.GONE);
            adState = 3;
        }
    }

    /**
     * sceneId fills two of the report slots.
     */
    private void reportAction(byte action) {
        new gamemoneysdk_sdk_ad_action().doReportEx(this.sceneId, codeId, "",
                action, "模板banner", this.sceneId, "模板banner", "穿山甲");
    }
}
