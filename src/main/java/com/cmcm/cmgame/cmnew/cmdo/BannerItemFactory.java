/*
 * Builds list items for layout entries whose view kind is "banner". It supplies the banner layout
 * resource and wraps each inflated view in a BannerViewHolder, which creates its own
 * BannerPresenter.
 */
package com.cmcm.cmgame.cmnew.cmdo;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.base.view.creator.BaseItemViewCreator;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * 对应 banner view
 *
 */
public class BannerItemFactory extends BaseItemViewCreator<BannerViewHolder> {

    public BannerItemFactory(CubeContext cubeContext) {
        super(cubeContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_banner;
    }

    @Override
    public boolean isMatch(CubeLayoutInfo info, int type) {
        // The literal comes first in the equals call, so a null view kind simply does not match.
        // The type argument is ignored.
        return "banner".equals(info.getView());
    }

    @Override
    public BannerViewHolder createViewHolder(View view) {
        return new BannerViewHolder(view);
    }
}
