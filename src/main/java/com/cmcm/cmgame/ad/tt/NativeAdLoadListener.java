package com.cmcm.cmgame.ad.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.report.AdErrorReporter;

import java.util.List;

/**
 * 插屏广告加载监听
 */
public class NativeAdLoadListener implements TTAdNative.NativeAdListener {

    public final InterstitialAdManager manager;

    public NativeAdLoadListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String message) {
        GameLog.debug("gamesdk_InterAD", "loadH5Interaction onError - code: " + code + " message: " + message);

        // Retries up to three times, with the count going 0→1→2→3. The fourth consecutive error
        // resets it to 0, marks no ad and reports. If adNative is null, the attempt is still
        // counted but nothing loads.
        if (InterstitialAdManager.getFailCount(manager) < 3) {
            InterstitialAdManager.increaseFailCount(manager);
            if (InterstitialAdManager.getAdNative(manager) != null) {
                InterstitialAdManager.getAdNative(manager).loadNativeAd(InterstitialAdManager.getCodeId(manager), InterstitialAdManager.getAdCount(manager));
            }
        } else {
            InterstitialAdManager.setFailCount(manager, 0);
            InterstitialAdManager.setHasAd(manager, false);
            InterstitialAdManager.reportAction(manager, (byte) 21);
            AdErrorReporter.report("onError-\u6e38\u620f\u5185\u63d2\u5c4f", code, message);
        }
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {
        // New ads are appended to earlier ones, and the log loop walks the whole list. A null or
        // empty result marks no ad and leaves the fail count unchanged.
        if (list != null && list.size() > 0) {
            InterstitialAdManager.getAdList(manager).addAll(list);
            for (TTNativeAd ad : InterstitialAdManager.getAdList(manager)) {
                GameLog.debug("gamesdk_InterAD", "loadH5Interaction onNativeAdLoad mTTPosId: " + InterstitialAdManager.getPosId(manager) + " size: " + ad.getTitle());
            }
            InterstitialAdManager.reloadAd(manager);
        } else {
            InterstitialAdManager.setHasAd(manager, false);
        }

    }
}
