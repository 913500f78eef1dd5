/*
 * Serves the transaction details contract with three network calls spread over two singletons. The
 * recharge submission returns a Flowable. The mine lookup and the use-record page come back as
 * Retrofit Call objects, which send nothing until the caller runs execute or enqueue, and each can
 * run only once.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.usercenter.bean.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.mvp.contract.TransactionDetailsContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

/**
 * 网络模块
 */

public class TransactionDetailsModel implements TransactionDetailsContract.Model {
    /**
     * 充值的提交接口
     */
    @Override
    public Flowable<DataObject<BmRechargeBean>> rechargeSucceed(Map<String, Object> params) {
        return SyvimexApiModule.getInstance().rechargeSucceed(params);
    }

    /**
     * 交易中心的接口
     */
    @Override
    public Call<DataObject<SwitchMineBean>> myMine(Map<String, String> params) {
        return SyvimexApiModule.getInstance().myMine(params);
    }

    /**
     * 使用记录
     */
    @Override
    public Call<DataObject<AtModelPageInfo<UseRecordsBean>>> userecords(Map<String, String> params) {
        // This call goes through SyvimexCashFlowModule, not SyvimexApiModule like the other two
        // methods.
        return SyvimexCashFlowModule.getInstance().userecords(params);
    }
}
