/*
 * Runs an Alipay SDK payment for an order and reports the outcome to an AliPayResult listener. pay
 * starts a worker thread that calls PayTask.payV2 with the order string and posts the returned map
 * to mHandler. mHandler wraps the map in a PayResult and passes it to aliCallBack.
 */
package com.torvenix.plugin.pay.jokepay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;

import java.util.Map;

public class JokeAliPay implements JokePay {

    public static final int SDK_PAY_FLAG = 1;
    /**
     * Bound to the looper of the thread that constructs this object, so results are delivered on
     * that thread; msg.what is not checked.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            if (aliCallBack != null) {
                aliCallBack.aliPayResult(payResult);
            }
        }
    };
    public AliPayResult aliCallBack;

    public JokeAliPay(AliPayResult aliPayResult) {
        this.aliCallBack = aliPayResult;
    }

    @Override
    public void pay(final Context mContext, final JokeOrderInfoBean orderInfoBean) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The context must be an Activity or this cast throws; payV2 blocks until the
                // Alipay flow returns, which is why it runs on its own thread.
                PayTask alipay = new PayTask((Activity) mContext);
                Map<String, String> result = alipay.payV2(orderInfoBean.getContent().getOrderInfo(), true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public interface AliPayResult {

        void aliPayResult(PayResult payResult);

    }

}
