/*
 * Fetches card voucher data for the contract's Model by forwarding the request to the cash-flow
 * module.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.mvp.contract.BmCanUsedContract;

import java.util.Map;

import retrofit2.Call;

public class BmCanUsedModel implements BmCanUsedContract.Model {

    @Override
    public Call<DataObject<CardWrapBean>> cardVoucher(Map<String, String> params) {
        // The Retrofit Call comes back unstarted; the caller must execute or enqueue it, and each
        // Call can run only once.
        return SyvimexCashFlowModule.getInstance().cardVoucher(params);
    }

}
