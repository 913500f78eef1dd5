/*
 * Fetches the open-service list by passing the caller's parameter map to the BmTaskCenterModule
 * singleton and returning its Observable unchanged, with no state, checks or copying of the map
 * here.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.OpenServiceTodayEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.OpenServiceTodayContract;

import io.reactivex.Observable;

import java.util.Map;

public class OpenServiceTodayModel implements OpenServiceTodayContract.Model{
    @Override
    public Observable<DataObject<OpenServiceTodayEntity>> getOpenServiceTodayList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getOpenServiceTodayList(params);
    }
}
