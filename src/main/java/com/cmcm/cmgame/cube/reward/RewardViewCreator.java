/*
 * Creates reward cells. Layout entries whose view string equals "card_reward" are inflated from
 * the incentives layout and wrapped in a RewardViewHolder; viewType plays no part in matching.
 */
package com.cmcm.cmgame.cube.reward;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.view.creator.BaseItemViewCreator;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class RewardViewCreator extends BaseItemViewCreator<RewardViewHolder> {

    public RewardViewCreator(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_incentives;
    }

    @Override
    public boolean isMatch(CubeLayoutInfo layoutInfo, int viewType) {
        return "card_reward".equals(layoutInfo.getView());
    }

    @Override
    public RewardViewHolder createViewHolder(View itemView) {
        return new RewardViewHolder(itemView);
    }
}
