/*
 * Presenter for a flow-ad row. loadData passes the layout entry's id to the view's loadAd and does
 * not use the position.
 */
package com.cmcm.cmgame.cube.flowad;

import com.cmcm.cmgame.base.presenter.BasePresenter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

/**
 * 信息流广告的Presenter实现
 */
public class FlowAdPresenter extends BasePresenter<FlowAdHost> {

    public FlowAdPresenter(FlowAdHost view) {
        super(view);
    }

    @Override
    public void loadData(CubeLayoutInfo info, int position) {
        getView().loadAd(info.getId());
    }
}
