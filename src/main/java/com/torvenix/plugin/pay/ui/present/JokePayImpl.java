package com.torvenix.plugin.pay.ui.present;

import android.content.Context;

import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.c.HttpCallback;
import com.torvenix.plugin.pay.c.b.PayApi;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.plugin.pay.ui.view.JokePayView;
import com.torvenix.plugin.pay.utils.RequestSigner;

import java.util.HashMap;

/**
 * The pay screens' presenter: fetches the channels, places the unified order for the chosen channel
 * and hands it to the view to pay, and queries the order's result.
 */
public class JokePayImpl {

    public Context mContext;
    public JokePayView mView;

    public JokePayImpl(Context context, JokePayView view) {
        this.mContext = context;
        this.mView = view;
    }

    public void getPayChannel(String appId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("sign", RequestSigner.signParams(params));
        mView.showLoading();
        PayApi.getPayChannels(params, new HttpCallback<JokePayChannelBean>() {
            @Override
            public void onSuccess(JokePayChannelBean response) {
                mView.hideLoading();
                if (response.getStatus() == 1) {
                    mView.showPayChannel(response);
                } else {
                    mView.onFilish(response.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                mView.hideLoading();
                mView.onFilish("服务器异常");
            }
        });
    }

    public void selH5OrApp(JokePayChannelBean.PayChannelBean channel, HashMap<String, String> params) {
        selH5OrAppByCF(channel, params, mView, mContext);
    }

    /**
     * Places the unified order for the channel; the order's number is kept for the result query and
     * the view pays it the way its pay type names.
     */
    public static void selH5OrAppByCF(JokePayChannelBean.PayChannelBean channel, HashMap<String, String> params,
                                      final JokePayView view, Context context) {
        params.put("paymentMode", channel.getPaymentMode());
        params.put("sign", RequestSigner.signParams(params));
        view.showLoading();
        PayApi.createOrder(params, new HttpCallback<JokeOrderInfoBean>() {
            @Override
            public void onSuccess(JokeOrderInfoBean response) {
                view.hideLoading();
                if (response.getStatus() == 1 && response.getContent() != null) {
                    JokePlugin.JokeOrderNo = response.getContent().getOrderNo();
                    JokePlugin.Identification = response.getContent().getIdentification();
                    view.showOrderInfo(response.getContent().getPayType(), response);
                } else {
                    view.showError(response.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                view.hideLoading();
                view.showError("服务器异常");
            }
        });
    }

    public void queryPayResult(String orderNo, String identification) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("identification", identification);
        params.put("sign", RequestSigner.signParams(params));
        PayApi.queryOrder(params, new HttpCallback<JokePayResultBean>() {
            @Override
            public void onSuccess(JokePayResultBean response) {
                mView.showPayResult(response);
            }

            @Override
            public void onError(String message) {
                mView.showPayResult(null);
            }
        });
    }
}
