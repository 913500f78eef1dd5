/*
 * Fetches tab indicator data for a play-online list by passing the tab string to
 * HomeLayoutApiModule rather than BmTaskCenterModule, returning its Observable of a wrapped
 * BmIndicatorEntity.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.PlayOnlineListContract;

import io.reactivex.Observable;

public class PlayOnlineListModel implements PlayOnlineListContract.Model {

    @Override
    public Observable<DataObject<BmIndicatorEntity>> getTabIndicatorList(String tab) {
        return HomeLayoutApiModule.getInstance().getTabIndicatorList(tab);
    }
}
