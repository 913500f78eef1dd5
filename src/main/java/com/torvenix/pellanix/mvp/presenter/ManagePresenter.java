/*
 * Runs the single manage request through a ManageModel on the IO scheduler and hands the
 * PageSwitchBean to the ManageContract.View on the main thread when the status is 1. Other
 * statuses give no callback, and errors go to MySubscriber's own handling.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.mvp.contract.ManageContract;
import com.torvenix.pellanix.mvp.model.ManageModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ManagePresenter extends BasePresenter implements ManageContract.Presenter {

    private ManageContract.View mView;
    private ManageContract.Model mModel;

    /**
     * The model is created here, so the view is the only dependency supplied.
     */
    public ManagePresenter(ManageContract.View view) {
        this.mView = view;
        mModel = new ManageModel();
    }

    @Override
    public void manage(Map<String, Object> params) {
        mModel.manage(params)
                .subscribeOn(Schedulers.io())//网络请求事件执行在IO线程
                .observeOn(AndroidSchedulers.mainThread()
                ).subscribe(new MySubscriber<DataObject<PageSwitchBean>>() {
            @Override
            public void onNext(DataObject<PageSwitchBean> data) {
                // The content is read without a null check on the wrapper, and a non-1 status ends
                // silently.
                if (data.getContent() != null && data.getStatus() == 1) {
                    mView.manage(data.getContent());
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
