/*
 * Provides two paged lists from SyvimexCashFlowModule: bills and flowing records. Each is wrapped
 * in AtModelPageInfo inside DataObject and returned as an unsent Retrofit Call. Both methods take
 * String-valued maps, so the caller must turn numeric paging values into strings.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.mvp.contract.MyBillContract;

import java.util.Map;

import retrofit2.Call;

public class MyBillModel implements MyBillContract.Model {
    @Override
    public Call<DataObject<AtModelPageInfo<BillBean>>> billList(Map<String, String> params) {
        return SyvimexCashFlowModule.getInstance().billList(params);
    }

    @Override
    public Call<DataObject<AtModelPageInfo<FlowingInfo>>> flowingList(Map<String, String> params) {
        return SyvimexCashFlowModule.getInstance().flowingList(params);
    }
}
