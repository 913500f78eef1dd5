/*
 * Stateless share model that forwards the parameter map to BmTaskCenterModule's getShareInfo and
 * returns its Flowable unchanged; MODStartUpModel repeats the same forwarding.
 */
package com.fennonor.home.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.fennonor.home.mvp.contract.MODShareContract;

import io.reactivex.Flowable;

import java.util.Map;

public class MODShareModel implements MODShareContract.Model{

    @Override
    public Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> parms) {
        return BmTaskCenterModule.getInstance().getShareInfo(parms);
    }
}
