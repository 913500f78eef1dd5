/*
 * Fetches recovery-record statistics and the recovery-record list through RecoveryRecordModel and
 * hands each result to the view. Both requests run on the RxJava io scheduler and deliver on the
 * Android main thread. Each reply is first checked with checkTokenFail from BasePresenter, which
 * can end handling with no view callback. Otherwise content is forwarded only when it is non-null
 * and status is 1, and any failure, including stream errors, reaches the view as null.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.RecoveryRecordContract;
import com.melvoto.mvp.model.RecoveryRecordModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class RecoveryRecordPresenter extends BasePresenter implements RecoveryRecordContract.Presenter {

    /**
     * The presenter keeps no context; each request takes one from the caller instead.
     */
    private RecoveryRecordContract.View mView;
    private RecoveryRecordContract.Model mModel;

    /**
     * Only the view is supplied; the model is created here for the lifetime of the presenter.
     */
    public RecoveryRecordPresenter(RecoveryRecordContract.View mView) {
        this.mView = mView;
        this.mModel = new RecoveryRecordModel();
    }

    /**
     * 回收记录:统计
     */
    @Override
    public void recordStatistics(Context context, int type, int page) {
        // type and page are forwarded to the model unchanged, so paging is driven entirely by the
        // caller.
        mModel.recordStatistics(context, type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<RecoveryRecordStatisticsBean>>() {
                    @Override
                    public void onNext(AtDataObject<RecoveryRecordStatisticsBean> response) {
                        // A true token check returns before the null fallback, leaving the view
                        // without any callback.
                        if (response != null) {
                            if (checkTokenFail(response.getStatus(), response.getMsg()))
                                return;
                        }
                        if (response != null) {
                            // For example a reply with status 1 but no statistics object falls
                            // through to the null callback below.
                            if (response.getContent() != null && response.getStatus() == 1) {
                                mView.recordStatistics(response.getContent());
                                return;
                            }
                        }
                        mView.recordStatistics(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported the same way as an unsuccessful reply.
                        mView.recordStatistics(null);
                    }
                });
    }

    /**
     * 回收记录:列表
     */
    @Override
    public void recoveryRecord(Context context, Map<String, Object> params) {
        // The context given here is used only for this request, not stored.
        mModel.recoveryRecord(context, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<RecoveryRecordBean>>>() {
                    @Override
                    public void onNext(AtDataObject<List<RecoveryRecordBean>> response) {
                        if (response != null) {
                            if (checkTokenFail(response.getStatus(), response.getMsg()))
                                return;
                        }
                        if (response != null) {
                            // Only a non-null list with status 1 reaches the view; an empty list
                            // is still forwarded as is.
                            if (response.getContent() != null && response.getStatus() == 1) {
                                mView.recoveryRecord(response.getContent());
                                return;
                            }
                        }
                        mView.recoveryRecord(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.recoveryRecord(null);
                    }
                });
    }

}
