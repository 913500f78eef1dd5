/*
 * Creates search cells. Layout entries whose view string equals "card_search" are inflated from
 * the search layout and wrapped in a SearchViewHolder; viewType is not used in matching.
 */
package com.cmcm.cmgame.cube.search;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.view.creator.BaseItemViewCreator;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class SearchViewCreator extends BaseItemViewCreator<SearchViewHolder> {

    public SearchViewCreator(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_search;
    }

    @Override
    public boolean isMatch(CubeLayoutInfo layoutInfo, int viewType) {
        return "card_search".equals(layoutInfo.getView());
    }

    @Override
    public SearchViewHolder createViewHolder(View itemView) {
        return new SearchViewHolder(itemView);
    }
}
