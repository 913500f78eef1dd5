/*
 * Runs the payment flow for the payment screen in three steps: loading the available channels,
 * creating an order and launching payment, then checking the order's result. getChannel passes a
 * status-1 channel bean to the view and null otherwise, unless BasePresenter's checkTokenFail
 * stops handling first. bmbpayV2 creates the order and stores its number in two static fields. It
 * then builds the payment parameters from the caller's Bundle and hands them, with the chosen
 * channel, to JokePayImpl. The paymentSucc flag links the last two steps: a status-1 order
 * response sets it, and queryOrder reads and clears it.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.pellanix.data.cashflow.SdkPayOrderBean;
import com.torvenix.pellanix.mvp.contract.PaymentPageContract;
import com.torvenix.pellanix.mvp.model.PaymentPageModel;
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.PaymentPageActivity;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.present.JokePayImpl;
import com.torvenix.plugin.pay.ui.view.JokePayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class PaymentPagePresenter extends BasePresenter implements PaymentPageContract.Presenter{


    private PaymentPageContract.View mView;
    private PaymentPageContract.Model mModel;

    public PaymentPagePresenter(PaymentPageContract.View view) {
        this.mView = view;
        this.mModel = new PaymentPageModel();
    }

    @Override
    public void getChannel(HashMap<String, String> stringStringHashMap) {
        mModel.getChannel(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<JokePayChannelBean>() {
                    @Override
                    public void onNext(JokePayChannelBean jokePayChannelBean) {
                        // When checkTokenFail returns true for this status and message, the view
                        // is not called at all; every other failure reaches the view as null.
                        if (jokePayChannelBean != null && checkTokenFail(jokePayChannelBean.getStatus(),jokePayChannelBean.getMsg())){
                            return;
                        }
                        if (jokePayChannelBean != null && jokePayChannelBean.getStatus() == 1) {
                            mView.getChannel(jokePayChannelBean);
                        }else {
                            mView.getChannel(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error gives the same null as a bad status, so the view has one
                        // failure case to handle.
                        mView.getChannel(null);
                    }
                });
    }

    /**
     * Set by a status-1 bmbpayV2 response and cleared by the first queryOrder that reports
     * success. A query while it is false shows the payment-failed text even when the order's
     * payStatus is 1.
     */
    private boolean paymentSucc=false;

    @Override
    public void queryOrder(String appOrderNo) {
        mModel.queryOrder(appOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<JokePayResultBean>() {
                    @Override
                    public void onNext(JokePayResultBean payResultBean) {
                        if (payResultBean != null && payResultBean.getStatus() == 1) {
                            // Example: order created (flag true), then the query returns payStatus
                            // 1, so success is shown once and the flag is cleared. A second query
                            // of the same order then shows the failure text.
                            if (payResultBean.getContent().getPayStatus() == 1 && paymentSucc){
                                paymentSucc = false;
                                mView.showPaySuccess();
                            }else {
                                mView.showError("支付失败");
                            }

                        }else {
                            // A null response or a non-1 status is reported with the same
                            // server-error text as a stream error.
                            mView.showError("服务器异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError("服务器异常");
                    }
                });
    }

    /**
     * The Bundle is filled in place, so the caller's Bundle ends up holding the order fields as
     * well.
     */
    @Override
    public void bmbpayV2(Bundle bundle, HashMap<String, String> hashMap,  JokePayChannelBean.PayChannelBean payChannelBean, JokePayView jokePayView, Context context) {
        mModel.bmbpayV2(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<SdkPayOrderBean>() {
                    @Override
                    public void onNext(SdkPayOrderBean SdkPayOrderBean) {
                        if (SdkPayOrderBean!=null&&SdkPayOrderBean.status==1){
                            paymentSucc = true;
                            // The order number is kept where each screen's order query reads it.
                            BmRechargeActivity.PayOrderNo = PaymentPageActivity.PayOrderNo = SdkPayOrderBean.content.orderNo;
                            bundle.putString("appOrderNo", SdkPayOrderBean.content.orderNo);//订单编号
                            bundle.putString("notifyUrl", SdkPayOrderBean.content.notifyUrl);//异步回调地址
                            bundle.putString("attach", String.valueOf(SdkPayOrderBean.content.attach));
                            // Uses the cached nickname, or the user name when the nickname is null
                            // or empty.
                            bundle.putString("roleName", TextUtils.isEmpty(SystemUserCache.getSystemUserCache().nikeName) ? SystemUserCache.getSystemUserCache().userName : SystemUserCache.getSystemUserCache().nikeName);//角色名
                            bundle.putString("appId", SdkPayOrderBean.content.appId);//应用程序id
                            bundle.putString("signature", SdkPayOrderBean.content.signature);//签名
                            bundle.putString("totalAmount", String.valueOf(SdkPayOrderBean.content.amount));//金额

                            HashMap<String, String> stringHashMap=new HashMap<>();

                            // Every key in the Bundle is copied, including any the caller put
                            // there earlier. Bundle.getString returns null for a value that is not
                            // a String.
                            for (String key:bundle.keySet()){
                                stringHashMap.put(key, bundle.getString(key));
                            }

                            // Added after the copy, so it replaces any packageName value taken
                            // from the Bundle.
                            stringHashMap.put("packageName", AppVersionUtil.getAppProcessName(context));
                            JokePayImpl.selH5OrAppByCF(payChannelBean,stringHashMap,jokePayView,context);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to MySubscriber's own handling; this method makes no
                        // view call on failure.
                        super.onError(e);
                    }
                });
    }
}
