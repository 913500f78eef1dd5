/*
 * Receives template interstitial load results from the ad SDK. Failures are logged and reported.
 * From a non-empty list, only the first ad is kept on the InteractionAdLoader, bound and rendered.
 */
package com.cmcm.cmgame.ad.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.report.ErrorReporter;

import java.util.List;

public class InteractionExpressAdListener implements TTAdNative.NativeExpressAdListener {

  public final InteractionAdLoader loader;

  public InteractionExpressAdListener(InteractionAdLoader loader) {
    this.loader = loader;
  }

  @Override
  public void onError(int code, String message) {
    com.cmcm.cmgame.common.log.GameLog.info("gamesdk_GL_EI_AD",
        "loadInteraction  " + "onError - code: " + code + " message: " + message);

    InteractionAdLoader.reportAction(loader, (byte) 21);
    ErrorReporter.report("onError-游戏列表模板插屏", code, message);
  }

  @Override
  public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
    // Empty results are ignored, with no report.
    if (list.isEmpty()) {
      return;
    }
    com.cmcm.cmgame.common.log.GameLog
        .info("gamesdk_GL_EI_AD", "loadInteraction load success express : " + list.size());

    InteractionAdLoader.setExpressAd(loader, list.get(0));
    // Binding reads the stored ad back, so setExpressAd must come first.
    InteractionAdLoader.bindInteractionAd(loader, InteractionAdLoader.getExpressAd(loader));

    InteractionAdLoader.getExpressAd(loader).render();
    // Any further ads in the list are discarded.
    list.clear();
  }

}
