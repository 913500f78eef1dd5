/*
 * Receives native ad load results for a NativeInterstitialAd. A failed load is retried with the
 * same ad slot and listener while the manager's failure count is below 3. Once the count reaches
 * 3, the next failure resets it, marks the manager as having no ad and reports the error. A
 * non-empty result is added to the manager's list and the next ad is shown.
 */
package com.cmcm.cmgame.ad.tt;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.report.ErrorReporter;

import java.util.List;

/**
 * 插屏广告加载监听
 */
public class NativeAdLoadListener implements TTAdNative.NativeAdListener {

    public final NativeInterstitialAd manager;

    public NativeAdLoadListener(NativeInterstitialAd manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String message) {
        GameLog.debug("gamesdk_InterAD", "loadH5Interaction onError - code: " + code + " message: " + message);

        // With the count at 0, failures one to three each raise it and retry; the fourth failure
        // sees 3 and gives up, so one load makes at most four attempts.
        if (NativeInterstitialAd.getFailCount(manager) < 3) {
            NativeInterstitialAd.incrementFailCount(manager);
            // Without an ad-native instance the count still rises but no retry is issued.
            if (NativeInterstitialAd.getAdNative(manager) != null) {
                NativeInterstitialAd.getAdNative(manager).loadNativeAd(NativeInterstitialAd.getAdSlot(manager), NativeInterstitialAd.getNativeAdListener(manager));
            }
        } else {
            NativeInterstitialAd.setFailCount(manager, 0);
            NativeInterstitialAd.setHasAd(manager, false);
            NativeInterstitialAd.reportAdAction(manager, (byte) 21);
            ErrorReporter.report("onError-\u6e38\u620f\u5185\u63d2\u5c4f", code, message);
        }
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {
        if (list != null && list.size() > 0) {
            NativeInterstitialAd.getNativeAds(manager).addAll(list);
            // Logs every ad held in the list, including any kept from earlier loads, not only the
            // new batch.
            for (TTNativeAd ad : NativeInterstitialAd.getNativeAds(manager)) {
                GameLog.debug("gamesdk_InterAD", "loadH5Interaction onNativeAdLoad mTTPosId: " + NativeInterstitialAd.getPosId(manager) + " size: " + ad.getTitle());
            }
            NativeInterstitialAd.showNextAd(manager);
        } else {
            // A null or empty result marks the manager as having no ad, with no retry and no error
            // report.
            NativeInterstitialAd.setHasAd(manager, false);
        }

    }
}
