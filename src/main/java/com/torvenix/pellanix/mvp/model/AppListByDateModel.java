/*
 * Fetches apps listed by date by passing the parameter map unchanged to BmTaskCenterModule and
 * returning its Observable of a DataObject-wrapped AppInfoEntity list.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AppListByDateContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AppListByDateModel implements AppListByDateContract.Model{
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppListByDate(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getAppListByDate(map);
    }
}
