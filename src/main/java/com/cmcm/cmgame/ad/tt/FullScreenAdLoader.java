/*
 * Keeps one full-screen video ad ready and shows it on demand. loadAd first takes an ad from
 * SecondaryFullScreenAdCache, otherwise it asks the SDK, whose FullScreenAdLoadListener is handed
 * this loader. The loading and hasAd flags gate new requests. showAd uses the ready ad or reports
 * a miss and reloads. FullScreenAdInteractionListener gets this loader too, and the static
 * accessors expose the reward listener, ids and flags.
 */
package com.cmcm.cmgame.ad.tt;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.cmgame.ad.RewardAdListener;
import com.cmcm.cmgame.ad.cmdo.SecondaryFullScreenAdCache;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.gamedata.AdConfigStore;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.report.ErrorReporter;
import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.cmcm.cmgame.utils.AppContextHolder;

public class FullScreenAdLoader {
    public Activity activity;
    public AdSlot adSlot;
    public TTAdNative adNative;
    public TTFullScreenVideoAd fullScreenAd = null;
    public String adId = "";
    public String sceneId = "";
    public String sceneName;
    public boolean loading = false;
    public boolean hasAd = false;

    //是否是补量
    public boolean supplement = false;
    public boolean shown = false;

    public FullScreenAdLoader(Activity activity) {
        this.activity = activity;
    }

    public static boolean isSupplement(FullScreenAdLoader loader) {
        return loader.supplement;
    }

    public static TTFullScreenVideoAd getFullScreenAd(FullScreenAdLoader loader) {
        return loader.fullScreenAd;
    }

    public static String getSceneName(FullScreenAdLoader loader) {
        return loader.sceneName;
    }

    public static boolean isShown(FullScreenAdLoader loader) {
        return loader.shown;
    }

    public static RewardAdListener getRewardListener(FullScreenAdLoader loader) {
        return loader.rewardListener;
    }

    public static String getAdId(FullScreenAdLoader loader) {
        return loader.adId;
    }

    public static String getSceneId(FullScreenAdLoader loader) {
        return loader.sceneId;
    }

    public static void bindFullScreenAd(FullScreenAdLoader loader, TTFullScreenVideoAd ad) {
        loader.bindFullScreenAd(ad);
    }

    public static boolean setHasAd(FullScreenAdLoader loader, boolean hasAd) {
        loader.hasAd = hasAd;
        return hasAd;
    }

    public static boolean setLoading(FullScreenAdLoader loader, boolean loading) {
        loader.loading = loading;
        return loading;
    }

    public static boolean setShown(FullScreenAdLoader loader, boolean shown) {
        loader.shown = shown;
        return shown;
    }

    public static void reportAction(FullScreenAdLoader loader, byte action) {
        loader.reportAction(action);
    }

    /**
     * This is true only when no request is in flight and no ad is waiting. loadAd sets loading to
     * true, and this class clears it only through setLoading, so a callback must reset it before
     * another request can start.
     */
    private boolean canLoad() {
        return !(loading || hasAd);
    }

    public RewardAdListener rewardListener;

    public void loadAd(String ADId, String sceneId, String sceneName) {
        if (!canLoad()) {
            GameLog.d("gamesdk_NewExpressAd", "loadAd not need to load Ad and mLoading: " + loading + " mHasAd: " + hasAd);
            return;
        }
        // An empty id returns early. This is what happens when showAd retries before any load has
        // set adId.
        if (ADId.isEmpty()) {
            return;
        }
        if (adNative == null) {
            try {
                // The handle is built from the application context, not from activity. After
                // release nulls it, it is recreated here.
                adNative = TTAdSdk.getAdManager().createAdNative(AppContextHolder.getContext());
            } catch (Exception e) {
                Log.e("gamesdk_NewExpressAd", "context", e);
                ErrorReporter.report("createAdNative-新模板插屏", 0, e.getMessage());
            }
            if (adNative == null) {
                return;
            }
        }
        // The 320 by 320 defaults apply only when no full-screen config exists.
        float height = 320;
        float width = 320;
        CmGameAppInfo.TTExpressAdConfig expressAdConfig = AdConfigStore.getFullScreenExpressConfig();
        if (expressAdConfig != null) {
            height = AdConfigStore.getFullScreenExpressConfig().getExpress_height();
            width = AdConfigStore.getFullScreenExpressConfig().getExpress_width();
        }
        // adId starts as an empty string, so the first call with a real id always builds the slot.
        // Later calls rebuild it only when the id changes.
        if (adSlot == null || (!this.adId.equals(ADId))) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(ADId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1)
                    .setExpressViewAcceptedSize(width, height)
                    .build();
        }
        GameLog.d("gamesdk_NewExpressAd", "loadAd mNewExpressAdID: " + ADId);
        this.adId = ADId;
        this.sceneId = sceneId;
        this.sceneName = sceneName;
        // A cached ad skips the request: it is bound right away, hasAd becomes true and loading is
        // never set.
        TTFullScreenVideoAd fullScreenVideoAd = SecondaryFullScreenAdCache.getInstance().obtain();
        if (fullScreenVideoAd != null) {
            GameLog.d("gamesdk_NewExpressAd", "loadNewExpressAd peek return");
            bindFullScreenAd(fullScreenVideoAd);
            return;
        }
        // This is set before the request so overlapping calls are refused by canLoad until the
        // load listener clears it.
        loading = true;
        adNative.loadFullScreenVideoAd(adSlot, new FullScreenAdLoadListener(this));

    }

    /**
     * interactionListener comes from a field initializer, so it already exists when this runs.
     * With hasAd true, further loads are blocked until showAd uses the ad.
     */
    private void bindFullScreenAd(TTFullScreenVideoAd ad) {
        hasAd = true;
        fullScreenAd = ad;
        fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
    }

    private void reportAction(byte action) {
        String adType = supplement ? "全屏视频补量" : "新模板插屏";
        new gamemoneysdk_sdk_ad_action().doReportEx("key_ad_tt", adId, sceneId, action, adType, this.sceneId, "新模板插屏", "穿山甲");
    }

    /**
     * The listener is stored even when nothing shows, so the interaction listener can read it
     * later.
     */
    public boolean showAd(RewardAdListener listener) {
        rewardListener = listener;
        if (rewardListener != null) {
            rewardListener.setAdChannel("穿山甲");
        }
        // On success hasAd is cleared so loadAd may fetch another ad, yet fullScreenAd still
        // points to the ad just shown. Example: after release nulls activity, this check fails,
        // the miss is reported and loadAd runs again with the stored ids.
        if (fullScreenAd != null && hasAd && activity != null) {
            fullScreenAd.showFullScreenVideoAd(activity);
            hasAd = false;
            return true;
        } else {
            reportAction((byte) 4);
            loadAd(this.adId, this.sceneId, this.sceneName);
            return false;
        }
    }

    /**
     * It is built during construction and reused for every bound ad; release does not clear it.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new FullScreenAdInteractionListener(this);

    /**
     * hasAd and loading keep their values, so canLoad gives the same answer as before release.
     */
    public void release() {
        this.activity = null;
        this.adSlot = null;
        this.adNative = null;
        if (fullScreenAd != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(null);
            fullScreenAd = null;
        }
    }
}
