/*
 * Handles a click on one card. It routes to the card's target through UriRouter, then reports
 * action 15 with the page id and card id.
 */
package com.cmcm.cmgame.cube.videogroup;

import android.view.View;

import com.cmcm.cmgame.report.CubeActionReport;
import com.cmcm.cmgame.cmgoto.UriRouter;

public class CardClickListener implements View.OnClickListener {

    public final CardAdapter adapter;
    public final CardDescInfo.CardItem item;

    public CardClickListener(CardAdapter adapter, CardDescInfo.CardItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        UriRouter.routeUrl(v.getContext(), item.getTarget());

        // The page id and card id are read from the adapter at click time, so they reflect the
        // latest setCubeContext and setTargetId rather than the values at bind time.
        new CubeActionReport()
                .setAction(15).setTarget(item.getTarget())
                .setPageId(CardAdapter.getCubeContext(adapter).getCubeId()).setCardId(CardAdapter.getTargetId(adapter)).report();
    }
}
