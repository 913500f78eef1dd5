/*
 * Loads and shows a full-screen video ad from the SDK for one Activity. loadAd first tries the
 * shared FullScreenVideoAdCache and otherwise asks the SDK, with FullScreenLoadListener binding
 * the result later. show plays a bound ad, or reports and reloads with the last ids. The loading
 * and hasAd flags gate loading between these steps. The static accessors let the listeners read
 * and change this state.
 */
package com.cmcm.cmgame.ad.tt;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.cmgame.ad.RewardAdListener;
import com.cmcm.cmgame.ad.cmdo.FullScreenVideoAdCache;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.report.ErrorReporter;
import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.cmcm.cmgame.utils.ContextHolder;

/**
 * 穿山甲全屏视频广告
 */
public class FullScreenVideoAdLoader {

    public Activity activity;

    public AdSlot adSlot;

    public TTAdNative adNative;

    /**
     * Set only through bindAd and cleared by release; show checks it together with hasAd.
     */
    public TTFullScreenVideoAd fullScreenAd = null;
    public String adCodeId = "";
    public String adPosId = "";
    public String title;

    /**
     * True from the SDK request until FullScreenLoadListener answers; while it is set, canLoad
     * refuses.
     */
    public boolean loading = false;
    /**
     * True from bindAd until show plays the ad or a load error clears it.
     */
    public boolean hasAd = false;
    /**
     * Set by each show call; picks the ad name used in reports and error messages.
     */
    public boolean supplement = false;

    public boolean isShown = false;

    public RewardAdListener adListener;

    public FullScreenVideoAdLoader(Activity activity) {
        this.activity = activity;
    }

    /**
     * Built once per loader and attached to every ad that bindAd receives.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener =
            new FullScreenInteractionListener(FullScreenVideoAdLoader.this);

    public static boolean isSupplement(FullScreenVideoAdLoader loader) {
        return loader.supplement;
    }

    public static TTFullScreenVideoAd getFullScreenAd(FullScreenVideoAdLoader loader) {
        return loader.fullScreenAd;
    }

    public static String getTitle(FullScreenVideoAdLoader loader) {
        return loader.title;
    }

    public static boolean isShown(FullScreenVideoAdLoader loader) {
        return loader.isShown;
    }

    public static RewardAdListener getAdListener(FullScreenVideoAdLoader loader) {
        return loader.adListener;
    }

    public static String getAdCodeId(FullScreenVideoAdLoader loader) {
        return loader.adCodeId;
    }

    public static String getAdPosId(FullScreenVideoAdLoader loader) {
        return loader.adPosId;
    }

    /**
     * Goes through bindAd, so hasAd is set and the interaction listener attached, not just the
     * field.
     */
    public static void setFullScreenAd(FullScreenVideoAdLoader loader, TTFullScreenVideoAd ad) {
        loader.bindAd(ad);
    }

    public static boolean setHasAd(FullScreenVideoAdLoader loader, boolean hasAd) {
        loader.hasAd = hasAd;
        return hasAd;
    }

    public static boolean setLoading(FullScreenVideoAdLoader loader, boolean loading) {
        loader.loading = loading;
        return loading;
    }

    public static boolean setShown(FullScreenVideoAdLoader loader, boolean isShown) {
        loader.isShown = isShown;
        return isShown;
    }

    /**
     * Example: loading false and hasAd false gives true; if either is true, loadAd returns without
     * work.
     */
    private boolean canLoad() {
        return !loading && !hasAd;
    }

    public static void reportAction(FullScreenVideoAdLoader loader, byte action) {
        loader.doReport(action);
    }

    public void loadAd(String codeId, String posId, String title) {
        if (!canLoad()) {
            GameLog.debug("gamesdk_FullScreen", "loadAd not need to load Ad and mLoading: " + loading
                    + " mHasAd: " + hasAd);
            return;
        }
        // codeId must be non-null; an empty id returns with nothing loaded and no flags changed.
        if (codeId.isEmpty()) {
            return;
        }

        if (adNative == null) {
            // The SDK client is made once and kept; if creation fails, the failure is reported and
            // loading stays false, so a later call retries.
            try {
                adNative = TTAdSdk.getAdManager().createAdNative(ContextHolder.getAppContext());
            } catch (Exception e) {
                Log.e("gamesdk_FullScreen", "context", e);
                ErrorReporter.report("createAdNative-全屏视频补量",
                        0,
                        e.getMessage());
            }

            if (adNative == null) {
                return;
            }
        }
        // adCodeId still holds the previous id here because it is overwritten below, which makes
        // this comparison detect a code id change.
        if (adSlot == null || !adCodeId.equals(codeId)) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1)
                    .setExpressViewAcceptedSize(500, 500)
                    .build();
        }
        GameLog.debug("gamesdk_FullScreen", "loadAd mFullScreenAdID: " + codeId);
        this.adCodeId = codeId;
        this.adPosId = posId;
        this.title = title;

        // A cache hit is bound at once with no SDK request, and the ad stays in the shared pool.
        TTFullScreenVideoAd fullScreenVideoAd = FullScreenVideoAdCache.getInstance().obtain();
        if (fullScreenVideoAd != null) {
            GameLog.debug("gamesdk_FullScreen", "loadFullScreenAd peek return");
            this.bindAd(fullScreenVideoAd);
            return;
        } else {
            // The flag is set before the request so that repeated loadAd calls stop at canLoad
            // until the listener clears it.
            this.loading = true;
            adNative.loadFullScreenVideoAd(adSlot, new FullScreenLoadListener(FullScreenVideoAdLoader.this));
        }
    }

    /**
     * Marks the loader as holding a playable ad and routes the ad's interaction callbacks to this
     * loader.
     */
    private void bindAd(TTFullScreenVideoAd fullScreenAd) {
        hasAd = true;
        this.fullScreenAd = fullScreenAd;

        fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
    }

    /**
     * Every report carries the current code id and position id, with the name chosen by
     * supplement.
     */
    private void doReport(byte action) {
        String adName = supplement ? "全屏视频补量" : "游戏内全屏视频";

        new gamemoneysdk_sdk_ad_action().doReportEx("key_ad_tt",
                adCodeId,
                adPosId,
                action,
                adName,
                adPosId,
                "全屏视频",
                "穿山甲");
    }

    /**
     * The listener and supplement are recorded before either branch, so later callbacks and
     * reports see the values of this call. Example: a loader with an ad bound and activity set
     * plays it, clears hasAd and returns true. If activity is null while hasAd is true, the reload
     * below stops at canLoad.
     */
    public boolean show(boolean supplement, RewardAdListener adListener) {
        this.adListener = adListener;
        if (adListener != null) {
            adListener.setAdChannel("穿山甲");
        }

        this.supplement = supplement;

        if (fullScreenAd != null && hasAd && activity != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
            // Clearing hasAd after showing lets the next loadAd fetch a new ad.
            hasAd = false;
            return true;
        } else {
            doReport((byte) 4);
            // Reloads with the ids of the last loadAd; if loadAd was never called, adCodeId is
            // empty and nothing is requested.
            loadAd(adCodeId, adPosId, title);
        }
        return false;
    }

    /**
     * Drops the Activity, SDK objects and ad, detaching the ad's listener first; loading and hasAd
     * keep their values.
     */
    public void release() {
        activity = null;
        adSlot = null;
        adNative = null;
        if (fullScreenAd != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(null);
            fullScreenAd = null;
        }
    }
}
