/*
 * Fetches game information for a rebate application, either for a new application or for an
 * existing record, and sends first-time or repeated applications. Each request runs on the io
 * scheduler and reports back on the main thread. The loading dialog is dismissed on both success
 * and failure. The two info loaders forward only non-null content and otherwise only close the
 * dialog. Both submit calls pass a result to the view in both paths, with null on error, so one
 * view callback covers success and failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.mvp.contract.RebateApplySubmitContract;
import com.torvenix.pellanix.mvp.model.RebateApplySubmitModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 提交申请
 */
public class RebateApplySubmitPresenter implements RebateApplySubmitContract.Presenter {

    private RebateApplySubmitContract.Model mModel;
    private RebateApplySubmitContract.View mView;

    /**
     * The model is created here and the view is kept for the presenter's lifetime; every callback
     * checks it for null.
     */
    public RebateApplySubmitPresenter(RebateApplySubmitContract.View mView) {
        this.mView = mView;
        this.mModel = new RebateApplySubmitModel();
    }

    @Override
    public void getRebateApplyGameInfo(Map<String, Object> params) {
        mModel.getRebateApplyGameInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<RebateApplyGameInfosBean>() {
                    @Override
                    public void onNext(RebateApplyGameInfosBean value) {
                        // super.onNext runs before any view work, so MySubscriber's own handling
                        // comes first.
                        super.onNext(value);
                        if (mView!= null) {
                            // The dialog is closed before the content check, so it also closes
                            // when the body or its content is null.
                            mView.dismissLoadingDialog();
                        }
                        if (value != null && value.getContent() != null) {
                            if (mView!= null) {
                                mView.getRebateApplyGameInfo(value.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets no data call, only the dialog dismissal.
                        super.onError(e);
                        if (mView!= null) {
                            mView.dismissLoadingDialog();
                        }
                    }
                });
    }

    @Override
    public void getRebateRecordGameInfo(Map<String, Object> params) {
        mModel.getRebateRecordGameInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<RebateRecordGameInfosBean>() {
                    @Override
                    public void onNext(RebateRecordGameInfosBean value) {
                        // Same order as the apply loader: base handler, then dialog dismissal,
                        // then content only when present.
                        super.onNext(value);
                        if (mView!= null) {
                            mView.dismissLoadingDialog();
                        }
                        if (value != null && value.getContent() != null) {
                            if (mView!= null) {
                                mView.getRebateRecordGameInfo(value.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView!= null) {
                            mView.dismissLoadingDialog();
                        }
                    }
                });
    }

    @Override
    public void requestApplySubmit(Map<String, Object> params) {
        mModel.requestApplySubmit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Message>() {
                    @Override
                    public void onNext(Message value) {
                        // The Message is forwarded without a null or status check, so the view
                        // must read the outcome from it.
                        if (mView!= null) {
                            mView.dismissLoadingDialog();
                            mView.getApplySubmitResult(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView!= null) {
                            mView.dismissLoadingDialog();
                            // null marks a failed request, so getApplySubmitResult has to accept
                            // null.
                            mView.getApplySubmitResult(null);
                        }
                    }
                });
    }

    @Override
    public void requestReApplySubmit(Map<String, Object> params) {
        mModel.requestReApplySubmit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<Message>() {
                    @Override
                    public void onNext(Message value) {
                        if (mView!= null) {
                            mView.dismissLoadingDialog();
                            // Mirrors requestApplySubmit but reports through
                            // getReApplySubmitResult, which lets the view tell a resubmission from
                            // a first submission.
                            mView.getReApplySubmitResult(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView!= null) {
                            mView.dismissLoadingDialog();
                            // As with first submissions, null tells the view the request failed.
                            mView.getReApplySubmitResult(null);
                        }
                    }
                });
    }
}
