/*
 * Holds the tabs item's TabsPagerView and serves as the TabsView for the TabsPresenter it creates.
 * It forwards the presenter's cube context and the parallel tab lists to the pager.
 */
package com.cmcm.cmgame.cube.tabs;

import android.view.View;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.TabsPagerView;
import com.cmcm.cmgame.cube2.CubeContext;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.viewholder.BaseCubeViewHolder;

import java.util.List;

/**
 * Tabs
 */
public class TabsViewHolder extends BaseCubeViewHolder<TabsPresenter> implements TabsView {
    public TabsPagerView pagerView;

    public TabsViewHolder(@NonNull View itemView) {
        super(itemView);
        pagerView = itemView.findViewById(R.id.cmgamesdk_tabs_pager_view);
    }

    @Override
    public TabsPresenter createPresenter() {
        return new TabsPresenter(this);
    }

    @Override
    public void setTabs(List<String> subTabIds, List<String> titles, List<List<CubeLayoutInfo>> data) {
        // The context is read from the presenter, so the presenter must exist before setTabs is
        // called.
        CubeContext context = getPresenter().getCubeContext();
        pagerView.setCubeContext(context);
        pagerView.setTabData(subTabIds, titles, data);
    }
}
