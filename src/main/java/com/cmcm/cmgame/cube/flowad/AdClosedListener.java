/*
 * Collapses the flow-ad row's content area when the bound ad reports it was closed. It reaches the
 * holder through the AdResultCallback that created it.
 */
package com.cmcm.cmgame.cube.flowad;

import com.cmcm.cmgame.adnew.listener.SimpleAdListener;

public class AdClosedListener extends SimpleAdListener {
    public final AdResultCallback callback;

    public AdClosedListener(AdResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        FlowAdViewHolder.collapseContainer(callback.holder);
    }
}
