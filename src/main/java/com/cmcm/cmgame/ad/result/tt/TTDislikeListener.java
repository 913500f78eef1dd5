/*
 * Handles a choice in the dislike dialog for a TTExpressFeedAdResult. It removes that result's
 * view from the banner container when one is present, then reports the ad as closed.
 */
package com.cmcm.cmgame.ad.result.tt;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.feedad.DislikeDialog;

public class TTDislikeListener implements DislikeDialog.OnSelectListener {

    public final TTExpressFeedAdResult owner;
    public final AdParams params;

    public TTDislikeListener(TTExpressFeedAdResult owner, AdParams adParams) {
        this.owner = owner;
        this.params = adParams;
    }

    @Override
    public void onFilterWordSelected(FilterWord filterWord) {
        if (params != null) {
            if (params.getBannerContainer() != null) {
                params.getBannerContainer().removeView(owner.getView());
            }
        }
        // Runs even when params or its banner container is null, so the close is always reported.
        owner.getAdOperationListenerProxy().onAdClosed();
    }
}
