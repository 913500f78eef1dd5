/*
 * Builds the ranking card item: it claims layout entries marked as ranking, inflates the rank
 * layout and wraps it in a RankingViewHolder.
 */
package com.cmcm.cmgame.cubeitem.ranking;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.view.creator.BaseItemViewCreator;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class RankingItemFactory extends BaseItemViewCreator<RankingViewHolder> {
    public RankingItemFactory(CubeContext fragment) {
        super(fragment);
    }

    @Override
    public boolean isMatch(CubeLayoutInfo cubeLayoutInfo, int pos) {
        // The constant is compared first, so an entry whose view string is null simply does not
        // match instead of throwing.
        return "ranking".equals(cubeLayoutInfo.getView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_rank;
    }

    @Override
    public RankingViewHolder createViewHolder(View view) {
        return new RankingViewHolder(view);
    }
}
