/*
 * Plugs the video group card into the item provider system. A layout model matches only when its
 * view name equals "card_video"; a null view name is a non-match because the constant is compared
 * first. Matching rows use the group card layout wrapped in a VideoGroupViewHolder.
 */
package com.cmcm.cmgame.cmnew.cmgoto;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.core.adapter.provider.BaseItemProvider;
import com.cmcm.cmgame.cube.CubeTab;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class VideoCardProvider extends BaseItemProvider<VideoGroupViewHolder> {

    public VideoCardProvider(CubeTab tab) {
        super(tab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_group_card;
    }

    @Override
    public boolean isMatch(CubeLayoutInfo model, int position) {
        return "card_video".equals(model.getView());
    }

    @Override
    public VideoGroupViewHolder createViewHolder(View view) {
        return new VideoGroupViewHolder(view);
    }

}
