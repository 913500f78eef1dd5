/*
 * Shows a paged list of the user's income and expense entries, fetched ten at a time through
 * MyBillPresenter and rendered by RevenueExpenditureAdapter. refresh and loadMore build request
 * parameters with MD5Util and call presenter.flowingList. The answer arrives in flowingList, which
 * fills the adapter and switches the LoadSir state between loading, content, empty, error and
 * timeout views. pageNum and fail are shared by these methods: pageNum decides whether a result
 * replaces the list or is appended, and fail keeps the page number from advancing after a failed
 * load. Pull-to-refresh restarts from page 1, and tapping an entry opens its detail screen.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.MyBillContract;
import com.torvenix.pellanix.mvp.presenter.MyBillPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RevenueExpenditureAdapter;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.Map;

public class RevenueExpenditureActivity extends SyvimexActivity implements OnItemClickListener, MyBillContract.View, OnRefreshListener {
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MyBillContract.Presenter presenter;
    private RevenueExpenditureAdapter revenueAdapter;


    /**
     * One-based page index of the most recent request; a value of 1 makes the result replace the
     * list.
     */
    private int pageNum = 1;
    /**
     * True when the last response had no content, so the next loadMore retries the same page.
     */
    private boolean fail;
    private LoadService loadService;


    private void onLoadOnClick() {
        // Wraps refreshLayout in a LoadSir container; tapping a retry state shows loading and
        // reloads page 1.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            //点击重新加载
            refresh();
        });
    }


    @Override
    public int layoutId() {
        return R.layout.bm_activity_revenueexpenditure;
    }

    @Override
    public void initView() {
        initActionBar();
        presenter = new MyBillPresenter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        revenueAdapter = new RevenueExpenditureAdapter(null);
        recyclerView.setAdapter(revenueAdapter);
        // Must run before the next line, which uses loadService.
        onLoadOnClick();
        //第一次进入页面  显示加载页
        loadService.showCallback(LoadingCallback.class);
        refresh();
        //初始化刷新
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        revenueAdapter.setOnItemClickListener(this);
        revenueAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        revenueAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    private void refresh() {
        // Resets to page 1 so flowingList replaces the list instead of appending; fail is left as
        // it is and is settled by the response.
        pageNum = 1;
        Map<String, String> map = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache(), "pageNum=" + pageNum, "pageSize=10");
        presenter.flowingList(map);
    }

    @Override
    public String getClassName() {
        return getString(R.string.expenditure_details_title);
    }


    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.expenditure_details_title, "#000000");
        //actionBar的背景颜色
        actionBar.setActionBarBackgroundColor("#ffffff");
        //左标题按钮的背景
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> RevenueExpenditureActivity.this.finish());

    }

    @Override
    public void getbillList(AtModelPageInfo<BillBean> info) {

    }

    @Override
    public void flowingList(AtModelPageInfo<FlowingInfo> info) {
        // Both indicators are stopped first so neither keeps spinning after any response, whether
        // it has data, is empty or failed.
        refreshLayout.finishRefresh();
        revenueAdapter.getLoadMoreModule().loadMoreComplete();
        if (info != null && info.getContent() != null) {
            fail = false;
            // On page 1 an empty result shows the empty state instead of an empty list.
            if (pageNum == 1) {
                if (info.getContent().size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无明细", com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    revenueAdapter.setNewData(info.getContent());
                }
            } else {
                // Later pages with no items leave the list unchanged; the end-of-list handling
                // below still runs.
                if (info.getContent().size() != 0) {
                    revenueAdapter.addData(info.getContent());
                }
            }
        } else {
            fail = true;
            // A failed first page replaces the screen with the timeout view when there is no
            // network and the error view otherwise; a failed later page only marks the footer as
            // failed.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                revenueAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
        if (info != null && info.getContent() != null) {
            // A short page means there is no more data. Example: a first page of 4 entries leaves
            // 4 items, under 6, so the end footer is hidden; a page of 3 after 20 entries leaves
            // 23 items, so the footer is shown.
            if (info.getContent().size() < 10) {
                if (revenueAdapter.getData().size() < 6) {
                    revenueAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    revenueAdapter.getLoadMoreModule().loadMoreEnd(false);
                }

            } else if (info.getContent().size() == 10) {
                // A full page of 10 keeps paging on and asks for the next page when 6 items remain
                // below the visible area.
                revenueAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    public void loadMore() {
        // Advancing only after success means that a failed page 3 is requested again as page 3 on
        // the next attempt.
        if (!fail) {
            pageNum = pageNum + 1;
        }
        Map<String, String> map = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache(), "pageNum=" + pageNum, "pageSize=10");
        presenter.flowingList(map);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(RevenueExpenditureActivity.this, BmBeanDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The tapped entry is passed under the key flowing; the cast requires the adapter's items
        // to be Serializable.
        bundle.putSerializable("flowing", (Serializable) revenueAdapter.getData().get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
