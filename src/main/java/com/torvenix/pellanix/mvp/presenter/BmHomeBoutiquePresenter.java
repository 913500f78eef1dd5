/*
 * Drives the home boutique feed. It loads template pages and an endless ad list, fetches extra app
 * lists for single rows, posts download reports and writes templates to a disk cache. RxJava
 * requests run on the io scheduler and deliver on the Android main thread. Each view call is
 * guarded by a null check on mView. For template pages, the request map's pageNum picks the mode.
 * Page 1 sends empty results to showNoDataView and errors to showErrorView. Any other page sends
 * them to loadMoreTemplatesEnd and loadMoreTemplatesFail.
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
import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.mvp.contract.BmHomeBoutiqueContract;
import com.torvenix.pellanix.mvp.model.BmHomeBoutiqueModel;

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

/**
 * @Description 首页精品
 */
public class BmHomeBoutiquePresenter implements BmHomeBoutiqueContract.Presenter {
    private Context mContext;
    private BmHomeBoutiqueContract.Model mModel;
    private BmHomeBoutiqueContract.View mView;

    /**
     * The model is always a new BmHomeBoutiqueModel. The context and view are stored as given.
     */
    public BmHomeBoutiquePresenter(Context context,BmHomeBoutiqueContract.View view) {
        mContext = context;
        mModel = new BmHomeBoutiqueModel();
        mView = view;
    }

    @Override
    public void getHomeBoutiqueData(Map<String, Object> map) {
        mModel.getHomeBoutiqueData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataNewObject>() {
                    @Override
                    public void onNext(DataNewObject model) {
                        if (null != model && model.getStatus() == 1) {
                            // 第一页
                            if (TextUtils.equals(String.valueOf(1),String.valueOf(map.get("pageNum")))) {
                                // The content, the template list and its size are checked in
                                // order, so a null at any level counts as empty rather than
                                // throwing.
                                if (model.getContent() != null && model.getContent().getTemplates() != null && model.getContent().getTemplates().size() > 0) {
                                    // The true argument marks a first-page load. The page size is
                                    // the one the server reported, not the one requested.
                                    if (mView != null) mView.getHomeBoutiqueData(true,model.getContent().getPageSize(),model.getContent().getTemplates());
                                } else {
                                    if (mView != null) mView.showNoDataView();
                                }
                            } else {
                                // 加载更多
                                if (model.getContent() != null && model.getContent().getTemplates() != null && model.getContent().getTemplates().size() > 0) {
                                    if (mView != null) mView.getHomeBoutiqueData(false,model.getContent().getPageSize(),model.getContent().getTemplates());
                                } else {
                                    if (mView != null) {
                                        // An empty page while loading more is treated as the end
                                        // of the feed, not as an error.
                                        mView.loadMoreTemplatesEnd();
                                    }
                                }
                            }

                        } else {
                            // A null model or a non-1 status is routed through onError with the
                            // server message, or an empty string when the model is empty. It then
                            // gets the same page-1 versus load-more split as a real error.
                            onError(new Throwable(ObjectUtils.isEmpty(model) ? "" : model.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // This is the same pageNum test as in onNext. With pageNum 1 the
                            // message becomes the error view's text, and for pageNum 2 only the
                            // load-more failure is shown.
                            if (TextUtils.equals(String.valueOf(1),String.valueOf(map.get("pageNum")))) {
                                mView.showErrorView(e.getMessage());
                            } else {
                                mView.loadMoreTemplatesFail();
                            }
                        }

                    }
                });
    }

    /**
     * The ad list has no first-page mode. An empty list means the end, and a bad status or error
     * means load-more failure, whatever the page number.
     */
    @Override
    public void getInfiniteAdvList(Map<String, Object> map) {
        mModel.getInfiniteAdvList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AdvListEntity>() {
                    @Override
                    public void onNext(AdvListEntity model) {
                        if (null != model && model.getStatus() == 1) {
                            if (model.getContent() != null && model.getContent().getAdvList() != null && model.getContent().getAdvList().size() > 0) {
                                if (mView != null) mView.getInfiniteAdvList(model.getContent().getAdvList());
                            } else {
                                if (mView != null) {
                                    mView.loadMoreAdvEnd();
                                }
                            }
                        } else {
                            // A bad status or null model is handed to onError so that it ends in
                            // loadMoreAdvFail like a network error.
                            onError(new Throwable(ObjectUtils.isEmpty(model) ? "" : model.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.loadMoreAdvFail();
                        }

                    }
                });
    }

    @Override
    public void getDownloadReport(final Map<String, Object> params) {
        // The report result is only logged and never reaches the view. A body with any status
        // counts as reported.
        mModel.getDownloadReport(params).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                if (response.body() != null) {
                    BmLogUtils.aTag("lxy_download","上报服务端成功");
                    // The flag is set on the parsed body only when one exists. A null body is
                    // logged as a failure.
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

    /**
     * adapterPosition and the pageNum, pageSize and dataId values from the request map are echoed
     * back to the view, so the reply can be matched to the row and page that asked for it.
     */
    @Override
    public void getAnotherAppDataList(final int adapterPosition,final Map<String, Object> map) {
        mModel.getAnotherAppDataList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> dataObject) {
                        // Status 1 passes the whole DataObject, so the view reads the list and can
                        // see a null or empty one. Any other status passes null.
                        if (null != dataObject && dataObject.getStatus() == 1) {
                            if (mView != null) mView.getAnotherAppDataList(adapterPosition,map.get("pageNum"),map.get("pageSize"),map.get("dataId"),dataObject);

                        } else {
                            if (mView != null) mView.getAnotherAppDataList(adapterPosition,map.get("pageNum"),map.get("pageSize"),map.get("dataId"),null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors give the same null result as a bad status, with the same echoed
                        // request values.
                        if (mView != null) mView.getAnotherAppDataList(adapterPosition,map.get("pageNum"),map.get("pageSize"),map.get("dataId"),null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void saveCacheData(final Context context, final String key, final List<BmHomeNewTemplates> data) {
        // The cache write runs inside Observable.create on the io scheduler and never emits or
        // completes. The only observable outcome is an error.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                // The list is cast to Serializable. A list type that does not implement it throws
                // here, and RxJava routes that exception to onError below.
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
                        // Cache failures are only logged, so the caller never learns that the save
                        // failed.
                        BmLogUtils.iTag("BoutiquePresenter", "save cache onError : " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
