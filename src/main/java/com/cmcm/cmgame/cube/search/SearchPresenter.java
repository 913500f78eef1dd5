/*
 * Looks up the search card for this cube and layout id, binds it to the view and stores its hot
 * key for the search page.
 */
package com.cmcm.cmgame.cube.search;

import com.cmcm.cmgame.account.EventReporter;
import com.cmcm.cmgame.base.presenter.BasePresenter;
import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.cmdo.CardDescManager;
import com.cmcm.cmgame.search.SearchHotKeyStore;

public class SearchPresenter extends BasePresenter<SearchView> {

    public SearchPresenter(SearchView cubeView) {
        super(cubeView);
    }

    @Override
    public void loadData(CubeLayoutInfo layoutInfo, int position) {
        SearchInfo info = (SearchInfo) CardDescManager.getInstance().getCard(getCubeId(), layoutInfo.getId());
        if (info != null) {
            getView().bind(info);
            SearchHotKeyStore.setHotKey(info.getHotKey());
        }
        // The search_page event is reported on every load, even when no card was found.
        EventReporter.report("search_page", null);
    }
}
