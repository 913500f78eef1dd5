/*
 * Receives express feed results for TTExpressFeedAdLoader and turns them into result objects for
 * the loader's listener. An SDK error is logged and goes straight to onAdFailed. A null or empty
 * list makes the loader try loadNext instead. A non-empty list yields one TTExpressFeedAdResult
 * per ad, in SDK order, delivered in a single onAdLoaded call.
 */
package com.cmcm.cmgame.adnew.tt.loader;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

public class ExpressFeedLoadListener implements TTAdNative.NativeExpressAdListener {

    public final TTExpressFeedAdLoader loader;

    public ExpressFeedLoadListener(TTExpressFeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        loader.logWithAdParams(
                "TTExpressFeedAdLoader  onError - code: " + code + " message: " + message);
        if (loader.adListener != null) {
            loader.adListener.onAdFailed("onError", code, message);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            loader.loadNext();
            return;
        }

        List results = new ArrayList<>(ads.size());
        for (TTNativeExpressAd ad : ads) {
            results.add(
                    new com.cmcm.cmgame.ad.result.tt.TTExpressFeedAdResult(ad, loader.adConfig, loader.adSource));
        }
        if (loader.adListener != null) {
            loader.adListener.onAdLoaded(results);
        }
    }
}
