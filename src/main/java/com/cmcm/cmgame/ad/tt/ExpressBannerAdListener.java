/*
 * Receives template banner load results from the ad SDK, logging and reporting failures and
 * handing any non-empty ad list to its BannerAdLoader.
 */
package com.cmcm.cmgame.ad.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.report.ErrorReporter;

import java.util.List;

public class ExpressBannerAdListener implements TTAdNative.NativeExpressAdListener {

  public final BannerAdLoader loader;

  public ExpressBannerAdListener(BannerAdLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onError(int code, String message) {
    com.cmcm.cmgame.common.log.GameLog.info("gamesdk_ExpressBanner",
        "loadExpressBannerAd  " + "onError - code: " + code + " message: " + message);

    BannerAdLoader.reportAction(loader, (byte) 21);
    ErrorReporter.report("onError-模板banner", code, message);
  }

  @Override
  public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
    // An empty result ends here, with no report and no loader call.
    if (list.isEmpty()) {
      return;
    }

    com.cmcm.cmgame.common.log.GameLog
        .info("gamesdk_ExpressBanner", "load success express : " + list.size());
    BannerAdLoader.onAdsLoaded(loader, list);
    list.get(0).render();
    // Runs after onAdsLoaded, so that call received the list with the rendered first ad still in
    // it.
    list.remove(list.get(0));
  }

}
