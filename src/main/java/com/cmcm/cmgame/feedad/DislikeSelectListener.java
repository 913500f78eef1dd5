/*
 * Reacts to a dislike choice by clearing and hiding the container the ad was last shown in. The
 * chosen word is ignored, and nothing happens when no container is set.
 */
package com.cmcm.cmgame.feedad;

import com.bytedance.sdk.openadsdk.FilterWord;

public class DislikeSelectListener implements DislikeDialog.OnSelectListener {
    public final ExpressFeedAd manager;

    public DislikeSelectListener(ExpressFeedAd manager) {
        this.manager = manager;
    }

    @Override
    public void onFilterWordSelected(FilterWord filterWord) {
        if (ExpressFeedAd.getContainer(this.manager) != null) {
            ExpressFeedAd.getContainer(this.manager).removeAllViews();
            ExpressFeedAd.getContainer(this.manager).setVisibility(8);
        }
    }
}
