/*
 * Loads pages of rebate gift codes and sends them to the view. The "pageNum" value in the request
 * params decides whether the first-page screens or the load-more controls react. A status 1
 * response with no items shows the empty view on page one and ends loading on later pages. A
 * response with another status becomes a Throwable carrying the server message. That Throwable
 * goes to the same onError, which shows the message on page one.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.mvp.contract.RebateGiftCodeContract;
import com.torvenix.pellanix.mvp.model.RebateGiftCodeModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 礼包码
 */
public class RebateGiftCodePresenter implements RebateGiftCodeContract.Presenter {

    private RebateGiftCodeContract.Model mModel;
    private RebateGiftCodeContract.View mView;
    private Context mContext;

    public RebateGiftCodePresenter(Context context, RebateGiftCodeContract.View mView) {
        this.mContext = context;
        this.mView = mView;
        this.mModel = new RebateGiftCodeModel();
    }

    @Override
    public void getRebateGiftCodeData(Map<String, Object> params) {
        mModel.getRebateGiftCodeData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<RebateGiftCodeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<RebateGiftCodeBean>> value) {
                        if (value!= null && value.getStatus() == 1) {
                            // Page detection compares string forms: pageNum 1 or "1" is the first
                            // page, and a missing key reads as "null", so it counts as a later
                            // page.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                if (value.getContent() == null || value.getContent() == null || value.getContent().size() <= 0) {
                                    if (mView!= null) {
                                        mView.showNoDataView();
                                    }
                                }else {
                                    if (mView != null) {
                                        // true tells the view this is the first page; false below
                                        // marks an appended page.
                                        mView.getRebateGiftCodeData(true, value.getContent());
                                    }
                                }
                            } else {
                                if (value.getContent() == null || value.getContent() == null || value.getContent().size() <= 0) {
                                    if (mView != null) {
                                        // An empty later page means the list is exhausted, so
                                        // loading more stops instead of showing the empty view.
                                        mView.loadMoreEnd();
                                    }
                                }else {
                                    if (mView != null) {
                                        mView.getRebateGiftCodeData(false, value.getContent());
                                    }
                                }
                            }
                        } else {
                            // A null response gives an empty message; otherwise the server's msg
                            // is carried into onError for the page-one error view.
                            String msg = ObjectUtils.isEmpty(value) ? "" : value.getMsg();
                            onError(new Throwable(msg));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view check wraps both branches, so with no view attached the error
                        // produces no effect.
                        if (mView != null) {
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                // Page one shows the Throwable's message: the server msg for
                                // status failures, or whatever message a network exception
                                // carries.
                                mView.showErrorView(e.getMessage());
                            } else {
                                mView.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
