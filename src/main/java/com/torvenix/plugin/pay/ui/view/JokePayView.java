package com.torvenix.plugin.pay.ui.view;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;

public interface JokePayView extends BaseView {
    /**
     * 显示支付渠道
     * @param result
     */
    public void showPayChannel(JokePayChannelBean result);

    /**
     * 显示关闭界面
     * @param mssage
     */
    public void onFilish(String mssage);

    /**
     * 显示订单信息 可以把订单号返回
     * @param orderId
     * @param result
     */
    public void showOrderInfo(String orderId, JokeOrderInfoBean result);

    /**
     * 显示支付结果
     * @param result
     */
    public void showPayResult(JokePayResultBean result);


}
