/*
 * Lists player archives as an Observable of PlayerArchiveEntity lists wrapped in DataObject, with
 * no logic beyond the call.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.PlayerArchiveContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PlayerArchiveModel implements PlayerArchiveContract.Model{
    @Override
    public Observable<DataObject<List<PlayerArchiveEntity>>> listArchive(Map<String, Object> params) {
        // The params map reaches BmTaskCenterModule.listArchive untouched.
        return BmTaskCenterModule.getInstance().listArchive(params);
    }
}
