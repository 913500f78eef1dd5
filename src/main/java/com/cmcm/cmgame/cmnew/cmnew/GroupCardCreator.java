/*
 * Lets the item view factory build a group card. It matches layouts whose view type is
 * card_three_one, inflates the group card layout, and wraps the view in a GroupCardViewHolder.
 */
package com.cmcm.cmgame.cmnew.cmnew;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.view.creator.BaseItemViewCreator;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class GroupCardCreator extends BaseItemViewCreator<GroupCardViewHolder> {
    public GroupCardCreator(CubeContext context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_group_card;
    }

    @Override
    public boolean isMatch(CubeLayoutInfo info, int index) {
        // Calling equals on the constant keeps a null view type from throwing. The index is not
        // used.
        return "card_three_one".equals(info.getView());
    }

    @Override
    public GroupCardViewHolder createViewHolder(View itemView) {
        return new GroupCardViewHolder(itemView);
    }
}
