/*
 * Fetches apps by date for the server-opening list, using parameters built entirely by the caller.
 * The outcome is dispatched to the view as a replaced first page, an appended later page, a
 * no-data view, a load-more end, or an error. Whether a response is a first page is decided by
 * comparing the caller's pageNum, as a string, with "1". Every view call is guarded by a null
 * check on mView.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.AppListByDateContract;
import com.torvenix.pellanix.mvp.model.AppListByDateModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 开服列表页面
 */
public class AppListByDatePresenter implements AppListByDateContract.Presenter {

    private AppListByDateContract.View mView;
    private Context mContext;
    private AppListByDateContract.Model mModel;

    public AppListByDatePresenter(Context context, AppListByDateContract.View iView) {
        this.mContext = context;
        this.mModel = new AppListByDateModel();
        this.mView = iView;
    }

    @Override
    public void getAppListByDate(Map<String, Object> params) {
        // The disposable from onSubscribe is not kept, so this presenter cannot cancel the
        // request.
        mModel.getAppListByDate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> objectDataObject) {
                        // Success needs a body with status 1. Anything else is converted into an
                        // error so the paging-aware error handling below applies.
                        if (objectDataObject != null && objectDataObject.getStatus() == 1) {
                            // 请求成功
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                // 刷新,第一次加载
                                if (objectDataObject.getContent() != null && objectDataObject.getContent().size() > 0) {
                                    // 有数据，刷新页面
                                    if (mView != null) {
                                        mView.getAppListByDate(
                                                true,
                                                objectDataObject.getContent());
                                    }
                                } else {
                                    // 无数据
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }
                            } else {
                                // 加载更多
                                if (objectDataObject.getContent() != null && objectDataObject.getContent().size() > 0) {
                                    if (mView != null) {
                                        mView.getAppListByDate(
                                                false,
                                                objectDataObject.getContent());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.loadMoreEnd();
                                    }
                                }
                            }
                        } else {
                            // When the body is null the message is empty, so the first-page error
                            // view gets an empty string.
                            String msg =
                                    ObjectUtils.isEmpty(objectDataObject)
                                            ? ""
                                            : objectDataObject.getMsg();
                            onError(new Throwable(msg));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // The same pageNum test as in onNext picks between a full error view
                            // for the first page and a load-more failure footer for later pages.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {
                                // 刷新
                                mView.showErrorView(e.getMessage());
                            } else {
                                // 加载更多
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
