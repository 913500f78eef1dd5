/*
 * The presenter for the card group does no binding itself, because VideoGroupViewHolder.onBind
 * loads the group and fills its adapter directly.
 */
package com.cmcm.cmgame.cube.videogroup;

import com.cmcm.cmgame.base.presenter.BasePresenter;
import com.cmcm.cmgame.cube2.CubeItem;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * 视频卡片组
 *
 */
public class VideoGroupPresenter extends BasePresenter<CubeItem> {

    public VideoGroupPresenter(CubeItem view) {
        super(view);
    }

    @Override
    public void bind(CubeLayoutInfo itemData, int position) {
        // 数据由 VideoGroupViewHolder#onBind 直接绑定，此处无需处理
    }
}
