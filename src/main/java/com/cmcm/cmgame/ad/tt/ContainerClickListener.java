/*
 * Click handler that hides the interstitial container held by a NativeInterstitialAd and asks that
 * manager to show its next ad; a click does nothing while the container is null.
 */
package com.cmcm.cmgame.ad.tt;

import android.view.View;

public class ContainerClickListener implements View.OnClickListener {
    public final NativeInterstitialAd manager;

    public ContainerClickListener(NativeInterstitialAd manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (NativeInterstitialAd.getContainer(manager) != null) {
            NativeInterstitialAd.getContainer(manager).setVisibility(View.INVISIBLE);
            NativeInterstitialAd.showNextAd(manager);
        }
    }
}
