/*
 * Presenter for the recharge screen. Each method sends one request through the model built in the
 * constructor and passes the parsed result to the view given at construction. newYear and orderNo
 * use Retrofit Call.enqueue callbacks. getPayChannelSwitch subscribes to an RxJava stream on the
 * IO scheduler and delivers its result on the Android main thread. A response counts as successful
 * only when its body is non-null and its status field equals 1.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.usercenter.bean.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.PayAisleInfoBean;
import com.torvenix.pellanix.mvp.contract.BmRechargeContract;
import com.torvenix.pellanix.mvp.model.BmRechargeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 充值中心
 */
public class BmRechargePresenter extends BasePresenter implements BmRechargeContract.Presenter {


    /**
     * The view is set once in the constructor, and every callback below reports to it.
     */
    private BmRechargeContract.View mView;
    private BmRechargeContract.Model mModel;

    public BmRechargePresenter(BmRechargeContract.View view) {

        mView = view;
        // The model is created here rather than passed in, so each presenter owns its own
        // BmRechargeModel.
        mModel = new BmRechargeModel();
    }

    /**
     * 充值中心banner和saveflow
     */
    @Override
    public void newYear() {

        mModel.newYear().enqueue(new Callback<NewYearBean>() {
            @Override
            public void onResponse(Call<NewYearBean> call, Response<NewYearBean> response) {

                NewYearBean newYearBean = response.body();
                // On status 1 the server's bean is flagged as a successful request and passed on.
                // A null body or any other status sends a fresh NewYearBean(false), so the view
                // always receives a bean it can test.
                if (response.body() != null && response.body().getStatus() == 1) {
                    newYearBean.setRequestSuccess(true);
                    mView.newYearBean(newYearBean);
                } else {
                    mView.newYearBean(new NewYearBean(false));
                }
            }

            @Override
            public void onFailure(Call<NewYearBean> call, Throwable t) {
                // Network or conversion failures reach the view the same way as a bad status, as a
                // bean built with false.
                mView.newYearBean(new NewYearBean(false));
            }
        });

    }

    /**
     * 充值生成订单号
     *
     * @param params
     */
    @Override
    public void orderNo(Map<String, String> params) {

        mModel.orderNo(params).enqueue(new Callback<DataObject<OrderBean>>() {
            @Override
            public void onResponse(Call<DataObject<OrderBean>> call, Response<DataObject<OrderBean>> response) {

                // A callback is made only for a non-null body with status 1, and the content
                // OrderBean is forwarded as is.
                if (response.body() != null && response.body().getStatus() == 1) {

                    OrderBean orderBean = response.body().getContent();
                    mView.orderNoBean(orderBean);
                }
            }

            @Override
            public void onFailure(Call<DataObject<OrderBean>> call, Throwable t) {

            }
        });
    }

    /**
     * 获取充值中心所有渠道
     *
     * @param map
     */
    @Override
    public void getPayChannelSwitch(HashMap<String, String> map) {

        // The request runs on Schedulers.io() and its result is observed on the Android main
        // thread, so the view callback can touch the UI.
        mModel.getPayChannelSwitch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new MySubscriber<PayAisleInfoBean>() {
                            @Override
                            public void onNext(PayAisleInfoBean payAisleInfoBean) {

                                // Only a non-null info bean with status 1 reaches the view; any
                                // other result makes no view call.
                                if (payAisleInfoBean != null && payAisleInfoBean.getStatus() == 1) {
                                    mView.getPayChannelSwitch(payAisleInfoBean);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                            }
                        });
    }
}
