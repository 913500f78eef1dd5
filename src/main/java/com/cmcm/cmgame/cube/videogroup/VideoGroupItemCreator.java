/*
 * Builds list items for layout entries whose view kind is "card_half". It supplies the group
 * layout and wraps each inflated view in a VideoGroupViewHolder.
 */
package com.cmcm.cmgame.cube.videogroup;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.view.creator.BaseItemViewCreator;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class VideoGroupItemCreator extends BaseItemViewCreator<VideoGroupViewHolder> {

    public VideoGroupItemCreator(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_group;
    }

    @Override
    public boolean isMatch(CubeLayoutInfo info, int type) {
        // The literal comes first, so a null view kind does not match. The type argument is
        // ignored.
        return "card_half".equals(info.getView());
    }

    @Override
    public VideoGroupViewHolder createViewHolder(View view) {
        return new VideoGroupViewHolder(view);
    }
}
