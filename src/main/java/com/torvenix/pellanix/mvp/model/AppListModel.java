/*
 * Sends a shareable-app request by passing the parameter map unchanged to BmTaskCenterModule,
 * returning a Flowable of an untyped DataObject.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AppListContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Description 应用管理和共享应用页面M层实体
 */
public class AppListModel implements AppListContract.Model{

    @Override
    public Flowable<DataObject> shareableApp(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().shareableApp(map);
    }
}
