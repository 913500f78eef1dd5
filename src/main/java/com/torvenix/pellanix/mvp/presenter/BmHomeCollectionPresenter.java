/*
 * Drives the home collection feed. It loads template pages and an endless topics list, fetches
 * extra app lists for single rows, posts download reports and writes templates to a disk cache.
 * Each RxJava request runs on the io scheduler and reports on the Android main thread. For
 * template pages, the request map's pageNum picks the mode. Page 1 sends empty results to
 * showNoDataView and errors to showErrorView, while later pages use the load-more end and fail
 * callbacks. Only the template page request is bound to the view's auto-dispose scope.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.pellanix.mvp.contract.BmHomeCollectionContract;
import com.torvenix.pellanix.mvp.model.BmHomeCollectionModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmHomeCollectionPresenter implements BmHomeCollectionContract.Presenter {
    private Context mContext;
    private BmHomeCollectionContract.Model mModel;
    private BmHomeCollectionContract.View mView;

    /**
     * The model is always a new BmHomeCollectionModel. The context and view are stored as given.
     */
    public BmHomeCollectionPresenter(Context context,BmHomeCollectionContract.View view) {
        mContext = context;
        mModel = new BmHomeCollectionModel();
        mView = view;
    }

    @Override
    public void getHomeCollectionData(Map<String, Object> map) {
        // mView is dereferenced when this chain is built, so this method needs a non-null view
        // even though the callbacks check for null later.
        mModel.getHomeCollectionData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<DataNewObject>() {
            @Override
            public void onNext(DataNewObject model) {
                if (null != model && model.getStatus() == 1) {
                    // 第一页
                    if (TextUtils.equals(String.valueOf(1),String.valueOf(map.get("pageNum")))) {
                        if (model.getContent() != null && model.getContent().getTemplates() != null && model.getContent().getTemplates().size() > 0) {
                            // The true argument marks a first-page load. The page size comes from
                            // the server reply, not from the request map.
                            if (mView != null) mView.getHomeCollectionData(true,model.getContent().getPageSize(),model.getContent().getTemplates());
                        } else {
                            if (mView != null) mView.showNoDataView();
                        }
                    } else {
                        // 加载更多
                        if (model.getContent() != null && model.getContent().getTemplates() != null && model.getContent().getTemplates().size() > 0) {
                            if (mView != null) mView.getHomeCollectionData(false,model.getContent().getPageSize(),model.getContent().getTemplates());
                        } else {
                            if (mView != null) {
                                // An empty later page ends paging instead of showing an error.
                                mView.loadMoreTemplatesEnd();

                            }
                        }
                    }

                } else {
                    // A null model or a non-1 status reaches the view through onError with the
                    // server message, or an empty string. It then follows the same page split as a
                    // network error.
                    onError(new Throwable(ObjectUtils.isEmpty(model) ? "" : model.getMsg()));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    // This repeats onNext's pageNum test. Page 1 gets the full error view with the
                    // message, and page 2 or later only gets the load-more failure.
                    if (TextUtils.equals(String.valueOf(1),String.valueOf(map.get("pageNum")))) {
                        mView.showErrorView(e.getMessage());
                    } else {
                        mView.loadMoreTemplatesFail();
                    }

                }

            }
        });
    }

    @Override
    public void getDownloadReport(final Map<String, Object> params) {
        // The result is only logged and never reaches the view. Any non-null body counts as
        // reported, whatever its content.
        mModel.getDownloadReport(params).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                if (response.body() != null) {
                    BmLogUtils.aTag("lxy_download","上报服务端成功");
                    response.body().setRequestSuccess(true);
                } else {
                    BmLogUtils.aTag("lxy_download","上报服务端失败");
                }
            }

            @Override
            public void onFailure(Call<DownloadReportEntity> call, Throwable t) {
                BmLogUtils.aTag("lxy_download","上报服务端请求失败");
            }
        });
    }

    @Override
    public void getAnotherAppDataList(final int adapterPosition,final Map<String, Object> map) {
        // The view gets adapterPosition and the request's pageNum, pageSize and dataId back, so it
        // can tie the reply to the row and page that asked for it.
        mModel.getAnotherAppDataList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> dataObject) {
                        // Status 1 passes the whole DataObject. A bad status and onError both pass
                        // null with the same echoed values.
                        if (null != dataObject && dataObject.getStatus() == 1) {
                            if (mView != null) mView.getAnotherAppDataList(adapterPosition,map.get("pageNum"),map.get("pageSize"),map.get("dataId"),dataObject);
                        } else {
                            if (mView != null) mView.getAnotherAppDataList(adapterPosition,map.get("pageNum"),map.get("pageSize"),map.get("dataId"),null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) mView.getAnotherAppDataList(adapterPosition,map.get("pageNum"),map.get("pageSize"),map.get("dataId"),null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void saveCacheData(final Context context, final String key, final List<BmHomeNewTemplates> data) {
        // The write runs in Observable.create on the io scheduler and never emits or completes.
        // Only an error leads to any callback.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                // The cast to Serializable throws for a list type that does not implement it, and
                // that exception is routed to onError, where it is logged.
                ACache.get(context).put(key,(Serializable)data);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Save failures are only logged. Neither the caller nor the view is told.
                        BmLogUtils.iTag("HomeRecommendPresenter", "save cache onError : " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The topics list has no first-page mode. Every empty result calls loadMoreTopicsEnd, and
     * every bad status or error calls loadMoreTopicsFail.
     */
    @Override
    public void getInfiniteTopicsList(final Map<String, Object> map) {
        mModel.getInfiniteTopicsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataNewObject>() {
                    @Override
                    public void onNext(DataNewObject model) {
                        if (null != model && model.getStatus() == 1) {
                            if (model.getContent() != null && model.getContent().getTemplates() != null && model.getContent().getTemplates().size() > 0) {
                                // Only the first template is inspected. For example, a reply
                                // holding one template whose data list is empty counts as the end,
                                // even if later templates in the list have data.
                                if (model.getContent().getTemplates().get(0) != null && model.getContent().getTemplates().get(0).getData() != null && model.getContent().getTemplates().get(0).getData().size() > 0) {
                                    if (mView != null) {
                                        // The whole template list is passed on once the first
                                        // template has data. Later templates are not checked.
                                        mView.getInfiniteTopicsList(model.getContent().getTemplates());
                                    }
                                } else {
                                    if (mView != null) {
                                        mView.loadMoreTopicsEnd();
                                    }
                                }
                            } else {
                                if (mView != null) {
                                    mView.loadMoreTopicsEnd();

                                }
                            }
                        } else {
                            // A null model or a non-1 status is turned into an error so that it
                            // ends in loadMoreTopicsFail like a network failure.
                            onError(new Throwable(ObjectUtils.isEmpty(model) ? "" : model.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.loadMoreTopicsFail();

                        }
                    }
                });
    }
}
