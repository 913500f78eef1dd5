/*
 * Fetches one page of the app list from the model on an IO thread and delivers it to the view on
 * the main thread. The view callback depends on whether the request's "pageNum" entry marks the
 * first page. A first page with items replaces the list and an empty first page shows the empty
 * view, while a later page either appends or signals the end of paging. Failures and non-1
 * statuses share one error path that splits on the page number again: a first-page failure shows
 * the error view, and a later one only fails the load-more.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.PlayOnlineClassifyContract;
import com.torvenix.pellanix.mvp.model.PlayOnlineClassifyModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PlayOnlineClassifyPresenter implements PlayOnlineClassifyContract.Presenter {
    private PlayOnlineClassifyContract.Model mModel;
    private PlayOnlineClassifyContract.View mView;

    public PlayOnlineClassifyPresenter(PlayOnlineClassifyContract.View view) {
        // The model is built here, not passed in, so each presenter owns its own model instance.
        this.mModel = new PlayOnlineClassifyModel();
        this.mView = view;
    }

    @Override
    public void getInfiniteAppList(Map<String, Object> map) {
        this.mModel.getInfiniteAppList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> dataObject) {
                        if (dataObject != null && dataObject.getStatus() == 1) {

                            // The page test compares string forms, so a pageNum stored as the
                            // Integer 1 or the String "1" both count as a refresh. A missing key
                            // gives "null" and is handled as load more.
                            if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {//刷新
                                if (dataObject.getContent() != null && dataObject.getContent().size() > 0) {
                                    mView.getInfiniteAppList(true, dataObject.getContent());
                                } else {
                                    //空页面
                                    mView.showNoDataView();
                                }
                            } else {//加载更多
                                if (dataObject.getContent() != null && dataObject.getContent().size() > 0) {
                                    mView.getInfiniteAppList(false, dataObject.getContent());
                                } else {
                                    mView.loadMoreAppListEnd();
                                }
                            }

                        } else {
                            // A null response or any status other than 1 goes through onError with
                            // the server message, or an empty message when the response is empty,
                            // so the view gets the same outcome as for a network failure.
                            onError(new Throwable(ObjectUtils.isEmpty(dataObject) ? "" : dataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // This uses the same first-page test as onNext. For example, pageNum 3
                            // calls loadMoreAppListFail and leaves the current list on screen
                            // instead of showing the error view.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
                                mView.showErrorView(e.getMessage());
                            } else {
                                mView.loadMoreAppListFail();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
