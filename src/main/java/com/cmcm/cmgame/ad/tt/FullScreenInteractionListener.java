package com.cmcm.cmgame.ad.tt;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.cmgame.ad.tracking.FullScreenVideoAdTracker;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.utils.GameAdUtils;

/**
 * Passes full-screen video callbacks to the manager's listener. Each event is reported through
 * reportAction and, except completion, through GameAdUtils.onAdAction.
 */
public class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FullScreenVideoAdManager fullScreenAd;

    public boolean completed;

    public FullScreenInteractionListener(FullScreenVideoAdManager fullScreenAd) {
        this.fullScreenAd = fullScreenAd;
        this.completed = false;
    }

    @Override
    public void onAdClose() {
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd close");
        FullScreenVideoAdManager.reportAction(fullScreenAd, (byte) 20);
        GameAdUtils.onAdAction(FullScreenVideoAdManager.getPosId(fullScreenAd), 4, 3);
        if (FullScreenVideoAdManager.getListener(fullScreenAd) != null) {
            FullScreenVideoAdManager.getListener(fullScreenAd).onAdClose();
        }
        // Every close starts loading the next ad with the same code id, channel and position, so
        // one is ready for the next show.
        fullScreenAd.loadAd(FullScreenVideoAdManager.getAdCodeId(fullScreenAd), FullScreenVideoAdManager.getAdChannel(fullScreenAd), FullScreenVideoAdManager.getPosId(fullScreenAd));
    }

    @Override
    public void onAdShow() {
        FullScreenVideoAdTracker.getInstance().onAdShown(FullScreenVideoAdManager.getFullScreenAd(fullScreenAd));
        completed = false;
        // The manager's shown flag serves as a first-click marker here and is cleared on each
        // showing.
        FullScreenVideoAdManager.setShown(fullScreenAd, false);
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd show");
        FullScreenVideoAdManager.reportAction(fullScreenAd, (byte) 1);
        GameAdUtils.onAdAction(FullScreenVideoAdManager.getPosId(fullScreenAd), 4, 1);
        if (FullScreenVideoAdManager.getListener(fullScreenAd) != null) {
            FullScreenVideoAdManager.getListener(fullScreenAd).onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd bar click");
        // Action 5 goes out only for the first bar click after a show. Later clicks report only
        // action 2.
        if (!FullScreenVideoAdManager.isShown(fullScreenAd)) {
            FullScreenVideoAdManager.reportAction(fullScreenAd, (byte) 5);
        }
        FullScreenVideoAdManager.setShown(fullScreenAd, true);
        FullScreenVideoAdManager.reportAction(fullScreenAd, (byte) 2);
        GameAdUtils.onAdAction(FullScreenVideoAdManager.getPosId(fullScreenAd), 4, 2);
        if (FullScreenVideoAdManager.getListener(fullScreenAd) != null) {
            FullScreenVideoAdManager.getListener(fullScreenAd).onAdClick();
        }
    }

    @Override
    public void onSkippedVideo() {
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd skipped");

        FullScreenVideoAdManager.reportAction(fullScreenAd, (byte) 25);
        // The third onAdAction argument differs per event: 1 for show, 2 for click, 3 for close, 4
        // for skip.
        GameAdUtils.onAdAction(FullScreenVideoAdManager.getPosId(fullScreenAd), 4, 4);
        if (FullScreenVideoAdManager.getListener(fullScreenAd) != null) {
            FullScreenVideoAdManager.getListener(fullScreenAd).onSkippedVideo();
        }
    }

    @Override
    public void onVideoComplete() {
        completed = true;
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd complete");
        FullScreenVideoAdManager.reportAction(fullScreenAd, (byte) 22);
        if (FullScreenVideoAdManager.getListener(fullScreenAd) != null) {
            FullScreenVideoAdManager.getListener(fullScreenAd).onAdPlayComplete();
        }
    }
}
