/*
 * Groups four list requests on the BmTaskCenterModule singleton, each an Observable of a
 * DataObject-wrapped list: a common list, a search list, a KaiFu list and fuzzy search labels.
 * Parameter maps pass through unchanged.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AppCommonContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AppCommonModel implements AppCommonContract.Model{

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppCommonList(Map<String, Object> map) {
        // Backed by getCommonList, which AppColumnListModel also calls, so both share one module
        // method.
        return BmTaskCenterModule.getInstance().getCommonList(map);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppSearchList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getAppSearchList(map);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppKaiFuList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getAppKaiFuList(map);
    }

    @Override
    public Observable<DataObject<List<HomeSearchLabel>>> fuzzySearch(Map<String, Object> map) {
        // Unlike its siblings this yields HomeSearchLabel items rather than AppInfoEntity.
        return BmTaskCenterModule.getInstance().fuzzySearch(map);
    }

}
