/*
 * Shows one paged app column, chosen by the data id given to newInstance, with pull-to-refresh and
 * loading of further pages on scroll. On first visibility it shows a loading placeholder and
 * requests page 1 through AppColumnListPresenter. The presenter's callbacks either fill or extend
 * the adapter, or replace the list with a no-data, network-error or load-failure placeholder. The
 * page counter and the load-more failure flag together decide which page each request asks for.
 * App download progress, deletion and failure events are relayed to the adapter.
 */
package com.torvenix.pellanix.mvp.ui.fragment.newGame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.AppColumnListContract;
import com.torvenix.pellanix.mvp.presenter.AppColumnListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.AppColumnListAdapter;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * describe ：新游 top fragment
 */
public class NewGameTopFragment extends BaseObserverStateBarLazyFragment implements AppColumnListContract.View {

    private static final String DATA_ID = "data_id";
    /**
     * Read from the arguments in initView. It stays null when the fragment has no arguments and is
     * then sent as a null dataId.
     */
    private String mDataId;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private AppColumnListAdapter mAdapter;
    private AppColumnListContract.Presenter mPresenter;
    /**
     * Next page to request, counted from 1. refresh() resets it and a successful loadMore() raises
     * it.
     */
    private int mPageNum = 1;
    /**
     * True after a failed load-more, so the retry keeps the same page number. The success, no-data
     * and end-of-list callbacks reset it.
     */
    private boolean isLoadMoreFail;
    /**
     * Used both as the requested page size and as the threshold for treating a refreshed first
     * page as the complete list.
     */
    private static final int PAGE_SIZE = 10;

    public static NewGameTopFragment newInstance(String dataId) {
        NewGameTopFragment fragment = new NewGameTopFragment();
        Bundle args = new Bundle();
        // The id travels in the arguments Bundle and is read back in initView.
        args.putString(DATA_ID, dataId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_new_game_top;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mPresenter = new AppColumnListPresenter(getContext(), this);
        if (getArguments() != null) {
            mDataId = getArguments().getString(DATA_ID);
        }
        mAdapter = new AppColumnListAdapter(getContext(), null,"新游top榜");
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // 加载数据
        showLoadingView();
        refresh();
    }

    private void refresh() {
        // Every refresh starts again from page 1, with load more switched off until that page
        // answers.
        mPageNum = 1;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    private void loadMore() {
        // A failed page is retried rather than skipped: if page 2 failed, the next call requests
        // page 2 again, not page 3.
        if (!isLoadMoreFail) {
            mPageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    private void requestData() {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            // The column id is sent with every request, alongside the common parameters from
            // MD5Util.getPublicParams and the string paging values.
            params.put("dataId", mDataId);
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            mPresenter.getAppColumnList(params);
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // setEmptyView clears the current rows, so the loading page replaces whatever list was
            // showing.
            View emptyView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        // If BmGlideUtils.checkContext returns true for the host activity, only the refresh is
        // finished and no placeholder is built.
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRefreshLayout != null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showErrorView(String msg) {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View emptyView;
            // The page depends on connectivity: a network-error page when disconnected, otherwise
            // the load-failure page. Its retry view restarts loading from page 1.
            if (!BmNetWorkUtils.isConnected()) {
                emptyView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                emptyView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(emptyView);
            emptyView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void loadMoreFail() {
        // Keeping this flag set makes the next loadMore() repeat the current page.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Each placeholder replaces the list: the data is cleared and redrawn, the empty view is set,
     * and load more is re-enabled.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void getAppColumnList(boolean isRefresh, List<AppInfoEntity> data) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        // A refresh replaces the data even if it is null or empty, while later pages are appended
        // only when non-empty.
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else if (data != null && data.size() > 0) {
            mAdapter.addData(data);
        }
        int dataSize = (data != null ? data.size() : 0);
        // 有数据但不足一页时，此次 loadMore 时隐藏 loadMoreView
        if (isRefresh && dataSize < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }


    @Override
    public int updateProgress(Object object) {
        AppInfo appInfo = (AppInfo) object;
        // Only apps whose id AppCache contains are updated in the adapter. The base class result
        // is returned in every case.
        if (AppCache.isContainId(appInfo.getAppid()) && mAdapter != null) {
            mAdapter.updateProgress(appInfo);
        }
        return super.updateProgress(object);
    }

    @Override
    public void handleAppDelete(Object object) {
        AppInfo appInfo = (AppInfo) object;
        // Unlike progress updates, deletion reaches the adapter without the AppCache check.
        if (mAdapter != null) {
            mAdapter.updateProgress(appInfo);
        }
    }

    @Override
    public void handleExcption(Object object) {
        AppInfo appInfo = (AppInfo) object;
        // The adapter shows the failure only for apps whose id AppCache contains.
        if (AppCache.isContainId(appInfo.getAppid())) {
            mAdapter.showException(appInfo);
        }
    }
}
