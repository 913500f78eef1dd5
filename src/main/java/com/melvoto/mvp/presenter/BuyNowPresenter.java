/*
 * Drives the buy-now screen. Each method sends one request through the BuyNowContract model on an
 * IO thread, switches back to the Android main thread, and reports the result either to the view
 * or as a toast. A status of 1 in a response counts as success, and most handlers first ask
 * checkTokenFail, so a token failure ends handling early. The paymentSucc flag links bmbpayV2 and
 * queryOrder: bmbpayV2 sets it once a payment order is created, and queryOrder reports success
 * only while it is set and then clears it. As a result, each created order can yield at most one
 * success report. bmbpayV2 also writes the returned order numbers into static fields on
 * BuyNowActivity, where other code can read them.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.contract.BuyNowContract;
import com.melvoto.mvp.model.BuyNowModel;
import com.melvoto.mvp.view.activity.BuyNowActivity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.present.JokePayImpl;
import com.torvenix.plugin.pay.ui.view.JokePayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BuyNowPresenter extends BasePresenter implements BuyNowContract.Presenter {
    private Context mContext;
    private BuyNowContract.View mView;
    private BuyNowContract.Model mModel;
    /**
     * Starts false, so a queryOrder made before any payment order exists never reports success.
     * bmbpayV2 sets it to true, and queryOrder clears it after a success report.
     */
    private boolean paymentSucc = false;

    /**
     * Builds its own BuyNowModel, so the caller supplies only the context and the view.
     */
    public BuyNowPresenter(Context context, BuyNowContract.View mView) {
        this.mView = mView;
        this.mModel = new BuyNowModel();
        mContext = context;
    }

    @Override
    public void goodsBuy(String keyId) {
        // Sends the item key with the tracking id from CheckVersionUtil. The view is called on
        // every path: it gets the order number on success, and an empty string on an error, a
        // token failure or a non-1 status. The view can therefore treat an empty string as "no
        // order".
        mModel.goodsBuy(keyId, CheckVersionUtil.getTjId(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<ApplyBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The toast separates a missing network from any other failure. Both cases
                        // end by passing an empty order number to the view.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(mContext, "请检查网络设置");
                        } else {
                            BMToast.show(mContext, "支付失败，请稍后重试");
                        }
                        mView.goodsBuy("");
                    }

                    @Override
                    public void onNext(AtDataObject<ApplyBean> object) {
                        // A token failure is reported as a login prompt plus an empty order
                        // number, and handling returns before the status check runs.
                        if (object != null && checkTokenFail(object.getStatus(), object.getMsg())) {
                            BMToast.show(mContext, "支付失败，请先登录");
                            mView.goodsBuy("");
                            return;
                        }
                        // Status 1 means the order was created, and its number is read from the
                        // ApplyBean content.
                        if (object.getStatus() == 1) {
                            mView.goodsBuy(object.getContent().getOrderNo());
                        } else {
                            mView.goodsBuy("");
                            BMToast.show(mContext, object.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取支付渠道
     */
    @Override
    public void getChannel(HashMap<String, String> hashMap) {
        // Passes the caller's map to the model unchanged. The view gets the channel bean only for
        // status 1. It gets null for any other status, a null body or an error. A token failure
        // returns without calling the view at all.
        mModel.getChannel(hashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<JokePayChannelBean>() {
                    @Override
                    public void onNext(JokePayChannelBean jokePayChannelBean) {
                        if (jokePayChannelBean != null && checkTokenFail(jokePayChannelBean.getStatus(), jokePayChannelBean.getMsg())) {
                            return;
                        }
                        if (jokePayChannelBean != null && jokePayChannelBean.getStatus() == 1) {
                            mView.getChannel(jokePayChannelBean);
                        } else {
                            mView.getChannel(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getChannel(null);
                    }
                });
    }

    /**
     * 查询订单状态
     */
    @Override
    public void queryOrder(String payOrderNo) {
        mModel.queryOrder(payOrderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtPayResultBean>() {
                    @Override
                    public void onNext(AtPayResultBean atPayResultBean) {
                        if (atPayResultBean != null && checkTokenFail(atPayResultBean.getStatus(), atPayResultBean.getMsg())) {
                            return;
                        }
                        // Success needs three things: a request status of 1, a pay status of 1,
                        // and paymentSucc still set. For example, a second query after a success
                        // sees paymentSucc as false and shows 支付失败, even if the server again
                        // reports the order as paid.
                        if (atPayResultBean != null && atPayResultBean.getStatus() == 1) {
                            if (atPayResultBean.getContent().getPayStatus() == 1 && paymentSucc) {
                                paymentSucc = false;
                                mView.showPaySuccess();
                            } else {
                                mView.showError("支付失败");
                            }
                        } else {
                            // A non-1 request status shows the server's own message instead of a
                            // fixed text.
                            mView.showError(atPayResultBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every request error, whatever its cause, shows the same server-exception
                        // text.
                        mView.showError("服务器异常");
                    }
                });
    }

    @Override
    public void bmbpayV2(final Bundle bundle, HashMap<String, String> map,
                         final JokePayChannelBean.PayChannelBean mPayChannelBean,
                         final JokePayView mJokePayImpl, final Context context) {
        // Creates a payment order from map. On status 1 it fills the caller's bundle with the
        // order fields, copies every bundle entry into a string map, adds the package name, and
        // hands the map to JokePayImpl.selH5OrAppByCF with the chosen channel and pay view. A
        // non-1 status only shows the message. Errors go only to the base subscriber.
        mModel.bmbpayV2(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtSdkPayOrderBean>() {
                    @Override
                    public void onNext(AtSdkPayOrderBean jokePayOrderBean) {
                        if (jokePayOrderBean != null && jokePayOrderBean.status == 1) {
                            // This is set before the payment is launched so that the later
                            // queryOrder accepts a paid status.
                            paymentSucc = true;
                            // 上面是自己的订单号 下面是支付订单号
                            BuyNowActivity.PayOrderNo = jokePayOrderBean.content.orderNo;
                            BuyNowActivity.bmbOrderNo = jokePayOrderBean.content.bmbOrderNo;
                            bundle.putString("appOrderNo", jokePayOrderBean.content.orderNo);
                            bundle.putString("notifyUrl", jokePayOrderBean.content.notifyUrl);
                            // attach and amount are stored as strings because the copy loop below
                            // reads every value back with getString.
                            bundle.putString("attach", String.valueOf(jokePayOrderBean.content.attach));
                            // roleName uses nikeName, falling back to userName when nikeName is
                            // null or empty.
                            bundle.putString("roleName", TextUtils.isEmpty(SystemUserCache.getSystemUserCache().nikeName) ? SystemUserCache.getSystemUserCache().userName : SystemUserCache.getSystemUserCache().nikeName);
                            bundle.putString("appId", jokePayOrderBean.content.appId);
                            bundle.putString("signature", jokePayOrderBean.content.signature);
                            bundle.putString("totalAmount", String.valueOf(jokePayOrderBean.content.amount));
                            HashMap<String, String> hashMap = new HashMap<>();
                            // Each value is read with Bundle.getString, which returns null for a
                            // non-string entry. Any such entry in the incoming bundle is copied as
                            // null.
                            for (String key : bundle.keySet()) {
                                hashMap.put(key, bundle.getString(key));
                            }
                            // packageName is added after the copy, so it replaces any bundle entry
                            // with the same key.
                            hashMap.put("packageName", CheckVersionUtil.getAppProcessName(context));
                            JokePayImpl.selH5OrAppByCF(mPayChannelBean
                                    , hashMap, mJokePayImpl, context);
                        } else {
                            BMToast.show(mContext, jokePayOrderBean.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getBmBiAccount() {
        // The view gets the account content on status 1 and null in every other case: token
        // failure, non-1 status or error. Token failure and non-1 status also toast the server's
        // message.
        mModel.getBmBiAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<BmBiAccoutBean>>() {

                    @Override
                    public void onNext(AtDataObject<BmBiAccoutBean> object) {
                        if (object != null && checkTokenFail(object.getStatus(), object.getMsg())) {
                            BMToast.show(mContext, object.getMsg());
                            mView.getBmBiAccount(null);
                            return;
                        }
                        if (object.getStatus() == 1) {
                            mView.getBmBiAccount(object.getContent());
                        } else {
                            BMToast.show(mContext, object.getMsg());
                            mView.getBmBiAccount(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.getBmBiAccount(null);
                    }
                });
    }

    @Override
    public void grantBmd(Map<String, Object> map) {
        // Nothing reaches the view from this request. Only a non-null body with a non-1 status
        // produces a toast, and errors go to the base subscriber.
        mModel.grantBmd(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject>() {

                    @Override
                    public void onNext(AtDataObject object) {
                        if (object != null) {
                            if (object.getStatus() != 1) {//不成功情况
                                BMToast.show(mContext, object.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 请求详情数据
     */
    @Override
    public void getShopDetails(String id) {
        // Sends platformId 1 and productId 4 along with the tracking id and item id, and always
        // requests the "sale" path.
        Map<String, Object> param = new HashMap<>();
        param.put("platformId", 1);
        param.put("productId", 4);
        param.put("statisticsNo", CheckVersionUtil.getTjId(mContext));
        param.put("id", id);
        mModel.getShopDetails("sale", param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<CommodityBean>>() {
                    @Override
                    public void onNext(AtDataObject<CommodityBean> object) {
                        if (object != null && checkTokenFail(object.getStatus(), object.getMsg())) {
                            return;
                        }
                        // Details reach the view only for status 1 with non-null content and goods
                        // details. A status-1 response missing either one is dropped without any
                        // message.
                        if (object != null && mView != null) {
                            if (object.getStatus() == 1) {
                                if (object.getContent() != null && object.getContent().getGoodsDetails() != null) {
                                    mView.showShopDetails(object.getContent());
                                }
                            } else {
                                BMToast.show(mContext, object.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors only toast, choosing the network text when no network is
                        // available.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.show(mContext, "请检查网络设置");
                        } else {
                            BMToast.show(mContext, "服务器异常");
                        }
                    }
                });
    }
}
