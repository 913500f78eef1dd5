/*
 * Shows a paged list of apps grouped under sticky date headers, with pull-to-refresh and loading
 * of further pages on scroll. The first time the fragment becomes visible, it shows a loading
 * placeholder and requests page 1 through AppListByDatePresenter. The presenter answers through
 * the contract callbacks, which fill or extend the adapter, or swap in a no-data, network-error or
 * load-failure placeholder. mPageNum and isLoadMoreFail together decide which page the next
 * request asks for. Download progress, deletion and failure events are passed on to the adapter so
 * rows can update.
 */
package com.torvenix.pellanix.mvp.ui.fragment.newGame;

import android.text.TextUtils;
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
import com.torvenix.pellanix.mvp.contract.AppListByDateContract;
import com.torvenix.pellanix.mvp.presenter.AppListByDatePresenter;
import com.torvenix.pellanix.mvp.ui.adapter.AppColumnListAdapter;
import com.torvenix.pellanix.widget.StickyDecoration;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * describe ：新游 首发 fragment
 */
public class NewGameStartFragment extends BaseObserverStateBarLazyFragment implements AppListByDateContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private AppColumnListAdapter mAdapter;
    private AppListByDateContract.Presenter mPresenter;
    /**
     * Next page to request, counted from 1. refresh() resets it to 1 and a successful loadMore()
     * raises it.
     */
    private int mPageNum = 1;
    /**
     * Set when the last load-more request failed, so that the retry asks for the same page again.
     * The success, no-data and end-of-list callbacks clear it.
     */
    private boolean isLoadMoreFail;
    /**
     * Sent to the server as the page size, and also the row count below which a refreshed first
     * page is treated as the whole list.
     */
    private static final int PAGE_SIZE = 10;

    public static NewGameStartFragment newInstance() {
        return new NewGameStartFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_new_game_start;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mPresenter = new AppListByDatePresenter(getContext(), this);
        mAdapter = new AppColumnListAdapter(getContext(), null,"新游首发");
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // A row's header label is its date string. Rows without a date, and positions past the
        // data list such as the load-more row, get an empty name.
        mRecyclerView.addItemDecoration(new StickyDecoration(getContext()) {
            @Override
            public String getStickyHeaderName(int position) {
                String name = "";
                if (mAdapter != null){
                    if (position < mAdapter.getData().size()) {
                        AppInfoEntity appInfoEntity = mAdapter.getData().get(position);
                        if (!TextUtils.isEmpty(appInfoEntity.getDate())) {
                            name = appInfoEntity.getDate();
                        }
                    }
                }
                return name;
            }
        });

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
        // Refresh always restarts at page 1. Load more is switched off until that page answers, so
        // the load-more listener cannot fire in between.
        mPageNum = 1;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    private void loadMore() {
        // After a failed load-more the counter is kept, so the retry re-requests the same page.
        // For example, if page 3 failed, mPageNum stays 3 instead of moving to 4.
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
            // Common request parameters come from MD5Util.getPublicParams, and the paging values
            // are added to them as strings.
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            mPresenter.getAppListByDate(params);
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // Because setEmptyView clears the adapter's rows, showing the loading page also
            // empties any list already on screen.
            View emptyView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        // When BmGlideUtils.checkContext returns true for the host activity, the refresh is still
        // finished but no placeholder is inflated.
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
            // Without a connection the network-error page is used; otherwise the generic
            // load-failure page is used. The retry view is looked up in whichever page was
            // inflated, and its click shows loading again and restarts from page 1.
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
        // Flags the failure so the next loadMore() reuses the current page number, then lets the
        // adapter show its failed-load row.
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
     * Rows are cleared and redrawn before the placeholder is set, and load more is switched back
     * on afterwards.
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
    public void getAppListByDate(boolean isRefresh, List<AppInfoEntity> data) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        // A refresh result replaces the list even when it is null or empty. A later page is
        // appended only when it has items.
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
        // Progress reaches the adapter only for apps whose id AppCache contains. The base class
        // result is returned either way.
        if (AppCache.isContainId(appInfo.getAppid()) && mAdapter != null) {
            mAdapter.updateProgress(appInfo);
        }
        return super.updateProgress(object);
    }

    @Override
    public void handleAppDelete(Object object) {
        AppInfo appInfo = (AppInfo) object;
        // Deletion updates the row without the AppCache check that progress updates use.
        if (mAdapter != null) {
            mAdapter.updateProgress(appInfo);
        }
    }

    @Override
    public void handleExcption(Object object) {
        AppInfo appInfo = (AppInfo) object;
        // The failure state is shown only for apps whose id AppCache contains.
        if (AppCache.isContainId(appInfo.getAppid())) {
            mAdapter.showException(appInfo);
        }
    }
}
