/*
 * Builds list items for layout entries whose view kind is "tabs". It supplies the tabs layout and
 * wraps each inflated view in a TabsViewHolder.
 */
package com.cmcm.cmgame.cube.tabs;

import android.text.TextUtils;
import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.view.creator.BaseItemViewCreator;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * 对应 tabs view
 *
 */
public class TabsItemCreator extends BaseItemViewCreator<TabsViewHolder> {

    public TabsItemCreator(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_tabs;
    }

    @Override
    public boolean isMatch(CubeLayoutInfo info, int type) {
        // TextUtils.equals treats a null view kind as no match. The type argument is ignored.
        return TextUtils.equals(info.getView(), "tabs");
    }

    @Override
    public TabsViewHolder createViewHolder(View view) {
        return new TabsViewHolder(view);
    }
}
