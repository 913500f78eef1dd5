package com.cmcm.cmgame.cube.cardgame;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.core.adapter.delegate.BaseItemDelegate;
import com.cmcm.cmgame.cube.CubeHost;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * 卡片游戏的代理
 */
public class CardGameDelegate extends BaseItemDelegate<CardGameViewHolder> {
    public CardGameDelegate(CubeHost host) {
        super(host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_group_card;
    }

    @Override
    public boolean isForViewType(CubeLayoutInfo item, int position) {
        // Matches only rows whose view type string is exactly "card_game_list".
        return "card_game_list".equals(item.getView());
    }

    @Override
    public CardGameViewHolder createViewHolder(View itemView) {
        return new CardGameViewHolder(itemView);
    }
}
