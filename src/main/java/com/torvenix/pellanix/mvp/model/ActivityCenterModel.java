/*
 * Backs the activity center with two BmTaskCenterModule requests: a Flowable list of activity
 * entries and a red-point cancel whose DataObject carries no typed payload.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ActivityCenterContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ActivityCenterModel implements ActivityCenterContract.Model {
    @Override
    public Flowable<DataObject<List<ActivityEntity>>> activityList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().activityList(map);
    }

    @Override
    public Flowable<DataObject> redPointCancel(Map<String, Object> map) {
        // Returns an untyped DataObject, so no payload type is checked by the compiler.
        return BmTaskCenterModule.getInstance().redPointCancel(map);
    }
}
