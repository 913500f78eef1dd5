package com.cmcm.cmgame.ad.tt;

import android.view.View;

/**
 * A click hides the container, which keeps its layout space, and asks for a reload. With no
 * container the click does nothing.
 */
public class ContainerClickListener implements View.OnClickListener {
    public final InterstitialAdManager manager;

    public ContainerClickListener(InterstitialAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (InterstitialAdManager.getContainer(manager) != null) {
            InterstitialAdManager.getContainer(manager).setVisibility(View.INVISIBLE);
            InterstitialAdManager.reloadAd(manager);
        }
    }
}
