/*
 * Model for real-name checks that draws on two modules: sending the SMS goes through
 * BmTaskCenterModule as a retrofit2 Call, while verification and the ID-number lookup go through
 * SyvimexNewLoginModule as Flowables.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RealNameContract;

import io.reactivex.Flowable;

import java.util.Map;

public class RealNameModel implements RealNameContract.Model {
  
    @Override
    public retrofit2.Call<DataObject> send2Mobile(Map<String,Object> params) {
        // A retrofit2 Call does nothing until the caller executes or enqueues it, and a single
        // Call may run only once.
        return BmTaskCenterModule.getInstance().send2Mobile(params);
    }

    @Override
    public Flowable<DataObject> realName(Map<String,Object> params) {
        return SyvimexNewLoginModule.getInstance().realName(params);
    }

    @Override
    public Flowable<DataObject<BmUserIDInfo>> getIDCardNumber(Map<String,Object> params) {
        return SyvimexNewLoginModule.getInstance().getIDCardNumber(params);
    }
}
