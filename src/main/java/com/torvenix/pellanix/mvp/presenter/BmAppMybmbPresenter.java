/*
 * Sends three requests for the card screen and turns each reply into view callbacks. The presenter
 * builds its own model and calls it. The channel and card requests use Retrofit callbacks. The
 * SyvimexPeas request is an RxJava stream subscribed on the io scheduler and observed on the
 * Android main thread. A reply counts as good only when its body exists and its status is 1. The
 * card and peas handlers also require non-null content and report every other outcome, network
 * errors included, as a failed bean or null.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.mvp.contract.BmAppMybmbContract;
import com.torvenix.pellanix.mvp.model.BmAppMybmbModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the Syvimex-coin card screen; each call forwards the parsed response to the view,
 * and only status 1 counts as success.
 */
public class BmAppMybmbPresenter extends BasePresenter implements BmAppMybmbContract.Presenter {

    private BmAppMybmbContract.Model mModel;
    private BmAppMybmbContract.View mView;

    /**
     * The model is created here instead of being passed in, so each presenter pairs the given view
     * with its own BmAppMybmbModel.
     */
    public BmAppMybmbPresenter(BmAppMybmbContract.View view){
         this.mView = view;
         this.mModel = new BmAppMybmbModel();
    }

    @Override
    public void channelSwitch(Map<String, String> params) {
        // The content list goes to the view unchecked, so it may be null or empty. A null body,
        // any status other than 1, or a failed call leads to no view callback at all.
        mModel.channelSwitch(params).enqueue(new Callback<DataObject<List<ChannelBean>>>() {
            @Override
            public void onResponse(Call<DataObject<List<ChannelBean>>> call, Response<DataObject<List<ChannelBean>>> response) {

                if (response.body() != null && response.body().getStatus() == 1){
                    List<ChannelBean> datas = response.body().getContent();
                    mView.channelSwitch(datas);
                }
            }

            @Override
            public void onFailure(Call<DataObject<List<ChannelBean>>> call, Throwable t) {

            }
        });
    }

    @Override
    public void bmbCarddateils(Map<String, String> params) {

        mModel.bmbCarddateils(params).enqueue(new Callback<DataObject<BmCardBean>>() {
            @Override
            public void onResponse(Call<DataObject<BmCardBean>> call, Response<DataObject<BmCardBean>> response) {
                // The checks run left to right, so getContent and getStatus are never read from a
                // null body. A status-1 reply with null content still takes the failure branch.
                if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1){
                    BmCardBean data = response.body().getContent();
                    // Only a bean that came from the server gets the flag set to true here. The
                    // failure paths build a new bean with false instead.
                    data.setRequestSuccess(true);
                    mView.cardDetails(data);
                }else {
                    mView.cardDetails(new BmCardBean(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<BmCardBean>> call, Throwable t) {
                // A transport error gives the view the same kind of false bean as a bad reply, so
                // every card request ends in a cardDetails call.
                mView.cardDetails(new BmCardBean(false));
            }
        });
    }

    @Override
    public void getNewSyvimexPeas() {

        // The request runs on the io scheduler and onNext and onError are delivered on the Android
        // main thread, where the view is touched.
        mModel.getNewSyvimexPeas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<SyvimexPeas>>() {
                    @Override
                    public void onNext(DataObject<SyvimexPeas> syvimexPeasDataObject) {

                        if (syvimexPeasDataObject != null &&
                                syvimexPeasDataObject.getContent() != null
                                && syvimexPeasDataObject.getStatus() == 1) {

                            mView.syvimexPeas(syvimexPeasDataObject.getContent());
                        }else {
                            // Null stands for an unusable reply here, and onError passes the same
                            // null, so the view cannot tell a bad status from a network error.
                            mView.syvimexPeas(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.syvimexPeas(null);
                    }
                });
    }
}
