/*
 * Builds paged request parameters for the app list, search and KaiFu list screens, sends them
 * through the model on the IO scheduler with retry, and puts the results into a shared adapter and
 * LoadService on the main thread. Every list request writes indexPage from how many items the
 * adapter already holds. The shared CommonObserver then reads indexPage to decide whether to
 * replace the first page or append a later one, and whether failures change the whole page or only
 * the load-more footer. fuzzySearch stands apart and passes labels, or null, straight to the view.
 * onDestroy nulls the model, so no request may be started after it.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel;
import com.torvenix.pellanix.mvp.contract.AppCommonContract;
import com.torvenix.pellanix.mvp.model.AppCommonModel;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 游戏通用presenter层
 */
public class AppCommonPresenter extends BasePresenter implements AppCommonContract.Presenter {

    private AppCommonContract.Model mModel;
    private AppCommonContract.View mView;
    private Context mContext;
    private BaseQuickAdapter mAdapter;
    private LoadService mLoadSir;
    /**
     * 1-based page number of the most recent list request. It is written before sending and read
     * by CommonObserver when the response arrives, so page 1 means "replace the list and drive the
     * page state".
     */
    private int indexPage = 1;
    /**
     * When true, empty and failed first pages go through LoadSirUtils.showBackImageView with 0 for
     * empty, 1 for a failed response and 2 for no network. When false, the LoadSir empty, error
     * and timeout callbacks are used instead.
     */
    private boolean isShowError;

    public AppCommonPresenter(BaseQuickAdapter baseQuickAdapter,
                              Context context, LoadService loadSir,
                              AppCommonContract.View iView) {
        this.mAdapter = baseQuickAdapter;
        this.mModel = new AppCommonModel();
        this.mLoadSir = loadSir;
        this.mContext = context;
        this.mView = iView;
    }

    public void setShowError(boolean isShowError) {
        this.isShowError = isShowError;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAppCommonList(String filter, String dataId, boolean isRefresh) {
        Map<String, Object> params = MD5Util.getPublicParams(mContext);
        // A refresh, or having no adapter, restarts at page 1, which CommonObserver treats as
        // replacing the list rather than appending.
        if (ObjectUtils.isNotEmpty(mAdapter) && !isRefresh) {
            // Derives the next page from the loaded count with a page size of 10; for example, 20
            // items loaded gives 20 / 10 + 1 = 3.
            indexPage = mAdapter.getData().size() / 10 + 1;
        } else {
            indexPage = 1;
        }
        // filter is sent only when non-empty, but dataId is always put, even when null.
        if (!TextUtils.isEmpty(filter)) {
            params.put("filter", filter);
        }
        params.put("dataId", dataId);
        params.put("pageNum", indexPage);
        params.put("pageSize", 10);

        // The IO subscribeOn is nearest the source, so the request runs there. The later
        // subscribeOn(mainThread) only decides where the doOnSubscribe hook runs. doFinally hides
        // the loading view after completion, error or disposal.
        mModel.getAppCommonList(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))  //网络连接超时,设置重试次数
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mView != null) {
                        mView.hideLoadView();
                    }
                })
                .subscribe(new CommonObserver());
    }

    /**
     * 按包大小区间获取列表
     */
    @Override
    public void getAppCommonList(String filter, String dataId, boolean isRefresh, long packageSizeStart, long packageSizeEnd, boolean isH5) {
        Map<String, Object> params = MD5Util.getPublicParams(mContext);
        // A "terminal" = "h5" parameter is added only for the H5 client; otherwise the request
        // matches the plain list call.
        if (isH5) {
            params.put("terminal", "h5");
        }
        if (ObjectUtils.isNotEmpty(mAdapter) && !isRefresh) {
            indexPage = mAdapter.getData().size() / 10 + 1;
        } else {
            indexPage = 1;
        }
        if (!TextUtils.isEmpty(filter)) {
            params.put("filter", filter);
        }
        params.put("dataId", dataId);
        params.put("pageNum", indexPage);
        params.put("pageSize", 10);
        // The size bounds are sent exactly as given, with no check that start is below end.
        params.put("packageSizeStart", packageSizeStart);
        params.put("packageSizeEnd", packageSizeEnd);

        mModel.getAppCommonList(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))  //网络连接超时,设置重试次数
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mView != null) {
                        mView.hideLoadView();
                    }
                })
                .subscribe(new CommonObserver());
    }

    /**
     * 搜索列表接口
     *
     * @param keyword            关键字
     * @param searchActionSource 搜索来源
     * @param isRefresh          是否刷新
     * @param isH5               是否是H5端
     */
    @Override
    public void getAppSearchList(String keyword, int searchActionSource, boolean isRefresh, boolean isH5) {
        Map<String, Object> params = MD5Util.getPublicParams(mContext);
        if (isH5) {
            params.put("terminal", "h5");
        }
        if (ObjectUtils.isNotEmpty(mAdapter) && !isRefresh) {
            indexPage = mAdapter.getData().size() / 10 + 1;
        } else {
            indexPage = 1;
        }
        // The keyword is also handed to CommonObserver, so that an empty first page can be treated
        // differently for the two broad-category keywords.
        params.put("keyword", keyword);
        params.put("searchActionSource",searchActionSource);
        params.put("version", CheckVersionUtil.getAppVersionName(mContext));
        params.put("pageNum", indexPage);
        params.put("pageSize", 10);

        mModel.getAppSearchList(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))  //网络连接超时,设置重试次数
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mView != null) {
                        mView.hideLoadView();
                    }
                })
                .subscribe(new CommonObserver(keyword));
    }

    /**
     * Pages the same way as the list calls, filtering by the given date string.
     */
    @Override
    public void getAppKaiFuList(String date, boolean isRefresh) {
        Map<String, Object> params = MD5Util.getPublicParams(mContext);
        if (ObjectUtils.isNotEmpty(mAdapter) && !isRefresh) {
            indexPage = mAdapter.getData().size() / 10 + 1;
        } else {
            indexPage = 1;
        }
        params.put("date", date);
        params.put("pageNum", indexPage);
        params.put("pageSize", 10);

        mModel.getAppKaiFuList(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))  //网络连接超时,设置重试次数
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mView != null) {
                        mView.hideLoadView();
                    }
                })
                .subscribe(new CommonObserver());
    }

    @Override
    public void fuzzySearch(String keyword) {
        // No paging is involved here: neither the adapter nor indexPage is touched.
        Map<String, Object> params = MD5Util.getPublicParams(mContext);
        params.put("name", keyword);

        mModel.fuzzySearch(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))  //网络连接超时,设置重试次数
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<HomeSearchLabel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets onUnSubscribe in onDestroy cancel an
                        // in-flight search.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(DataObject<List<HomeSearchLabel>> object) {
                        // An empty body, empty content or a status other than 1 all reach the view
                        // as null, the same as a network error, so the view must accept null.
                        if (ObjectUtils.isEmpty(object) || (ObjectUtils.isEmpty(object.getContent())) || object.getStatus() != 1) {
                            if (!ObjectUtils.isEmpty(mView)) {
                                mView.fuzzySearch(null);
                            }
                            return;
                        }
                        if (!ObjectUtils.isEmpty(mView)) {
                            mView.fuzzySearch(object.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!ObjectUtils.isEmpty(mView)) {
                            mView.fuzzySearch(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Shared result handler for every paged list request. It turns a response into adapter data,
     * load-more footer state and page-level LoadSir state, using the indexPage of the latest
     * request.
     */
    private class CommonObserver implements Observer<DataObject<List<AppInfoEntity>>> {

        private String keyWord;

        public CommonObserver(String keyWord) {
            this.keyWord = keyWord;
        }

        public CommonObserver() {
            // Plain list requests use an empty keyword, so the broad-category branch in onNext
            // never matches them.
            this("");
        }

        @Override
        public void onSubscribe(Disposable d) {
            addSubscription(d);
        }

        @Override
        public void onNext(DataObject<List<AppInfoEntity>> objectDataObject) {
            // After onDestroy these references are null, so late responses are dropped here.
            if (mLoadSir == null || mAdapter == null) return;
            // The load-more spinner is stopped first, whatever the outcome, so the footer never
            // stays in its loading state.
            mAdapter.getLoadMoreModule().loadMoreComplete();
            if (objectDataObject != null && objectDataObject.getStatus() == 1) {
                //判断是否是加载更多，当Adapter加载失败时不需要再刷新整个页面
                if (indexPage == 1) {
                    //操作界面的状态
                    if (ObjectUtils.isEmpty(objectDataObject.getContent())) {
                        if (isShowError) {
                            LoadSirUtils.showBackImageView(mContext, mLoadSir, 0, true);
                        } else {
                            // For the two broad-category keywords, an empty first page is shown as
                            // content with load-more ended, instead of the empty view.
                            if (!"在线".equals(keyWord) && !"在线玩".equals(keyWord)) {
                                LoadSirUtils.initEmptyView(mLoadSir, 0);
                            } else { //大类搜索, 显示成页面content, 而不是暂无数据
                                mAdapter.setNewInstance(objectDataObject.getContent());
                                mLoadSir.showSuccess();
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    } else {
                        mLoadSir.showSuccess();
                        mAdapter.setNewInstance(objectDataObject.getContent());
                    }
                } else {
                    // A later page that comes back empty adds nothing; the end-of-list state is
                    // set just below.
                    if (ObjectUtils.isNotEmpty(objectDataObject.getContent())) {
                        mAdapter.addData(objectDataObject.getContent());
                    }
                }
                if (ObjectUtils.isNotEmpty(objectDataObject.getContent())) {
                    // Fewer than 10 items means this was the last page. If the whole list has at
                    // most 6 items, loadMoreEnd(true) hides the end footer; for example, 4 items
                    // total gives no footer, while 15 items shows it.
                    if (objectDataObject.getContent().size() < 10) {
                        if (mAdapter.getData().size() > 6) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                // A non-1 status on page 1 replaces the page with an error state. On a later page,
                // only the footer shows a failure, so the loaded items stay visible.
                if (indexPage == 1) {
                    if (isShowError) {
                        LoadSirUtils.showBackImageView(mContext, mLoadSir, 1, true);
                    } else {
                        mLoadSir.showCallback(ErrorCallback.class);
                    }
                } else {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Without context or LoadService (after onDestroy) nothing can be shown, so the error
            // is ignored.
            if (mContext == null || mLoadSir == null) return;
            if (mAdapter != null) {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            if (indexPage == 1) {
                // On page 1 the error is classed by current connectivity: no network shows the
                // timeout state, anything else shows the error state.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    if (isShowError) {
                        LoadSirUtils.showBackImageView(mContext, mLoadSir, 2, true);
                    } else {
                        mLoadSir.showCallback(TimeoutCallback.class);
                    }
                } else {
                    if (isShowError) {
                        LoadSirUtils.showBackImageView(mContext, mLoadSir, 1, true);
                    } else {
                        mLoadSir.showCallback(ErrorCallback.class);
                    }
                }
            } else {
                if (mAdapter != null) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        }

        @Override
        public void onComplete() {
        }
    }

    @Override
    public void onDestroy() {
        // The adapter's data list is cleared in place before the reference is dropped. indexPage
        // is reset and all tracked subscriptions are disposed, so pending callbacks stop.
        if (ObjectUtils.isNotEmpty(mAdapter)) {
            mAdapter.getData().clear();
            mAdapter = null;
        }
        mView = null;
        mModel = null;
        mContext = null;
        mLoadSir = null;
        indexPage = 1;
        onUnSubscribe();
    }
}
