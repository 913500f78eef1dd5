/*
 * Handles the outcome of a full-screen video load request for its FullScreenAdLoader. A failure is
 * logged and reported under a label chosen by the loader's supplement flag, and it leaves the
 * loader neither loading nor holding an ad. A loaded video is added to the shared
 * SecondaryFullScreenAdCache and then bound to the loader.
 */
package com.cmcm.cmgame.ad.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.cmgame.ad.cmdo.SecondaryFullScreenAdCache;
import com.cmcm.cmgame.report.ErrorReporter;

/**
 * 广告加载回调
 */
public class FullScreenAdLoadListener implements TTAdNative.FullScreenVideoAdListener {

  public final FullScreenAdLoader loader;

  public FullScreenAdLoadListener(FullScreenAdLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onError(int code, String message) {
    com.cmcm.cmgame.common.log.GameLog
        .error("gamesdk_NewExpressAd",
            "loadAd onError mNewExpressAdID: " + FullScreenAdLoader.getAdId(loader)
                + " code: " + code + " message: " + message);
    FullScreenAdLoader.reportAction(loader, (byte) 21);

    ErrorReporter.report(
        "onError-" + (FullScreenAdLoader.isSupplement(loader) ? "全屏视频补量" : "游戏内全屏视频"),
        code, message);

    // Clearing the loading flag ends this request on failure, just as onFullScreenVideoAdLoad does
    // on success.
    FullScreenAdLoader.setLoading(loader, false);
    FullScreenAdLoader.setHasAd(loader, false);
  }

  @Override
  public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenAd) {
    com.cmcm.cmgame.common.log.GameLog.info("gamesdk_NewExpressAd", "NewExpressAd loaded");

    FullScreenAdLoader.setLoading(loader, false);
    // A null ad counts as no ad, and loading was already cleared above, so this path also ends the
    // request.
    if (fullScreenAd == null) {
      FullScreenAdLoader.setHasAd(loader, false);
      return;
    }

    // The cache entry is made before binding; onAdShow later takes this same ad out of the cache.
    SecondaryFullScreenAdCache
        .getInstance()
        .add(fullScreenAd);

    FullScreenAdLoader.bindFullScreenAd(loader, fullScreenAd);
  }

  @Override
  public void onFullScreenVideoCached() {
    com.cmcm.cmgame.common.log.GameLog.info("gamesdk_NewExpressAd", "NewExpressAd video cached");
  }

  @Override
  public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenAd) {
    com.cmcm.cmgame.common.log.GameLog.info("gamesdk_NewExpressAd", "NewExpressAd video cached");
  }

}
