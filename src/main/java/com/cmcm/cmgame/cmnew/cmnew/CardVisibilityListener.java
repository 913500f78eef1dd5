/*
 * Runs on each EventNotifier notification while registered. GroupCardViewHolder.onAttach adds it
 * and releasePresenter removes it. It reads the holder's layoutInfo and bound flag, and sends
 * report code 20 with the cube id and layout id once either action view counts as visible.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.report.CubeReporter;
import com.cmcm.cmgame.utils.ViewUtils;
import com.cmcm.cmgame.event.EventNotifier;

// Reports the exposure of the card's action views once per bind
public class CardVisibilityListener implements EventNotifier.Listener {

    public final GroupCardViewHolder holder;

    public CardVisibilityListener(GroupCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onNotify() {
        if (holder.layoutInfo == null) {
            return;
        }
        if (!holder.bound) {
            return;
        }
        if (ViewUtils.isVisible(holder.actionIconView, 0f) || ViewUtils.isVisible(holder.actionTextView, 0f)) {
            // The flag is cleared before reporting, so later notifications skip the report until
            // onBind sets the flag again.
            holder.bound = false;
            CubeContext context = holder.getPresenter().getCubeContext();
            CubeReporter logger = new CubeReporter();
            logger.report(20, "", context.getCubeId(), holder.layoutInfo.getId());
        }
    }
}
