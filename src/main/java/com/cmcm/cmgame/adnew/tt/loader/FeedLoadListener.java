/*
 * Callback for TTFeedAdLoader's feed request, turning SDK results into loader results. An error is
 * logged and passed to onAdFailed with the tag onError. A null or empty list calls loadNext rather
 * than reporting a failure. Otherwise each TTFeedAd is wrapped in a FeedAdWrapper with the
 * loader's config and source, and the whole list goes out in one onAdLoaded call.
 */
package com.cmcm.cmgame.adnew.tt.loader;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.cmcm.cmgame.ad.result.tt.FeedAdWrapper;

import java.util.ArrayList;
import java.util.List;

public class FeedLoadListener implements TTAdNative.FeedAdListener {

    public final TTFeedAdLoader loader;

    public FeedLoadListener(TTFeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        loader.logWithAdParams(
                "TTFeedAdLoader  onError - code: " + code + " message: " + message);
        if (loader.adListener != null) {
            loader.adListener.onAdFailed("onError", code, message);
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (ads == null || ads.isEmpty()) {
            loader.loadNext();
            return;
        }

        List results = new ArrayList<>();
        for (TTFeedAd ad : ads) {
            results.add(new FeedAdWrapper(ad, loader.adConfig, loader.adSource));
        }
        if (loader.adListener != null) {
            loader.adListener.onAdLoaded(results);
        }
    }
}
