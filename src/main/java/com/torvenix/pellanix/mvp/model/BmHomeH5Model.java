/*
 * Serves the H5 games tab: one method loads the tab layout and the other a general app list, both
 * returned as the module's streams with no further processing.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.BmHomeH5Contract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * H5游戏
 */
public class BmHomeH5Model implements BmHomeH5Contract.Model {

    @Override
    public Flowable<DataNewObject> getHomeH5Data(Map<String, Object> params) {
        // The "appH5gameHome" key picks this tab's layout from the shared tab-page endpoint.
        return HomeLayoutApiModule.getInstance().getHomeTabPageData("appH5gameHome", params);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getInfiniteAppList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getCommonList(params);
    }
}
