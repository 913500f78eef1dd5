/*
 * Shows a pull-to-refresh, paged list of player archive entries sorted by the order type given at
 * creation, and opens a cloud file list when an entry is tapped. When the fragment first becomes
 * visible it shows a loading page and requests page one. Pull-down and the retry buttons also
 * restart at page one, while scrolling to the end asks the adapter's load-more module for the next
 * page. Each request goes through the presenter, which answers through the contract's view
 * methods: listArchive with data, or the no-data, error, load-more-fail and load-more-end
 * callbacks. pageNum and isLoadMoreFail are shared by these paths so that a page that failed is
 * requested again rather than skipped.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appsharedetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.PlayerArchiveContract;
import com.torvenix.pellanix.mvp.presenter.PlayerArchivePresenter;
import com.torvenix.pellanix.mvp.ui.adapter.PlayerArchiveAdapter;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

/**
 * Describe : 玩家存档
 */

public class PlayerArchiveFragment extends BaseStateBarLazyFragment implements OnItemClickListener, PlayerArchiveContract.View, OnRefreshListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private PlayerArchiveAdapter mAdapter;
    private PlayerArchiveContract.Presenter mPresenter;

    /**
     * Sort type sent with every request, set once from the arguments in initView.
     */
    private int mOrderType;
    /**
     * Page to request next, counted from 1; refresh resets it to 1 and loadMore advances it.
     */
    private int pageNum = 1;

    /**
     * 是否加载更多失败
     */
    private boolean isLoadMoreFail;

    /**
     * Keeps the order type in the arguments bundle, which Android restores when the fragment is
     * re-created, and initView reads it back.
     */
    public static PlayerArchiveFragment newInstance(int orderType) {
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        PlayerArchiveFragment fragment = new PlayerArchiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_player_archive;
    }

    @Override
    protected void initView(View view) {

        // With no arguments at all, mOrderType keeps its default of 0; with arguments that lack
        // the key, it becomes 1.
        if (getArguments() != null) {
            mOrderType = getArguments().getInt("orderType", 1);
        }

        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mPresenter = new PlayerArchivePresenter(this);
        // Starts with no data; results from the presenter fill it later.
        mAdapter = new PlayerArchiveAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Paging is done by the adapter's load-more module, so the refresh layout handles only
        // pull-down.
        mRefreshLayout.setEnableLoadMore(false);  //是否启用上拉加载功能
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoadingView();
        refresh();
    }

    public void refresh() {
        pageNum = 1;
        request();
    }

    private void request() {
        // Shared parameters come from MD5Util first, then this screen's keys are added; the fixed
        // page size of 10 is the same number listArchive checks on the first page.
        Map<String, Object> map = MD5Util.getPublicParams(getContext());
        map.put("orderType", mOrderType);  //排序类型
        map.put("pageNum", pageNum);  //页码
        map.put("pageSize", 10);  //每页显示条数
        mPresenter.listArchive(map);
    }

    private void loadMore() {
        // Example: page 1 has loaded, so the next loadMore requests page 2. If page 2 fails,
        // isLoadMoreFail is true and the following loadMore requests page 2 again instead of page
        // 3.
        if (!isLoadMoreFail) { //当上一次加载失败的时候不要增加页码数
            pageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View defaultView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(defaultView);
        }
    }

    @Override
    public void showErrorView(String errorMsg) {
        // When BmGlideUtils.checkContext reports true for the current context, the method returns
        // without touching any view.
        if (BmGlideUtils.checkContext(getContext())) {
            return;
        }
        if (mRefreshLayout != null) {
            // Passing false marks the pull-down refresh as failed.
            mRefreshLayout.finishRefresh(false);
        }
        if (mRecyclerView != null) {
            View defaultView;
            // Without a connection, a network-error page is shown with no toast; otherwise the
            // server message, if there is one, is toasted over a generic failure page.
            if (!BmNetWorkUtils.isConnected()) {
                defaultView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                TextView reTryView = defaultView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (reTryView != null) {
                    // The retry goes through refresh, so the list starts again from the first page.
                    reTryView.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            } else {
                if (!TextUtils.isEmpty(errorMsg)) {
                    BMToast.show(getContext(), errorMsg);
                }
                defaultView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                TextView reTryView = defaultView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (reTryView != null) {
                    reTryView.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            }
            setEmptyView(defaultView);
        }
    }

    @Override
    public void showNoDataView() {
        // The flag is cleared before the early return below, so a later loadMore still moves on to
        // the next page.
        isLoadMoreFail = false;
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mRecyclerView != null) {
            View defaultView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(defaultView);
        }
    }

    @Override
    public void loadMoreAppListFail() {
        // Keeping the flag set holds the current page, so the next loadMore asks for it again, and
        // the adapter shows its failure footer.
        isLoadMoreFail = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * The list is cleared and redrawn before the view is set, because the adapter shows its empty
     * view only while it holds no items.
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void loadMoreAppListEnd() {
        // Reached when the presenter has no more pages; the footer switches to its end state and
        // the failure flag is reset.
        isLoadMoreFail = false;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void listArchive(boolean isRefresh, List<PlayerArchiveEntity> list) {
        // A successful page clears the failure flag, so the next loadMore moves on to the
        // following page.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        if (isRefresh) {
            // A refresh replaces every item, while a later page is appended only when it holds
            // entries.
            mAdapter.setNewInstance(list);
        } else {
            if (list.size() > 0) {
                mAdapter.addData(list);
            }
        }
        int size = list != null ? list.size() : 0;
        // Example: a refresh that returns 7 items, fewer than the page size of 10, ends paging
        // with the end footer hidden. A refresh of 10 items, or any appended page, only completes
        // the load, so another page can be requested.
        if (isRefresh && size < 10) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // position indexes the adapter's own data list, which holds the entries on screen.
        PlayerArchiveEntity playerArchiveEntity = mAdapter.getData().get(position);
        if (ObjectUtils.isNotEmpty(playerArchiveEntity.getAppInfo())) {
            // Only entries whose app info has both an app and an Android package open the file
            // list; any other tap does nothing.
            if (ObjectUtils.isNotEmpty(playerArchiveEntity.getAppInfo().getApp()) && ObjectUtils.isNotEmpty(playerArchiveEntity.getAppInfo().getAndroidPackage())) {
                Intent intent = new Intent(getContext(), CloudFileListActivity.class);
                intent.putExtra("tag_app_name", playerArchiveEntity.getAppInfo().getApp().getName());
                intent.putExtra("tag_app_id", playerArchiveEntity.getAppInfo().getApp().getId());
                // The share id goes in as a string under the highlight key, and is left out when
                // the entry has no share data.
                if (ObjectUtils.isNotEmpty(playerArchiveEntity.getCloudArchiveShareVo())) {
                    intent.putExtra("tag_highlight_archive_id", String.valueOf(playerArchiveEntity.getCloudArchiveShareVo().getId()));
                }
                intent.putExtra("packageName", playerArchiveEntity.getAppInfo().getAndroidPackage().getPackageName());
                startActivity(intent);
            }
        }
    }
}
