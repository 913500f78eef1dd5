/*
 * Relays playback events of a shown full-screen video to its FullScreenAdLoader. Each event is
 * logged and reported with an action code through the loader. Most events are also passed to
 * GameAdUtils under the loader's scene id. When the loader has a reward listener, the event is
 * forwarded to it. Closing the ad starts a new load with the loader's ad id, scene id and scene
 * name, so another video is requested after each close.
 */
package com.cmcm.cmgame.ad.tt;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.cmgame.ad.cmdo.SecondaryFullScreenAdCache;
import com.cmcm.cmgame.utils.GameAdUtils;

public class FullScreenAdInteractionListener
    implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

  public final FullScreenAdLoader loader;
  /**
   * Cleared on each show and set on completion, so it tells whether the current video played to
   * its end.
   */
  public boolean completed;

  public FullScreenAdInteractionListener(FullScreenAdLoader loader) {
    this.loader = loader;

    completed = false;
  }

  @Override
  public void onAdClose() {
    com.cmcm.cmgame.common.log.GameLog.info("gamesdk_NewExpressAd", "NewExpressAd close");
    FullScreenAdLoader.reportAction(loader, (byte) 20);

    GameAdUtils
        .onAdAction(FullScreenAdLoader.getSceneId(loader), 15, 3);

    if (FullScreenAdLoader.getRewardListener(loader) != null) {
      FullScreenAdLoader.getRewardListener(loader).onAdClose();
    }

    // The reload comes last, after the reward listener has been told of the close.
    loader
        .loadAd(FullScreenAdLoader.getAdId(loader), FullScreenAdLoader.getSceneId(loader),
            FullScreenAdLoader.getSceneName(loader));
  }

  @Override
  public void onAdShow() {
    // A shown video leaves the pool, so loadAd binds it no more.
    SecondaryFullScreenAdCache
        .getInstance()
        .remove(FullScreenAdLoader.getFullScreenAd(loader));

    completed = false;
    // Resets the loader's click flag, so the first click of this showing is reported again in
    // onAdVideoBarClick.
    FullScreenAdLoader.setShown(loader, false);
    com.cmcm.cmgame.common.log.GameLog.info("gamesdk_NewExpressAd", "NewExpressAd show");
    FullScreenAdLoader.reportAction(loader, (byte) 1);

    GameAdUtils
        .onAdAction(FullScreenAdLoader.getSceneId(loader), 15, 1);

    if (FullScreenAdLoader.getRewardListener(loader) != null) {
      FullScreenAdLoader.getRewardListener(loader).onAdShow();
    }
  }

  @Override
  public void onAdVideoBarClick() {
    com.cmcm.cmgame.common.log.GameLog.info("gamesdk_NewExpressAd", "NewExpressAd bar click");

    // Code 5 is reported only on the first click after a show, while code 2 is reported on every
    // click.
    if (!FullScreenAdLoader.isShown(loader)) {
      FullScreenAdLoader.reportAction(loader, (byte) 5);
    }

    FullScreenAdLoader.setShown(loader, true);
    FullScreenAdLoader.reportAction(loader, (byte) 2);

    GameAdUtils
        .onAdAction(FullScreenAdLoader.getSceneId(loader), 15, 2);

    if (FullScreenAdLoader.getRewardListener(loader) != null) {
      FullScreenAdLoader.getRewardListener(loader).onAdClick();
    }
  }

  @Override
  public void onSkippedVideo() {
    com.cmcm.cmgame.common.log.GameLog.info("gamesdk_NewExpressAd", "NewExpressAd skipped");
    FullScreenAdLoader.reportAction(loader, (byte) 25);

    GameAdUtils
        .onAdAction(FullScreenAdLoader.getSceneId(loader), 15, 4);

    if (FullScreenAdLoader.getRewardListener(loader) != null) {
      FullScreenAdLoader.getRewardListener(loader).onSkippedVideo();
    }
  }

  @Override
  public void onVideoComplete() {
    completed = true;

    com.cmcm.cmgame.common.log.GameLog.info("gamesdk_NewExpressAd", "NewExpressAd complete");
    FullScreenAdLoader.reportAction(loader, (byte) 22);

    if (FullScreenAdLoader.getRewardListener(loader) != null) {
      FullScreenAdLoader.getRewardListener(loader).onAdPlayComplete();
    }
  }

}
