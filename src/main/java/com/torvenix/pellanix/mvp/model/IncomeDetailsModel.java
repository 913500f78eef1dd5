/*
 * Supplies income details by passing the request parameter map straight to the task-center
 * module's incomeStatement request and returning its Flowable of DataObject-wrapped entity lists.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.IncomeDetailsContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class IncomeDetailsModel implements IncomeDetailsContract.Model {
    @Override
    public Flowable<DataObject<List<IncomeDetailsEntity>>> incomeStatement(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().incomeStatement(params);
    }
}
