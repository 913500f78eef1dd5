/*
 * Receives visibility changes for one flow-ad row from VisibilityDispatcher. Any value other than
 * View.VISIBLE sets the row's adShown flag to true, while VISIBLE leaves the flag as it is.
 */
package com.cmcm.cmgame.cube.flowad;

import android.view.View;

import com.cmcm.cmgame.common.view.cubeview.VisibilityDispatcher;

public class AdVisibilityListener implements VisibilityDispatcher.Listener {

    public final FlowAdViewHolder holder;

    public AdVisibilityListener(FlowAdViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onVisibilityChanged(int viewVisibility) {
        if (viewVisibility != View.VISIBLE) {
            FlowAdViewHolder.setAdShown(holder, true);
        }
    }
}
