/*
 * Receives the SDK's load callbacks for one FullScreenVideoAdLoader and writes each outcome back
 * through the loader's static accessors. Both load results clear the loader's loading flag. An
 * error also clears hasAd and is logged and reported, while a non-null ad is added to the shared
 * FullScreenVideoAdCache and bound to the loader. The two cached callbacks only log.
 */
package com.cmcm.cmgame.ad.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cmcm.cmgame.ad.cmdo.FullScreenVideoAdCache;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.report.ErrorReporter;

/**
 * 描    述：穿山甲全屏视频加载回调
 */
public class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final FullScreenVideoAdLoader fullScreenAd;

    public FullScreenLoadListener(FullScreenVideoAdLoader fullScreenAd) {
        this.fullScreenAd = fullScreenAd;
    }

    @Override
    public void onError(int code, String message) {
        GameLog.error("gamesdk_FullScreen", "loadAd onError mFullScreenAdID: "
                + FullScreenVideoAdLoader.getAdCodeId(fullScreenAd) + " code: " + code + " message: " + message);
        FullScreenVideoAdLoader.reportAction(fullScreenAd, (byte) 21);
        // The error is labelled by the loader's supplement flag, which the last show call set.
        ErrorReporter.report("onError-"
                        + (FullScreenVideoAdLoader.isSupplement(fullScreenAd) ? "全屏视频补量" : "游戏内全屏视频")
                ,
                code, message);
        // Clearing both flags lets the next loadAd pass canLoad and retry.
        FullScreenVideoAdLoader.setLoading(fullScreenAd, false);
        FullScreenVideoAdLoader.setHasAd(fullScreenAd, false);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd loaded");
        FullScreenVideoAdLoader.setLoading(fullScreenAd, false);
        if (ad == null) {
            // A null ad leaves hasAd false, so a later loadAd may request again.
            FullScreenVideoAdLoader.setHasAd(fullScreenAd, false);
            return;
        }
        // Caching the ad as well as binding it lets a later loadAd reuse it through obtain while
        // it is under 35 minutes old.
        FullScreenVideoAdCache.getInstance().add(ad);
        FullScreenVideoAdLoader.setFullScreenAd(fullScreenAd, ad);
    }

    @Override
    public void onFullScreenVideoCached() {
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd video cached");
    }

    @Override
    public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
        GameLog.debug("gamesdk_FullScreen", "FullVideoAd video cached");
    }
}
