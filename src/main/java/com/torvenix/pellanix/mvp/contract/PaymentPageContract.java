/*
 * Runs a payment page that loads channels, places an order and queries its result. getChannel
 * yields a JokePayChannelBean for the View, bmbpayV2 creates an SdkPayOrderBean, and queryOrder
 * looks up a JokePayResultBean by tag. Parameters are HashMap of String to String rather than Map.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;
import android.os.Bundle;

import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.view.JokePayView;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface PaymentPageContract {

    public interface View {

        void getChannel(JokePayChannelBean data);

        void showError(String message);

        void showPaySuccess();
    }

    public interface Model {

        Flowable<JokePayChannelBean> getChannel(HashMap<String, String> parms);

        Flowable<SdkPayOrderBean> bmbpayV2(HashMap<String, String> parms);

        /**
         * The view declares no callback taking JokePayResultBean, only showPaySuccess and showError.
         */
        Flowable<JokePayResultBean> queryOrder(String tag);
    }

    public interface Presenter {
        void getChannel(HashMap<String, String> parms);

        /**
         * Takes the chosen PayChannelBean, a JokePayView, a Bundle and a Context beside the order
         * map; the Model's bmbpayV2 takes only the map.
         */
        void bmbpayV2(Bundle mbundle, HashMap<String, String> parms, JokePayChannelBean.PayChannelBean payChannelBean, JokePayView view, Context context);

        void queryOrder(String tag);

    }
}
