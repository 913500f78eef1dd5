/*
 * Loads one page of an app column list and routes the outcome to the view by page number. The
 * model stream runs on the io scheduler and is observed on the main thread, without retries. Page
 * 1 leads to the data, the no-data view or the error view. Later pages lead to appended data, the
 * end of load-more, or a load-more failure. Replies with a status other than 1 go through the same
 * onError path as transport failures, and every view call is guarded against a null view.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.AppColumnListContract;
import com.torvenix.pellanix.mvp.model.AppColumnListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AppColumnListPresenter implements AppColumnListContract.Presenter {

    private AppColumnListContract.Model mModel;

    private Context mContext;

    private AppColumnListContract.View mView;

    public AppColumnListPresenter(Context context, AppColumnListContract.View view) {
        mContext = context;
        mModel = new AppColumnListModel();
        mView = view;
    }

    @Override
    public void getAppColumnList(final Map<String, Object> map) {
        mModel.getAppColumnList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> listDataObject) {
                        if (listDataObject != null && listDataObject.getStatus() == 1) {
                            // pageNum is compared as a string, so an Integer 1 or a String "1"
                            // selects the first-page branch. A missing key becomes "null" and is
                            // treated as a later page.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
                                if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                                    if (mView != null) {
                                        mView.getAppColumnList(true, listDataObject.getContent());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.showNoDataView();
                                    }
                                }
                            } else {

                                // Past page 1, a null or empty list ends load-more rather than
                                // showing an error or an empty screen.
                                if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                                    if (mView != null) {
                                        mView.getAppColumnList(false, listDataObject.getContent());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.loadMoreEnd();
                                    }
                                }
                            }
                        } else {
                            // A null reply gives an empty message. onError is called directly, so
                            // a bad status on page 1 shows the error view with the server's
                            // message, and on later pages marks load-more as failed.
                            String message = ObjectUtils.isEmpty(listDataObject) ? "" : listDataObject.getMsg();
                            onError(new Throwable(message));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (mView != null) {
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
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
