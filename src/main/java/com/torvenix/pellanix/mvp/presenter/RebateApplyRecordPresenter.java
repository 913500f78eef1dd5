/*
 * Loads pages of rebate application records and one customer-service config entry on the io
 * scheduler, then handles the results on the main thread. getRebateRecordData reads the "pageNum"
 * entry of the same params map it sends. On the first page that value drives the empty and error
 * screens; on later pages it drives load-more end and failure. A response whose status is not 1
 * goes through the same error handler as a network failure. The view reference may be null, and
 * each callback checks it before use.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.mvp.contract.RebateApplyRecordContract;
import com.torvenix.pellanix.mvp.model.RebateApplyRecordModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 申请记录
 */
public class RebateApplyRecordPresenter implements RebateApplyRecordContract.Presenter {

    private RebateApplyRecordContract.Model mModel;
    private RebateApplyRecordContract.View mView;

    /**
     * The presenter builds its own RebateApplyRecordModel, so callers supply only the view.
     */
    public RebateApplyRecordPresenter(RebateApplyRecordContract.View mView) {
        this.mView = mView;
        this.mModel = new RebateApplyRecordModel();
    }

    @Override
    public void getRebateRecordData(Map<String, Object> params) {
        mModel.getRebateRecordData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<RebateApplyRecordBean>() {
                    @Override
                    public void onNext(RebateApplyRecordBean bean) {
                        // Only status 1 counts as success; a null bean or any other status falls
                        // to the else branch and is treated as a failure.
                        if (bean != null &&  1 == bean.getStatus()) {
                            // Comparing string forms makes both Integer 1 and String "1" count as
                            // the first page; a missing pageNum becomes "null" and is treated as a
                            // later page.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                if (bean.getContent() == null || bean.getContent().size() <= 0)
                                {
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }else {
                                    if (mView != null) {
                                        mView.showData(true, bean.getContent());
                                    }
                                }
                            } else {
                                // On a later page a null or empty list means no more rows, so
                                // loading more is ended instead of showing the empty screen.
                                if (bean.getContent() == null || bean.getContent().size() <= 0)
                                {
                                    if (mView != null) {
                                        mView.loadMoreEnd();
                                    }
                                }else {
                                    if (mView != null) {
                                        mView.showData(false, bean.getContent());
                                    }
                                }
                            }
                        } else {
                            // Calling onError directly lets status failures reuse the page-based
                            // error handling below; the Throwable has no message because the view
                            // methods take none.
                            onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                            if (mView != null) {
                                mView.showErrorView();
                            }
                        } else {
                            if (mView != null) {
                                mView.loadMoreFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void getCustomerService(String key) {
        mModel.getCustomerService(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSingleConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<CommonSingleConfig> value) {
                        // Only a status 1 result reaches the view; any other status, and any
                        // error, produces no view call because onError and onComplete are empty.
                        if (value != null && value.getStatus() == 1 && mView != null) {
                            mView.getCustomerService(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
