/*
 * Loads rebate application data and shows a list, an empty view or an error view. The request runs
 * on the IO scheduler and the result is delivered on the main thread. Non-success statuses are
 * sent through onError, so the view shows the same error screen as for a network failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.mvp.contract.RebateApplyContract;
import com.torvenix.pellanix.mvp.model.RebateApplyModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class RebateApplyPresenter implements RebateApplyContract.Presenter {

    private RebateApplyContract.View mView;

    private RebateApplyContract.Model mModel;

    public RebateApplyPresenter(RebateApplyContract.View view) {
        mView = view;
        mModel = new RebateApplyModel();
    }

    @Override
    public void getRebateApplyData(Map<String, Object> map) {
        mModel.getRebateApplyData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<RebateApplyBean>() {
                    @Override
                    public void onNext(RebateApplyBean value) {
                        // MySubscriber's own onNext handling runs before the branch below.
                        super.onNext(value);
                        if (value != null && 1 == value.getStatus()) {
                            // A success with null or empty content shows the empty view, not the
                            // error view.
                            if (value.getContent() != null && value.getContent().size() > 0) {
                                if (mView != null) {
                                    mView.showData(value.getContent());
                                }
                            } else {
                                if (mView != null) {
                                    mView.showNoDataView();
                                }
                            }
                        } else {
                            // The throwable carries no message because showErrorView takes none.
                            // This also covers a null response.
                            onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView != null) {
                            mView.showErrorView();
                        }
                    }
                });
    }


}
