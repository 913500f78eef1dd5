/*
 * Reads new-user welfare reward info and submits a welfare claim, both through BmTaskCenterModule
 * with the map passed as given. The claim returns a raw DataObject, so any payload reaches the
 * caller untyped.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.bean.BmNewUserWelfare;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.NewerWelfareContract;

import io.reactivex.Flowable;

import java.util.Map;

public class NewerWelfareModel implements NewerWelfareContract.Model {
    @Override
    public Flowable<DataObject<BmNewUserWelfare>> rewardInfo(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().rewardInfo(maps);
    }

    @Override
    public Flowable<DataObject> receiveWelfare(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().receiveWelfare(maps);
    }
}
