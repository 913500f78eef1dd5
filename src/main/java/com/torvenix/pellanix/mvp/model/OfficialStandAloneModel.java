/*
 * Loads stand-alone game page data through the home-tab call of HomeLayoutApiModule.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.OfficialStandAloneContract;

import io.reactivex.Flowable;

import java.util.Map;

public class OfficialStandAloneModel implements OfficialStandAloneContract.Model {
    /**
     * The fixed "singleGame" key selects the tab, and the result is a DataNewObject rather than a
     * DataObject wrapper.
     */
    @Override
    public Flowable<DataNewObject> getStandAloneData(Map<String, Object> maps) {
         return HomeLayoutApiModule.getInstance().getHomeTabPageData("singleGame",maps);
    }


}
