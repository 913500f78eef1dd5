/*
 * Handles a tap on one video card: it opens the item's target through UriRouter, then sends a
 * CubeReport with action 17 carrying the game id plus the tab and template ids read from the
 * adapter.
 */
package com.cmcm.cmgame.cmnew.cmgoto;

import android.view.View;

import com.cmcm.cmgame.report.CubeReport;
import com.cmcm.cmgame.cmgoto.UriRouter;

public class ItemClickListener implements View.OnClickListener {

    public final VideoGroupInfo.VideoItemInfo item;
    public final String gameId;
    public final VideoAdapter adapter;

    public ItemClickListener(VideoAdapter videoAdapter, VideoGroupInfo.VideoItemInfo item, String gameId) {
        this.adapter = videoAdapter;
        this.item = item;
        this.gameId = gameId;
    }

    @Override
    public void onClick(View v) {
        UriRouter.routeUrl(v.getContext(), item.getTarget());
        // The adapter's tab must already be set, because its tab id is read here.
        new CubeReport().setAction(17)
                .setGameId(gameId)
                .setTabId(VideoAdapter.getTab(adapter).getTabId())
                .setTemplateId(VideoAdapter.getTemplateId(adapter))
                .report();
    }
}
