/*
 * Supplies the recharge screen's requests: a newYear lookup from the API module, plus order number
 * creation and payment channel switches from the cash-flow module. The two Calls must be executed
 * or enqueued by the caller, while the channel switch comes back as a Flowable.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.usercenter.bean.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.PayAisleInfoBean;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.mvp.contract.BmRechargeContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class BmRechargeModel implements BmRechargeContract.Model {

    @Override
    public Call<NewYearBean> newYear() {
        return SyvimexApiModule.getInstance().newYear();
    }

    @Override
    public Call<DataObject<OrderBean>> orderNo(Map<String, String> params) {
        return SyvimexCashFlowModule.getInstance().orderNo(params);
    }

    /**
     * Takes a HashMap rather than a Map, so callers must pass that concrete type.
     */
    @Override
    public Flowable<PayAisleInfoBean> getPayChannelSwitch(HashMap<String, String> params) {
        return SyvimexCashFlowModule.getInstance().getPayChannelSwitch(params);
    }

}
