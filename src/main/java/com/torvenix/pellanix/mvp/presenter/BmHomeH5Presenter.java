/*
 * Loads paged home templates and an endless app list for an H5-style home screen, each through the
 * model on an IO thread with results delivered on the main thread. Both requests are bound to the
 * view with bindAutoDispose, so the view passed to the constructor must be non-null when a request
 * is made. A pageNum of 1 in the request map marks a refresh and any other value marks a
 * load-more, and this decides whether data replaces or extends the list and which empty and error
 * callbacks the view receives.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.mvp.contract.BmHomeH5Contract;
import com.torvenix.pellanix.mvp.model.BmHomeH5Model;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class BmHomeH5Presenter implements BmHomeH5Contract.Presenter {

    /**
     * Receives every result; each callback checks it for null before use, though building a
     * request already needs it non-null.
     */
    private BmHomeH5Contract.View mView;
    private BmHomeH5Contract.Model mModel;
    private Context mContext;

    public BmHomeH5Presenter(Context context, BmHomeH5Contract.View mView) {
        this.mContext = context;
        // The model is created here rather than passed in, so each presenter owns its own
        // BmHomeH5Model.
        this.mModel = new BmHomeH5Model();
        this.mView = mView;
    }

    @Override
    public void getHomeH5Data(Map<String, Object> map) {
        // The same map is read again in the callbacks to decide the page mode, so callers should
        // not change its pageNum after this call.
        mModel.getHomeH5Data(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataNewObject>() {
                    @Override
                    public void onNext(DataNewObject dataList) {
                        // A null response or any status other than 1 is routed to onError,
                        // carrying the server message when there is a response and an empty string
                        // otherwise, so rejections and failures share one path.
                        if (dataList == null || dataList.getStatus() != 1) {
                            String msg = ObjectUtils.isEmpty(dataList) ? "" : dataList.getMsg();
                            onError(new Throwable(msg));
                        } else {
                            // Both sides are turned into strings, so an Integer 1 or a String "1"
                            // both count as the first page, while a missing key gives "null" and
                            // is treated as load-more.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
                                //下拉刷新，第1页数据
                                if (dataList.getContent() != null && dataList.getContent().getTemplates() != null && dataList.getContent().getTemplates().size() > 0) {
                                    //重新设置列表数据
                                    if (mView != null) {
                                        mView.getHomeH5Data(true, dataList.getContent().getPageSize(), dataList.getContent().getTemplates());
                                    }
                                } else {
                                    if (mView != null) {
                                        // An empty first page shows the no-data view, whereas an
                                        // empty later page only ends loading more.
                                        mView.showNoDataView();
                                    }
                                }
                            } else {
                                //上拉加载，第2页数据或其它页数
                                if (dataList.getContent() != null && dataList.getContent().getTemplates() != null && dataList.getContent().getTemplates().size() > 0) {
                                    //列表数据追加
                                    if (mView != null) {
                                        mView.getHomeH5Data(false, dataList.getContent().getPageSize(), dataList.getContent().getTemplates());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.loadMoreTemplatesEnd();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Errors use the same page test as onNext: on page 1 the message
                            // reaches the view, so a status 0 reply with msg "x" shows "x", while
                            // on later pages the message is dropped and only the load-more failure
                            // is signalled.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
                                //下拉刷新，第1页数据
                                mView.showErrorView(e.getMessage());
                            } else {
                                //上拉加载，第2页数据或其它页数
                                mView.loadMoreTemplatesFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void getInfiniteAppList(Map<String, Object> map) {
        // This subscription is bound to the view lifecycle, so callbacks stop once the view is gone.
        mModel.getInfiniteAppList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> appList) {
                        if (appList == null || appList.getStatus() != 1) {
                            // Unlike the template request, a rejected status carries no message,
                            // as the view's failure callback takes none.
                            onError(new Throwable());
                        } else {
                            // This list has no first-page case: non-empty content goes straight to
                            // the view, and an empty or null list marks the end of loading more.
                            if (appList.getContent() != null && appList.getContent().size() > 0) {
                                //列表数据追加
                                if (mView != null) {
                                    mView.getInfiniteAppList(appList.getContent());
                                }
                            } else {
                                if (mView != null) {
                                    mView.loadMoreAppListEnd();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.loadMoreAppListFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
