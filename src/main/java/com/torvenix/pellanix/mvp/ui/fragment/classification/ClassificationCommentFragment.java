/*
 * Shows a paged list of apps for one classification, narrowed by an optional filter, a data id and
 * a package-size range read from the fragment arguments. Pages are requested in three ways: the
 * first time the fragment becomes visible, by pull-to-refresh, and by the adapter's load-more
 * module. Every request goes through the presenter, and the results come back through the
 * contract's view methods, which update the adapter, the refresh layout and the empty-view
 * placeholders. The page counter mPageNumAppList and the flag isLoadMoreFail are shared by all of
 * these paths. After a failure the flag stops the counter from advancing, so the next load-more
 * asks for the same page again. Download progress, exception and delete events are passed on to
 * the adapter.
 */
package com.torvenix.pellanix.mvp.ui.fragment.classification;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.PlayOnlineClassifyContract;
import com.torvenix.pellanix.mvp.presenter.PlayOnlineClassifyPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.GameClassificationAdapter;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.data.entity.AppInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

/**
 * @describe 分类下的游戏列表
 */
public class ClassificationCommentFragment extends BaseObserverStateBarLazyFragment implements PlayOnlineClassifyContract.View, OnRefreshListener {

    /**
     * Assigned in initView and null until then, which is why most callbacks check them before use.
     */
    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;

    /**
     * These keys read the arguments Bundle; FILTER and DATA_ID are also used as request parameter
     * names.
     */
    private static final String FILTER = "filter";
    private static final String DATA_ID = "dataId";
    private static final String PACKAGE_SIZE_START = "packageSizeStart";
    private static final String PACKAGE_SIZE_END = "packageSizeEnd";

    //加载更多页码
    private int mPageNumAppList = 0;
    //标记加载更多失败
    private boolean isLoadMoreFail;

    private PlayOnlineClassifyContract.Presenter mPresenter;
    private GameClassificationAdapter mAdapter;
    private String mFilter;
    private String mDataId;
    private long mPackageSizeStart;
    /**
     * Falls back to Long.MAX_VALUE, and the start to 0, when no argument is given; both bounds are
     * still sent with every request.
     */
    private long mPackageSizeEnd = Long.MAX_VALUE;

    /**
     * The caller's Bundle may carry filter, dataId, packageSizeStart and packageSizeEnd; any key
     * left out keeps its field default.
     */
    public static ClassificationCommentFragment newInstance(Bundle args) {
        ClassificationCommentFragment fragment = new ClassificationCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_classification_comment;
    }

    @Override
    protected void initView(View rootView) {
        if (getArguments() != null) {
            mFilter = getArguments().getString(FILTER);
            mDataId = getArguments().getString(DATA_ID);
            mPackageSizeStart = getArguments().getLong(PACKAGE_SIZE_START, 0);
            mPackageSizeEnd = getArguments().getLong(PACKAGE_SIZE_END, Long.MAX_VALUE);
        }
        mRefreshLayout = (SmartRefreshLayout)rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        mPresenter = new PlayOnlineClassifyPresenter(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new GameClassificationAdapter(null);
        // preLoadNumber 6 starts the next page request while six items are still left below the
        // visible end.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);
        // Only pull-down refresh is handled here, so the refresh layout and the adapter never both
        // start paging.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        //初始化请求数据，加载页面
        showLoadingView();
        // The counter starts at 0 and the flag at false, so this first call moves the counter to 1
        // and requests page 1.
        loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Setting the page directly, not incrementing it, makes a refresh fetch page 1 whatever
        // the earlier failures were.
        mPageNumAppList = 1;//刷新，初始化页码
        request();
    }

    /**
     * Example: after pages 1 and 2 load, the counter is 2. The next call requests 3; if that
     * fails, the flag stays true, so the call after it requests 3 again instead of 4.
     */
    private void loadMore() {
        if (mPresenter != null) {
            if (!isLoadMoreFail) {//失败的时候，页码都不需要累加1
                mPageNumAppList = mPageNumAppList + 1;
            }
            request();
        }
    }

    public void request() {
        // Adds the paging and filter values to the shared public parameters. An empty filter is
        // left out, but dataId is always sent, as "" when empty.
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        if (!TextUtils.isEmpty(mFilter)) {
            params.put(FILTER, mFilter);
        }
        params.put(DATA_ID, TextUtils.isEmpty(mDataId) ? "" : mDataId);
        params.put("pageNum", mPageNumAppList);
        // Page size 10 must match the threshold of 10 in getInfiniteAppList that detects a short
        // first page.
        params.put("pageSize", 10);
        params.put("packageSizeStart", mPackageSizeStart);
        params.put("packageSizeEnd", mPackageSizeEnd);
        mPresenter.getInfiniteAppList(params);
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // Inflated against the recycler's parent for its layout params, but not attached; the
            // adapter shows it as its empty view.
            View loadingView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup)mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showErrorView(String msg) {
        // Set before the context check, so the failed page is retried even when the UI update
        // below is skipped.
        isLoadMoreFail = true;
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        if (mRecyclerView != null) {
            View errorView;
            // With no connection, the network-error layout is shown; otherwise any message is
            // toasted and the generic failure layout is shown. Both retry buttons behave the same.
            if (!BmNetWorkUtils.isConnected()){
                errorView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup)mRecyclerView.getParent(), false);
                TextView tvReTry = errorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvReTry != null) {
                    tvReTry.setOnClickListener(v -> {
                        showLoadingView();
                        // setEmptyView has already cleared the list, so a retry starts again from
                        // page 1.
                        mPageNumAppList = 1;
                        request();
                    });
                }
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    BMToast.show(getContext(), msg);
                }
                errorView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup)mRecyclerView.getParent(), false);
                TextView tvReTry = errorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvReTry != null) {
                    tvReTry.setOnClickListener(v -> {
                        showLoadingView();
                        mPageNumAppList = 1;
                        request();
                    });
                }
            }
            setEmptyView(errorView);
        }
    }

    @Override
    public void showNoDataView() {
        // Clears the failure flag so the next load-more moves on to a new page.
        isLoadMoreFail = false;
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup)mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void loadMoreAppListFail() {
        isLoadMoreFail = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        if (mAdapter != null) {
            // Shows the adapter's failure footer; the page counter is left unchanged for the
            // retry.
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreAppListEnd() {
        isLoadMoreFail = false;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    private void setEmptyView(View loadingView) {
        if (mAdapter != null) {
            // Existing items are removed first so the placeholder is actually visible. Load-more
            // is then re-enabled so paging can resume after a refresh or retry.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(loadingView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void getInfiniteAppList(boolean isRefresh, List<AppInfoEntity> appList) {//获取的是游戏列表
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        // A refresh replaces the list, while a later page is appended only when it is non-empty.
        if (isRefresh) {
            mAdapter.setNewInstance(appList);
        } else {
            if (appList != null && appList.size() > 0) {
                mAdapter.addData(appList);
            }
        }
        int size = appList != null ? appList.size() : 0;
        // Example: a refresh returning 7 items (fewer than 10) ends load-more and hides the end
        // footer. A short page that is not a refresh still completes normally, so the end of later
        // pages is marked only through loadMoreAppListEnd.
        if (isRefresh && size < 10) {//表示获取的是刷新时的数据
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions wrapped with this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public int updateProgress(Object obj) {
        if (mAdapter != null) {
            // The event object is cast to AppInfo; any other type throws ClassCastException. The
            // method returns 0 in every case.
            AppInfo appInfo = (AppInfo)obj;
            mAdapter.updateProgress(appInfo);
        }
        return 0;
    }

    @Override
    public void handleExcption(Object obj) {
        AppInfo appInfo = (AppInfo)obj;
        if (mAdapter != null) {
            mAdapter.showException(appInfo);
        }
    }

    @Override
    public void handleAppDelete(Object obj) {
        AppInfo appInfo = (AppInfo) obj;
        if (mAdapter != null) {
            // A delete event is shown through the same adapter method as a download exception.
            mAdapter.showException(appInfo);
        }
    }
}
