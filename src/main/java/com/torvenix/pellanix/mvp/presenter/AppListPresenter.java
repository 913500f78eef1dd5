/*
 * Asks the model whether an app can be shared and passes the raw response to the view. A request
 * error is passed on as null.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.mvp.contract.AppListContract;
import com.torvenix.pellanix.mvp.model.AppListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 游戏列表页面
 */
public class AppListPresenter implements AppListContract.Presenter {

    private AppListContract.View mView;
    private AppListContract.Model mModel;

    public AppListPresenter(AppListContract.View iView) {
        this.mView = iView;
        this.mModel = new AppListModel();

    }

    @Override
    public void shareIsApp(Map<String, Object> params) {
        mModel.shareableApp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject beanDataObject) {
                        // The response goes through unchecked, so the view must inspect its status
                        // and content itself.
                        mView.shareIsApp(beanDataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.shareIsApp(null);
                    }
                });
    }

}
