/*
 * Receives parallel lists from TabsPresenter: index i of subTabIds, titles and data all describe
 * the same tab.
 */
package com.cmcm.cmgame.cube.tabs;

import com.cmcm.cmgame.cube2.CubeItem;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import java.util.List;

public interface TabsView extends CubeItem {
    void setTabs(List<String> subTabIds, List<String> titles, List<List<CubeLayoutInfo>> data);
}
