/*
 * Presenter for the recent-play cell; loadData is empty, so binding a recent-play entry loads no
 * card data.
 */
package com.cmcm.cmgame.cube.recentplay;

import com.cmcm.cmgame.base.presenter.BasePresenter;
import com.cmcm.cmgame.cube2.CubeItem;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

public class RecentPlayPresenter extends BasePresenter<CubeItem> {

    public RecentPlayPresenter(CubeItem cubeView) {
        super(cubeView);
    }

    @Override
    public void loadData(CubeLayoutInfo layoutInfo, int position) {
    }
}
