/*
 * Callback for TTInteractionLoader's template interstitial request. An SDK error is logged and
 * sent to the loader's listener as onAdFailed. A successful answer is logged with its size, and
 * each ad is wrapped in a TTInteractionAdResult carrying the loader's config and source before one
 * onAdLoaded call.
 */
package com.cmcm.cmgame.adnew.tt.loader;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.ad.result.tt.TTInteractionAdResult;
import com.cmcm.cmgame.common.log.GameLog;

import java.util.ArrayList;
import java.util.List;

public class InteractionLoadListener implements TTAdNative.NativeExpressAdListener {

    public final TTInteractionLoader loader;

    public InteractionLoadListener(TTInteractionLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        loader.logWithAdParams(
                "TTInteractionLoader  onError - code: " + code + " message: " + message);
        if (loader.adListener != null) {
            loader.adListener.onAdFailed("onError", code, message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty answer is not treated as an error: the loader moves on with loadNext, and
        // onAdFailed is not called.
        if (ads == null || ads.isEmpty()) {
            loader.loadNext();
            return;
        }

        GameLog.log("gamesdk_AdLoader", "TTInteractionLoader load success express : " + ads.size());

        List resultList = new ArrayList<>();

        for (TTNativeExpressAd ad : ads) {
            resultList.add(new TTInteractionAdResult(ad, loader.adConfig, loader.adSource));
        }

        if (loader.adListener != null) {
            loader.adListener.onAdLoaded(resultList);
        }
    }
}
