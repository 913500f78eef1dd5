/*
 * Fetches share information for an MVP view through its model, running the request on the IO
 * scheduler and delivering the result on the Android main thread. The view gets a BmShareInfo only
 * when the status is 1 and content is present. A bad status, missing content or an error all pass
 * null.
 */
package com.fennonor.home.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.fennonor.home.mvp.contract.MODShareContract;
import com.fennonor.home.mvp.model.MODShareModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MODSharePresenter extends BasePresenter implements MODShareContract.Presenter {

    private MODShareContract.Model mModel;
    private MODShareContract.View mView;

    public MODSharePresenter(MODShareContract.View mView) {
        this.mView = mView;
        this.mModel = new MODShareModel();
    }

    @Override
    public void getShareInfo(Map<String, Object> param) {
        mModel.getShareInfo(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmShareInfo>>() {
                    @Override
                    public void onNext(DataObject<BmShareInfo> value) {
                        if (null != value && null != value.getContent() && value.getStatus() == 1) {
                            mView.getShareInfo(value.getContent());
                        } else {
                            mView.getShareInfo(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors are folded into the same null result as a rejected response, so
                        // the view cannot tell the two apart.
                        mView.getShareInfo(null);
                    }
                });
    }
}
