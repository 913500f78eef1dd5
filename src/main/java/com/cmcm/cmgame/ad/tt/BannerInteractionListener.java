/*
 * Passes express-banner events from the ad SDK back to its BannerAdLoader. Show and click events
 * are reported with the loader's scene name, render failures are reported and logged, and a
 * rendered view is stored in the loader.
 */
package com.cmcm.cmgame.ad.tt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.utils.GameAdUtils;

public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BannerAdLoader loader;

    public BannerInteractionListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, int type) {
        BannerAdLoader.reportAction(loader, (byte) 2);
        GameAdUtils.onAdAction(BannerAdLoader.getSceneName(loader), 7, 2);
    }

    @Override
    public void onAdShow(View view, int type) {
        BannerAdLoader.reportAction(loader, (byte) 1);
        GameAdUtils.onAdAction(BannerAdLoader.getSceneName(loader), 7, 1);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // This only reports. If the loader was waiting, adState stays 2, so nothing shows until a
        // later render succeeds.
        BannerAdLoader.reportAction(loader, (byte) 40);
        GameLog.d("gamesdk_ExpressBanner", "express onRenderFail:" + code + ":" + msg);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The view is always stored. It is shown right away only when showAdView earlier found no
        // view and set the waiting state, and showing then starts another load.
        BannerAdLoader.setAdView(loader, view);
        if (BannerAdLoader.getAdState(loader) == 2) {
            BannerAdLoader.showAdView(loader);
        }
    }
}
