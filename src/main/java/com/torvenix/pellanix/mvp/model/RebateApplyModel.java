/*
 * Loads rebate-application data by forwarding the params map to BmTaskCenterModule and returning
 * its Flowable of RebateApplyBean unchanged.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RebateApplyContract;

import io.reactivex.Flowable;

import java.util.Map;

public class RebateApplyModel implements RebateApplyContract.Model{
    @Override
    public Flowable<RebateApplyBean> getRebateApplyData(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getRebateApplyData(params);
    }
}
