/*
 * Sends three account requests through the model and turns each reply into a call on the view. The
 * recharge request is an RxJava stream subscribed on the io scheduler and observed on the Android
 * main thread, while the mine and usage-record requests use Retrofit enqueue callbacks. Recharge
 * and usage-record replies always reach the view as a non-null bean whose request-success flag
 * tells success from failure, whereas the mine reply reaches the view only on status 1.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.usercenter.bean.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.mvp.contract.TransactionDetailsContract;
import com.torvenix.pellanix.mvp.model.TransactionDetailsModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionDetailsPresenter extends BasePresenter implements TransactionDetailsContract.Presenter {

    private TransactionDetailsContract.Model   mModel;
    private TransactionDetailsContract.View    mView;

    public TransactionDetailsPresenter(TransactionDetailsContract.View view) {
        this.mView = view;
        this.mModel = new TransactionDetailsModel();
    }

    @Override
    public void rechargeSucceed(Map<String, Object> map) {
        mModel.rechargeSucceed(map).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmRechargeBean>>() {
                    @Override
                    public void onNext(DataObject<BmRechargeBean> obj) {
                        // Success needs a non-null object, non-null content and status 1; the
                        // server content is then flagged as a successful request so the view can
                        // tell it from the placeholder built below.
                        if (obj != null && obj.getContent() != null && obj.getStatus() == 1) {
                            BmRechargeBean bmRechargeBean = obj.getContent();
                            bmRechargeBean.setRequestSuccess(true);
                            mView.rechargeSucceed(bmRechargeBean);
                        } else {
                            // Any other reply, such as status 0 or missing content, still reaches
                            // the view, as a fresh bean built with false.
                            BmRechargeBean bmRechargeBean = new BmRechargeBean(false);
                            mView.rechargeSucceed(bmRechargeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is reported the same way as a rejected reply, so the view
                        // gets a rechargeSucceed call in every outcome.
                        BmRechargeBean bmRechargeBean = new BmRechargeBean(false);
                        mView.rechargeSucceed(bmRechargeBean);
                    }
                });
    }

    @Override
    public void myMine(Map<String, String> map) {
        mModel.myMine(map).enqueue(new Callback<DataObject<SwitchMineBean>>() {
            @Override
            public void onResponse(Call<DataObject<SwitchMineBean>> call, Response<DataObject<SwitchMineBean>> response) {
                // When checkTokenFail returns true for the body's status and message, the callback
                // stops here and the view hears nothing.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {//判断token失效
                    return;
                }

                if (response.body() != null && response.body().getStatus() == 1) {
                    // Content is passed as it stands, so a reply with status 1 and no content
                    // gives the view null.
                    SwitchMineBean switchMineBean = response.body().getContent();
                    mView.myMine(switchMineBean);
                }
            }

            @Override
            public void onFailure(Call<DataObject<SwitchMineBean>> call, Throwable t) {
            }
        });
    }

    @Override
    public void userecords(Map<String, String> map) {

        mModel.userecords(map).enqueue(new Callback<DataObject<AtModelPageInfo<UseRecordsBean>>>() {
            @Override
            public void onResponse(Call<DataObject<AtModelPageInfo<UseRecordsBean>>> call,
                                   Response<DataObject<AtModelPageInfo<UseRecordsBean>>> response) {
                // Only a body with content and status 1 counts as success; anything else reaches
                // the view as a failed page.
                if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1) {
                    AtModelPageInfo<UseRecordsBean> modelPageInfo = response.body
                            ().getContent();
                    // Marking the page successful separates it from the empty page built with
                    // false for rejected replies and transport failures.
                    modelPageInfo.setRequestSuccess(true);
                    mView.userecords(modelPageInfo);
                } else {
                    mView.userecords(new AtModelPageInfo<UseRecordsBean>(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<AtModelPageInfo<UseRecordsBean>>> call, Throwable t) {
                mView.userecords(new AtModelPageInfo<UseRecordsBean>(false));
            }
        });
    }
}
