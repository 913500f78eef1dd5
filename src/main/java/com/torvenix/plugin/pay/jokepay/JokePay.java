/*
 * Common entry point that each payment channel implements to start paying for an order.
 */
package com.torvenix.plugin.pay.jokepay;

import android.content.Context;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;

public interface JokePay {

    void pay(Context mContext, JokeOrderInfoBean orderInfoBean);
}
