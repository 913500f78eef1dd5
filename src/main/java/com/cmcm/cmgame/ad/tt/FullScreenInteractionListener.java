/*
 * Handles playback callbacks of a full-screen video ad for a FullScreenVideoAdLoader. Each event
 * is logged and reported through the loader's reportAction, then forwarded to the loader's
 * listener when one is set. Show, click, skip and close also call GameAdUtils.onAdAction with the
 * loader's position id and second argument 4. On show, the ad leaves FullScreenVideoAdCache and
 * the loader's shown flag is reset, so the first bar click after each show sends an extra report.
 * On close, the loader starts loading a fresh ad.
 */
package com.cmcm.cmgame.ad.tt;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.cmgame.ad.cmdo.FullScreenVideoAdCache;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.utils.GameAdUtils;

public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenVideoAdLoader fullScreenAd;

    /**
     * Set true on video completion and back to false on each show; nothing in this class reads it.
     */
    public boolean completed;

    public FullScreenInteractionListener(FullScreenVideoAdLoader fullScreenAd) {
        this.fullScreenAd = fullScreenAd;
        this.completed = false;
    }

    @Override
    public void onAdClose() {
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd close");
        FullScreenVideoAdLoader.reportAction(fullScreenAd, (byte) 20);
        GameAdUtils.onAdAction(FullScreenVideoAdLoader.getAdPosId(fullScreenAd), 4, 3);
        if (FullScreenVideoAdLoader.getAdListener(fullScreenAd) != null) {
            FullScreenVideoAdLoader.getAdListener(fullScreenAd).onAdClose();
        }
        // Every close starts loading the next ad with the same code id, position and title, so
        // one is ready for the next show.
        fullScreenAd.loadAd(FullScreenVideoAdLoader.getAdCodeId(fullScreenAd), FullScreenVideoAdLoader.getAdPosId(fullScreenAd), FullScreenVideoAdLoader.getTitle(fullScreenAd));
    }

    @Override
    public void onAdShow() {
        // Drops the ad that is now on screen from the shared cache before any report or listener
        // call for this show.
        FullScreenVideoAdCache.getInstance().remove(FullScreenVideoAdLoader.getFullScreenAd(fullScreenAd));
        completed = false;
        // Clearing the loader's shown flag re-arms the one-time report in onAdVideoBarClick for
        // this showing.
        FullScreenVideoAdLoader.setShown(fullScreenAd, false);
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd show");
        FullScreenVideoAdLoader.reportAction(fullScreenAd, (byte) 1);
        GameAdUtils.onAdAction(FullScreenVideoAdLoader.getAdPosId(fullScreenAd), 4, 1);
        if (FullScreenVideoAdLoader.getAdListener(fullScreenAd) != null) {
            FullScreenVideoAdLoader.getAdListener(fullScreenAd).onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd bar click");
        // The loader's shown flag works as a clicked-once flag: report 5 goes out only on the
        // first bar click after a show, while report 2 and onAdClick go out on every click.
        if (!FullScreenVideoAdLoader.isShown(fullScreenAd)) {
            FullScreenVideoAdLoader.reportAction(fullScreenAd, (byte) 5);
        }
        FullScreenVideoAdLoader.setShown(fullScreenAd, true);
        FullScreenVideoAdLoader.reportAction(fullScreenAd, (byte) 2);
        GameAdUtils.onAdAction(FullScreenVideoAdLoader.getAdPosId(fullScreenAd), 4, 2);
        if (FullScreenVideoAdLoader.getAdListener(fullScreenAd) != null) {
            FullScreenVideoAdLoader.getAdListener(fullScreenAd).onAdClick();
        }
    }

    @Override
    public void onSkippedVideo() {
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd skipped");

        FullScreenVideoAdLoader.reportAction(fullScreenAd, (byte) 25);
        GameAdUtils.onAdAction(FullScreenVideoAdLoader.getAdPosId(fullScreenAd), 4, 4);
        if (FullScreenVideoAdLoader.getAdListener(fullScreenAd) != null) {
            FullScreenVideoAdLoader.getAdListener(fullScreenAd).onSkippedVideo();
        }
    }

    @Override
    public void onVideoComplete() {
        // Completion is forwarded as onAdPlayComplete and, unlike show, click, skip and close,
        // sends no GameAdUtils.onAdAction.
        completed = true;
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd complete");
        FullScreenVideoAdLoader.reportAction(fullScreenAd, (byte) 22);
        if (FullScreenVideoAdLoader.getAdListener(fullScreenAd) != null) {
            FullScreenVideoAdLoader.getAdListener(fullScreenAd).onAdPlayComplete();
        }
    }
}
