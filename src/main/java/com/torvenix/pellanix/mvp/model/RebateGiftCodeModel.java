/*
 * Fetches rebate gift codes as an Observable of RebateGiftCodeBean lists wrapped in DataObject,
 * forwarding the params map to BmTaskCenterModule without change.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RebateGiftCodeContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RebateGiftCodeModel implements RebateGiftCodeContract.Model {
    @Override
    public Observable<DataObject<List<RebateGiftCodeBean>>> getRebateGiftCodeData(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getRebateGiftCodeData(params);
    }
}
