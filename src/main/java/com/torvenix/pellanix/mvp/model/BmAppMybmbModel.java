/*
 * Three SyvimexCashFlowModule requests: a channel list and one card's details as Retrofit Calls
 * built from string maps, and a SyvimexPeas read as a Flowable.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.mvp.contract.BmAppMybmbContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Cash-flow model for the user's BMB balance and cards, backed by SyvimexCashFlowModule.
 */
public class BmAppMybmbModel implements BmAppMybmbContract.Model{
    @Override
    public Call<DataObject<List<ChannelBean>>> channelSwitch(Map<String, String> params) {
        // Nothing is sent until the caller executes or enqueues the returned Call.
        return SyvimexCashFlowModule.getInstance().channelSwitch(params);
    }

    @Override
    public Call<DataObject<BmCardBean>> bmbCarddateils(Map<String, String> params) {
        return SyvimexCashFlowModule.getInstance().bmbCarddateils(params);
    }

    /**
     * Takes no parameters and calls the module's getUserExtend, so the method name here differs
     * from the module method it uses.
     */
    @Override
    public Flowable<DataObject<SyvimexPeas>> getNewSyvimexPeas() {
        return SyvimexCashFlowModule.getInstance().getUserExtend();
    }
}
