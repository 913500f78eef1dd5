package com.cmcm.cmgame.cubeitem.ranking;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.adapter.factory.ItemViewFactory;
import com.cmcm.cmgame.cubeitem.CubeHost;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * Chosen for a cube layout entry whose view type is exactly "ranking".
 */
public class RankingItemFactory extends ItemViewFactory<RankingViewHolder> {
    public RankingItemFactory(CubeHost fragment) {
        super(fragment);
    }

    @Override
    public boolean isMatch(CubeLayoutInfo cubeLayoutInfo, int pos) {
        // Comparing from the literal keeps a null view type from throwing.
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
