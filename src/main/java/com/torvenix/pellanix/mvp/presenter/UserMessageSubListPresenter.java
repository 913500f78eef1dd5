/*
 * Loads one page of a message sub-list through the model on an IO thread and reports to the view
 * on the main thread. The content is a plain list of messages with no counts. The caller's
 * "pageNum" entry decides between a first load, which may show an empty view, and a later page,
 * which may end paging. Bad status and request errors both land in onError, split the same way.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;
import com.torvenix.pellanix.mvp.contract.UserMessageSubListContract;
import com.torvenix.pellanix.mvp.model.UserMessageSubListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/** 
 * @description  消息子列表
 */

public class UserMessageSubListPresenter implements UserMessageSubListContract.Presenter {

    private Context mContext;
    private UserMessageSubListContract.Model mModel;
    private UserMessageSubListContract.View mView;

    public UserMessageSubListPresenter(Context context, UserMessageSubListContract.View view){
        this.mContext = context;
        this.mView = view;
        this.mModel = new UserMessageSubListModel();
    }

    @Override
    public void getUserMessageSubList(final Map<String, Object> params) {
        mModel.getUserMessageSubList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<UserMessageEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<UserMessageEntity>> dataObject) {
                        // Status 1 is the only success value; anything else, including a null
                        // response, is turned into an error.
                        if (dataObject != null && dataObject.getStatus() == 1) {

                            // The values are compared as strings, so pageNum as the Integer 1 or
                            // the String "1" means page 1, and a missing key means a later page.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(params.get("pageNum")))) {

                                // A null or empty list on page 1 shows the empty view instead of
                                // the list.
                                if (dataObject.getContent() != null && dataObject.getContent().size() > 0) {

                                    if (mView != null) {
                                        mView.getMessageSubList(true, dataObject.getContent());
                                    }

                                } else {
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }

                            } else {

                                // On later pages a null or empty list ends paging through
                                // loadMoreEnd rather than failing.
                                if (dataObject.getContent() != null && dataObject.getContent().size() > 0) {

                                    if (mView != null) {
                                        mView.getMessageSubList(false, dataObject.getContent());
                                    }

                                } else {
                                    if (mView != null) {
                                        mView.loadMoreEnd();
                                    }
                                }

                            }

                        } else {
                            // A null response becomes an error with an empty message, so
                            // showErrorView on page 1 may receive an empty string.
                            String errorMsg = ObjectUtils.isEmpty(dataObject) ? "" : dataObject.getMsg();
                            onError(new Throwable(errorMsg));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            // This is the same pageNum test as in onNext, so a network error and a
                            // bad status on one page reach the same view method.
                            if (TextUtils.equals(String.valueOf(1),String.valueOf(params.get("pageNum")))) {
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
