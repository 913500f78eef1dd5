/*
 * Fetches a user's data and changes a follow or block relation, forwarding each result to the
 * view. Callers build the full parameter map themselves. The presenter adds nothing to it, runs
 * the model call on a new thread and observes on the Android main thread.
 */
package com.torvenix.braroria.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVUserBean;
import com.torvenix.braroria.mvp.contract.GVUserContract;
import com.torvenix.braroria.mvp.model.GVUserModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GVUserPresenter implements GVUserContract.Presenter {

    private GVUserContract.View mView;
    private GVUserContract.Model mModel;

    public GVUserPresenter(GVUserContract.View view) {
        this.mView = view;
        mModel = new GVUserModel();
    }

    /**
     * 获取数据
     */
    @Override
    public void getUserData(Map<String, String> params) {
        // The view receives the user bean only when the state string is "1"; any other state, and
        // any transport error, reports null.
        mModel.getUserData(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVUserBean>>() {

                    @Override
                    public void onNext(GVDataObject<GVUserBean> dataObject) {
                        boolean hasData = dataObject != null;
                        if (hasData & dataObject.getState().equals(String.valueOf(1))) {
                            GVUserBean userBean = dataObject.getData();
                            mView.getUserData(userBean);
                        } else {
                            mView.getUserData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getUserData(null);
                    }
                });
    }

    /**
     * 用户管理操作 关注拉黑
     */
    @Override
    public void alterAttention(Map<String, String> params) {
        mModel.alterAttention(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject dataObject) {
                        // The whole response object goes to the view whatever its state, so the
                        // view decides success. A null response triggers no call, while a
                        // transport error calls the view with null.
                        if (dataObject != null) {
                            mView.alterAttention(dataObject);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.alterAttention(null);
                    }
                });
    }
}
