/*
 * Fetches a fans list and sends an alterAttention request through the model, observing each result
 * on the main thread. Both methods pass a null result to the view when the request fails in
 * transport. Both pass any non-null response along, whatever its state. A null response produces
 * no view call at all.
 */
package com.torvenix.braroria.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFansBean;
import com.torvenix.braroria.mvp.contract.GVMyFansContract;
import com.torvenix.braroria.mvp.model.GVFansModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVFansPresenter implements GVMyFansContract.Presenter {

    private GVMyFansContract.Model mModel;
    private GVMyFansContract.View mView;

    public GVFansPresenter(GVMyFansContract.View view) {
        mView = view;
        mModel = new GVFansModel();
    }

    @Override
    public void getFansBeanList(Map<String, String> params) {
        mModel.getFansBeanList(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVFansBean>>>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.getFansBeanList(null);
                    }

                    @Override
                    public void onNext(GVDataObject<List<GVFansBean>> responseDataObject) {
                        // Both branches pass getData(), so any non-null response reaches the view,
                        // even one whose state is not "1". Only a null response is dropped.
                        if (responseDataObject != null && responseDataObject.getState().equals(String.valueOf(1))) {
                            mView.getFansBeanList(responseDataObject.getData());
                        } else if (responseDataObject != null) {
                            mView.getFansBeanList(responseDataObject.getData());
                        }
                    }
                });
    }

    @Override
    public void alterAttention(Map<String, String> params) {
        mModel.alterAttention(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onError(Throwable e) {
                        mView.alterAttention(null);
                    }

                    @Override
                    public void onNext(GVDataObject result) {
                        // A null response makes no view call, unlike onError, which passes null
                        // explicitly.
                        if (result != null)
                            mView.alterAttention(result);
                    }
                });
    }
}
