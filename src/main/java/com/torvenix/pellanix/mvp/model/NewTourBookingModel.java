/*
 * Fetches the new tour booking list by passing the request map to BmTaskCenterModule and returning
 * its Observable of AppInfoEntity lists. The class holds no state and does not subscribe.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.NewTourBookingContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class NewTourBookingModel implements NewTourBookingContract.Model {

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getNewTourBookingList(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().getNewTourBookingList(maps);
    }
}
