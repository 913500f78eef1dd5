/*
 * Provides an app column list by forwarding the parameter map to BmTaskCenterModule and returning
 * its Observable of a DataObject-wrapped AppInfoEntity list.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AppColumnListContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AppColumnListModel implements AppColumnListContract.Model{

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAppColumnList(Map<String, Object> map) {
        // Calls getCommonList, the same module method AppCommonModel uses.
        return BmTaskCenterModule.getInstance().getCommonList(map);
    }
}
