/*
 * Forwards the SDK's interaction callbacks for a native interstitial ad to its
 * NativeInterstitialAd container. Both click callbacks report action 2 with the ad's title and
 * pass the container's game id with 5 and 2 to GameAdUtils.onAdAction. onAdShow does the same with
 * action 1, at most once per ad.
 */
package com.cmcm.cmgame.ad.tt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.utils.GameAdUtils;

public class InterstitialInteractionListener implements TTNativeAd.AdInteractionListener {
    public final NativeInterstitialAd container;

    public InterstitialInteractionListener(NativeInterstitialAd loader) {
        container = loader;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ad) {
        GameLog.debug("gamesdk_InterAD", "onAdClicked");
        // The title stays empty when the SDK passes a null ad.
        String title = "";
        if (ad != null) {
            title = ad.getTitle();
        }
        NativeInterstitialAd.reportAdError(container, (byte) 2, title);
        GameAdUtils.onAdAction(NativeInterstitialAd.getGameId(container), 5, 2);
    }

    /**
     * Handled exactly like onAdClicked, so reports cannot tell the two click kinds apart.
     */
    @Override
    public void onAdCreativeClick(View view, TTNativeAd ad) {
        GameLog.debug("gamesdk_InterAD", "onAdCreativeClick");
        String title = "";
        if (ad != null) {
            title = ad.getTitle();
        }
        NativeInterstitialAd.reportAdError(container, (byte) 2, title);
        GameAdUtils.onAdAction(NativeInterstitialAd.getGameId(container), 5, 2);
    }

    @Override
    public void onAdShow(TTNativeAd ad) {
        String title = "";
        if (ad != null) {
            title = ad.getTitle();
        }
        // The flag lives on the loader, which clears it for each ad it binds, so repeated onAdShow
        // calls report a show only once per ad.
        if (!NativeInterstitialAd.isClicked(container)) {
            NativeInterstitialAd.setClicked(container, true);
            GameLog.debug("gamesdk_InterAD", "onAdShow mTTPosId: " +
                    NativeInterstitialAd.getPosId(container));
            // Shows are also reported through reportAdError; only the action byte sets them apart
            // from clicks.
            NativeInterstitialAd.reportAdError(container, (byte) 1, title);
            GameAdUtils.onAdAction(NativeInterstitialAd.getGameId(container), 5, 1);
        } else {
            // Later onAdShow calls for the same ad only log.
            GameLog.debug("gamesdk_InterAD", "onAdShow and not report");
        }
    }
}
