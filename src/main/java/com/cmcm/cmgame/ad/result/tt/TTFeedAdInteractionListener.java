/*
 * Forwards TTFeedAd interaction callbacks to the FeedAdWrapper's operation listener proxy; both a
 * creative click and a plain click are reported as a click.
 */
package com.cmcm.cmgame.ad.result.tt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

public class TTFeedAdInteractionListener implements TTNativeAd.AdInteractionListener {

    public final FeedAdWrapper owner;

    public TTFeedAdInteractionListener(FeedAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        owner.getAdOperationListenerProxy().onAdClicked();
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        owner.getAdOperationListenerProxy().onAdShowed();
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        owner.getAdOperationListenerProxy().onAdClicked();
    }
}
