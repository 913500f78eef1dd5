/*
 * Feeds the rebate-record screen from BmTaskCenterModule with two calls: the record list as a
 * Flowable and a single config value as an Observable.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RebateApplyRecordContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class RebateApplyRecordModel implements RebateApplyRecordContract.Model {

    @Override
    public Flowable<RebateApplyRecordBean> getRebateRecordData(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getRebateRecordData(params);
    }

    @Override
    public Observable<DataObject<CommonSingleConfig>> getCustomerService(String key) {
        // The key goes to the generic getCommonSingleConfig lookup unchanged; this model adds no
        // key of its own, so the caller must pass the right one.
        return BmTaskCenterModule.getInstance().getCommonSingleConfig(key);
    }
}
