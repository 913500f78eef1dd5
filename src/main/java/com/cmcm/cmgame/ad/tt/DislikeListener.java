/*
 * Handles the user's dislike choice on a banner by emptying the loader's container; cancel and
 * show events are ignored.
 */
package com.cmcm.cmgame.ad.tt;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.cmcm.cmgame.common.log.GameLog;

public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final BannerAdLoader loader;

    public DislikeListener(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSelected(int which, String msg, boolean enforce) {
        GameLog.d("gamesdk_ExpressBanner", "express dislike:" + msg + ", enforce: " + enforce);
        // adView and adState are left unchanged, so a later showBanner can put the same view back.
        BannerAdLoader.getContainer(loader).removeAllViews();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onShow() {
    }
}
