/*
 * Declares roles for fetching an account statement from one request map. The Model yields the
 * IncomeDetailsEntity list wrapped in DataObject inside a Flowable, and the View takes the bare
 * list.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface IncomeDetailsContract {

    interface Model {
        /*
         * 账目明细
         * */
        Flowable<DataObject<List<IncomeDetailsEntity>>> incomeStatement(Map<String, Object> reqParams);
    }

    interface View {

        void incomeStatement(List<IncomeDetailsEntity> incomeDetailsEntity);

    }

    interface Presenter {
        void incomeStatement(Map<String, Object> reqParams);
    }
}
