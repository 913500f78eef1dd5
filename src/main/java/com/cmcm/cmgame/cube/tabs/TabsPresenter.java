/*
 * Turns a tabs layout entry into pager data. It looks up the tabs description by cube id and entry
 * id, then resolves each "sub_tab" child to its stored stub. Three public lists, filled in the
 * same order, hold each tab's id, title and card group and are handed together to
 * TabsView.setTabs.
 */
package com.cmcm.cmgame.cube.tabs;

import com.cmcm.cmgame.base.presenter.BasePresenter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.TabStubDescInfo;
import com.cmcm.cmgame.gamedata.bean.TabsDescInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardDescManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs
 */
public class TabsPresenter extends BasePresenter<TabsView> {

    public TabsDescInfo tabsInfo;
    public List<String> tabTitles;
    public List<List<CubeLayoutInfo>> cardGroups;
    public List<String> subTabIds;

    public TabsPresenter(TabsView view) {
        super(view);
    }

    @Override
    public void bind(CubeLayoutInfo itemData, int position) {
        loadData(itemData);
    }

    private void loadData(CubeLayoutInfo itemData) {
        String recommendDataId = itemData.getId();
        String cubeId = getCubeContext().getCubeId();
        // The cast assumes a TabsDescInfo is stored under this id.
        tabsInfo = (TabsDescInfo) CardDescManager.getInstance().getCard(cubeId, recommendDataId);

        // Without a stored description, setTabs is not called and the lists keep their values from
        // the earlier bind.
        if (tabsInfo == null) {
            return;
        }

        loadTabs();
        getView().setTabs(subTabIds, tabTitles, cardGroups);
    }

    private void loadTabs() {
        List<CubeLayoutInfo> tabItems = tabsInfo.getData();
        // New lists are made on every bind, so tabs from an earlier bind never carry over. Each is
        // presized to the child count, which is only an upper bound because children can be
        // skipped.
        cardGroups = new ArrayList<>(tabItems.size());
        tabTitles = new ArrayList<>(tabItems.size());
        subTabIds = new ArrayList<>(tabItems.size());
        for (CubeLayoutInfo tab : tabItems) {
            // Children of any other view kind are skipped. For example, children sub_tab, banner,
            // sub_tab yield at most two tabs.
            if ("sub_tab".equals(tab.getView())) {
                // Ids, titles and card groups are added only when the stub is in the store, so the
                // three lists stay the same length.
                String tabItemId = tab.getId();
                TabStubDescInfo tabStubInfo = (TabStubDescInfo) CardDescManager.getInstance().getCard(getCubeId(), tabItemId);
                if (tabStubInfo != null) {
                    subTabIds.add(tabItemId);
                    cardGroups.add(tabStubInfo.getData());
                    tabTitles.add(tabStubInfo.getTitle());
                }
            }
        }
    }

}
