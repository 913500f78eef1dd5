/*
 * Supplies the card-game row to the cube item list. It matches layout entries whose view type is
 * "card_game_list", inflates the group-card layout, and wraps the inflated view in a
 * CardGameViewHolder.
 */
package com.cmcm.cmgame.cube.cardgame;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.view.creator.BaseItemViewCreator;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * 卡片游戏的代理
 */
public class CardGameDelegate extends BaseItemViewCreator<CardGameViewHolder> {
    public CardGameDelegate(CubeContext host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_group_card;
    }

    @Override
    public boolean isMatch(CubeLayoutInfo item, int position) {
        // The constant is on the left, so an entry with a null view string gives false instead of
        // throwing.
        return "card_game_list".equals(item.getView());
    }

    @Override
    public CardGameViewHolder createViewHolder(View itemView) {
        return new CardGameViewHolder(itemView);
    }
}
