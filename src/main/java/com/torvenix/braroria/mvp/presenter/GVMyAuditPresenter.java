/*
 * Loads the user's audit list through a GVMyAuditModel it creates itself, running the request on a
 * new thread and passing the result to the view on the main thread.
 */
package com.torvenix.braroria.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.braroria.bean.GVAuditBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.mvp.contract.GVMyAuditContract;
import com.torvenix.braroria.mvp.model.GVMyAuditModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVMyAuditPresenter implements GVMyAuditContract.Presenter {
    private GVMyAuditContract.View mView;
    private GVMyAuditContract.Model mModel;
    public GVMyAuditPresenter(GVMyAuditContract.View view){
        mView = view;
        mModel = new GVMyAuditModel();
    }
    @Override
    public void getAuditBeanList(Map<String, String> params) {
        mModel.getAuditBeanList(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVAuditBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVAuditBean>> o) {
                        // Any non-null response forwards its data whatever the state, so the view
                        // may receive a failed reply's data, possibly null. A null response never
                        // reaches the view, while a network error passes null.
                        if (o != null && o.getState().equals(String.valueOf(1))){
                            mView.getAuditBeanList(o.getData());
                        } else if (o != null){
                            mView.getAuditBeanList(o.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                            mView.getAuditBeanList(null);
                    }
                });
    }
}
