/*
 * Creates recent-play cells for the cube list. It matches layout entries whose view string is
 * "card_recent_play", inflates the recent-play layout for them and wraps the view in a
 * RecentPlayViewHolder.
 */
package com.cmcm.cmgame.cube.recentplay;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.view.creator.BaseItemViewCreator;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class RecentPlayFactory extends BaseItemViewCreator<RecentPlayViewHolder> {

    public RecentPlayFactory(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_recent_play;
    }

    @Override
    public boolean isMatch(CubeLayoutInfo layoutInfo, int viewType) {
        // Comparing from the literal side makes a null view string fail to match instead of
        // throwing.
        return "card_recent_play".equals(layoutInfo.getView());
    }

    @Override
    public RecentPlayViewHolder createViewHolder(View itemView) {
        return new RecentPlayViewHolder(itemView);
    }
}
