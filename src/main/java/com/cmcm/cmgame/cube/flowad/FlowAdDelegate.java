/*
 * Supplies the flow-ad row to the cube list. It matches layout entries whose view type is
 * "flow_ad", inflates the flow-ad layout, and gives each new FlowAdViewHolder this delegate's
 * AdLoader.
 */
package com.cmcm.cmgame.cube.flowad;

import android.view.View;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.core.adapter.delegate.BaseItemDelegate;
import com.cmcm.cmgame.cube.CubeHost;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.utils.AdLoader;

/**
 * 信息流广告的代理实现
 */
public class FlowAdDelegate extends BaseItemDelegate<FlowAdViewHolder> {

    /**
     * Shared by every holder this delegate creates. If it is null, those holders skip ad loading.
     */
    public AdLoader adLoader;

    public FlowAdDelegate(CubeHost host, AdLoader adLoader) {
        super(host);
        this.adLoader = adLoader;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_item_view_flow_ad;
    }

    @Override
    public boolean isForViewType(CubeLayoutInfo item, int position) {
        return "flow_ad".equals(item.getView());
    }

    @Override
    public FlowAdViewHolder createViewHolder(View itemView) {
        return new FlowAdViewHolder(itemView, adLoader);
    }
}
