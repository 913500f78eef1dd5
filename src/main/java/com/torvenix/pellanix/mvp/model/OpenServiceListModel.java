/*
 * Supplies the open-service screen with two Observable calls to BmTaskCenterModule, one for the
 * app list and one for the date tabs. Each takes the caller's map unchanged.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.OpenServiceTimeEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.OpenServiceListContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class OpenServiceListModel implements OpenServiceListContract.Model {

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getOpenServiceList(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().getOpenServiceList(maps);
    }

    /**
     * Neither call in this class reads the other's result, so any ordering between them is up to
     * the caller.
     */
    @Override
    public Observable<DataObject<List<OpenServiceTimeEntity>>> getOpenServiceDateTab(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().getOpenServiceDateTab(maps);
    }
}
