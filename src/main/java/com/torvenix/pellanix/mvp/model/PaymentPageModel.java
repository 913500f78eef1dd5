/*
 * Payment-page model with no state of its own: each of its three methods forwards its argument to
 * the SyvimexCashFlowModule singleton and returns that module's Flowable as is, so building the
 * request data and handling results stays with the caller.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.mvp.contract.PaymentPageContract;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import io.reactivex.Flowable;

import java.util.HashMap;

public class PaymentPageModel implements PaymentPageContract.Model {
    @Override
    public Flowable<JokePayChannelBean> getChannel(HashMap<String, String> requestData) {
        return SyvimexCashFlowModule.getInstance().getChannel(requestData);
    }

    @Override
    public Flowable<JokePayResultBean> queryOrder(String orderNo) {
        // The order number goes through exactly as given; this layer does no trimming or empty
        // check.
        return SyvimexCashFlowModule.getInstance().queryOrder(orderNo);
    }

    @Override
    public Flowable<SdkPayOrderBean> bmbpayV2(HashMap<String,String> requestData) {
        return SyvimexCashFlowModule.getInstance().bmbpayV2(requestData);
    }
}
