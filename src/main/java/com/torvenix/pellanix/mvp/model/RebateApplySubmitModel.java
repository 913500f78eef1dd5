/*
 * Rebate submission model with four stateless calls to BmTaskCenterModule, each taking the
 * caller's params map. Two fetch game info, one for a new application and one for an existing
 * record, as different bean types, and two submit, for a first application or a resubmission, both
 * yielding a Message.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RebateApplySubmitContract;

import io.reactivex.Flowable;

import java.util.Map;

public class RebateApplySubmitModel implements RebateApplySubmitContract.Model {
    @Override
    public Flowable<RebateApplyGameInfosBean> getRebateApplyGameInfo(Map<String, Object> params) {
        // The apply side returns RebateApplyGameInfosBean and the record side
        // RebateRecordGameInfosBean, so code reading the results must not treat the two as the
        // same type.
        return BmTaskCenterModule.getInstance().getRebateApplyGameInfo(params);
    }

    @Override
    public Flowable<RebateRecordGameInfosBean> getRebateRecordGameInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getRebateRecordGameInfo(params);
    }

    @Override
    public Flowable<Message> requestApplySubmit(Map<String, Object> params) {
        // A first submission and a resubmission share the map shape and result type; only the
        // module method they reach differs.
        return BmTaskCenterModule.getInstance().requestApplySubmit(params);
    }

    @Override
    public Flowable<Message> requestReApplySubmit(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().requestReApplySubmit(params);
    }
}
