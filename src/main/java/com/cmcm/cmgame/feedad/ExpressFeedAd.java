/*
 * Loads and shows template feed ads through the TT ad SDK, one at a time. loadAd lazily builds and
 * caches the ad slot and the ad loader, then gives the loader a FeedAdLoadListener. showAd takes
 * the first queued ad, puts the inflated item view into the caller's container, attaches a dislike
 * dialog and an interaction listener, and starts rendering. The listener classes call back through
 * the static accessors, reading the container, scene name and ad position saved by the latest
 * showAd. dismissAd undoes the view setup and clears those references.
 */
package com.cmcm.cmgame.feedad;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.gamedata.AdConfigStore;
import com.cmcm.cmgame.report.ErrorReporter;
import com.cmcm.cmgame.report.gamemoneysdk_sdk_ad_action;
import com.cmcm.cmgame.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpressFeedAd {
    static final String TTFEED_TAG = "gamesdk_ttExpressFeedAd";
    public AdSlot adSlot;
    public TTAdNative ado;
    public String adPosition;

    public FrameLayout adContainer;
    public View adView;
    public ViewGroup container;
    public String sceneName;
    public String mCodeId;

    /**
     * Queue of loaded ads that showAd consumes from the head; no method in this class adds to it.
     */
    public List<TTNativeExpressAd> ads = new ArrayList();

    public ExpressFeedAd(String codeId) {
        this.mCodeId = codeId;
    }

    /**
     * Static accessors let the listener classes read this object's state and send reports; they
     * return whatever the last showAd or loadAd left in the fields.
     */
    public static void reportAction(ExpressFeedAd owner, byte action) {
        owner.reportAdAction(action);
    }

    public static String getSceneName(ExpressFeedAd owner) {
        return owner.sceneName;
    }

    public static ViewGroup getContainer(ExpressFeedAd owner) {
        return owner.container;
    }

    public static String getAdPosition(ExpressFeedAd owner) {
        return owner.adPosition;
    }

    public static String getCodeId(ExpressFeedAd owner) {
        return owner.mCodeId;
    }

    public static FrameLayout getAdContainer(ExpressFeedAd owner) {
        return owner.adContainer;
    }

    public static List<TTNativeExpressAd> getAds(ExpressFeedAd owner) {
        return owner.ads;
    }

    private void initView() {
        // Needs container to be set first, which showAd does before calling this. The item's
        // bottom line is hidden, and adContainer is where rendered ad views are placed later.
        this.adView = LayoutInflater.from(this.container.getContext()).inflate(R.layout.cmgame_sdk_feed_ad_item, null, false);
        this.adView.findViewById(R.id.cmgame_sdk_ad_bottom_line).setVisibility(8);
        this.adContainer = (FrameLayout) this.adView.findViewById(R.id.cmgame_sdk_ad_container);
    }

    /**
     * Loads without showing on arrival; it runs after an empty show attempt and after each
     * successful render.
     */
    public void reloadAd() {
        loadAd(false);
    }

    public void loadAd(boolean showOnLoad) {
        GameLog.info(TTFEED_TAG, "loadAd mCodeId:" + this.mCodeId);
        if (this.adSlot == null) {
            // Width is 82% of the screen width in dp minus 5. For example, 360 dp gives 360 × 0.82
            // − 5 = 290.2, and a result at or below zero falls back to 290.
            float expressWidth = (DensityUtil.getWidthInDp(com.cmcm.cmgame.utils.ContextHolder.getAppContext()) * 0.82f) - 5.0f;
            if (expressWidth <= 0.0f) {
                expressWidth = 290.0f;
            }
            float expressHeight = 235.0f;
            // A feed express config, when present, replaces both the computed width and the
            // default height of 235.
            if (AdConfigStore.getFeedExpressConfig() != null) {
                expressWidth = AdConfigStore.getFeedExpressConfig().getExpress_width();
                expressHeight = AdConfigStore.getFeedExpressConfig().getExpress_height();
            }
            // Built once and reused by every later load, so a config change after the first load
            // does not change the requested size. Each request asks for one ad.
            this.adSlot = new AdSlot.Builder().setCodeId(this.mCodeId).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(expressWidth, expressHeight).setImageAcceptedSize(600, 150).build();
        }
        // If creating the loader throws, the error is logged and reported and the load is skipped.
        // ado stays null, so the next loadAd tries again.
        if (this.ado == null) {
            try {
                this.ado = TTAdSdk.getAdManager().createAdNative(com.cmcm.cmgame.utils.ContextHolder.getAppContext());
            } catch (Exception e) {
                Log.e(TTFEED_TAG, "context", e);
                ErrorReporter.report("createAdNative-游戏退出模板信息流", 0, e.getMessage());
            }
            if (this.ado == null) {
                return;
            }
        }
        // showOnLoad is only passed on to the load callback; this method shows nothing itself.
        this.ado.loadNativeExpressAd(this.adSlot, new FeedAdLoadListener(this, showOnLoad));
    }

    public boolean showAd(ViewGroup container, String sceneName, String adPosition) {
        // Saved before any check because the listeners and dismissAd read these fields later.
        this.container = container;
        this.sceneName = sceneName;
        this.adPosition = adPosition;
        // With nothing queued, the container is hidden, a load is started and false is returned.
        if (this.ads.isEmpty()) {
            GameLog.warn(TTFEED_TAG, "showAd error ad is empty and mCodeId: " + this.mCodeId);
            container.setVisibility(8);
            reloadAd();
            return false;
        }
        if (this.adView == null) {
            initView();
        }
        try {
            // Removing the head means each loaded ad is shown at most once.
            TTNativeExpressAd ad = this.ads.get(0);
            this.ads.remove(0);
            this.adView.setVisibility(0);
            // Removing the view first keeps addView from adding it twice when it is still in this
            // container from an earlier show.
            container.removeView(this.adView);
            container.addView(this.adView);
            container.setVisibility(0);
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // The custom dialog is attached only when the ad offers at least one filter word.
            if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                DislikeDialog dislikeDialog = new DislikeDialog(container.getContext(), dislikeInfo.getFilterWords());
                dislikeDialog.setSelectListener(new DislikeSelectListener(this));
                ad.setDislikeDialog(dislikeDialog);
            }
            ad.setExpressInteractionListener(new FeedAdInteractionListener(this));
            // The rendered view is placed into adContainer by
            // FeedAdInteractionListener.onRenderSuccess, not here.
            ad.render();
            GameLog.info(TTFEED_TAG, "showAd and type: " + ad.getInteractionType() + " mCodeId: " + this.mCodeId);
            return true;
        } catch (Exception e) {
            Log.e(TTFEED_TAG, "context", e);
            container.setVisibility(8);
            GameLog.error(TTFEED_TAG, "showAd error and mCodeId: " + this.mCodeId + " message: " + e.getMessage());
            return false;
        }
    }

    public void dismissAd() {
        // Acts only if an item view exists. After the clearing, a later showAd inflates a new item
        // view.
        if (this.adView != null) {
            GameLog.info(TTFEED_TAG, "dismissAd");
            this.adView.setVisibility(8);
            this.container.setVisibility(8);
            this.container.removeView(this.adView);
            this.adContainer.removeAllViews();
            this.adContainer = null;
            this.container = null;
            this.adView = null;
        }
    }

    private void reportAdAction(byte action) {
        // Tags every report with this ad's code id and the scene name saved by the last showAd.
        // FeedAdInteractionListener passes 1 on show and 2 on click.
        new gamemoneysdk_sdk_ad_action().doReportEx("", this.mCodeId, "", action, "游戏退出模板信息流", this.sceneName, "模板信息流", "穿山甲");
    }
}
