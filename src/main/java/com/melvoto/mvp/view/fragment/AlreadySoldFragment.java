/*
 * Shows a paged list of sold orders under a header holding a count and total income, and waits to
 * load until the fragment is both visible and has its view. notLoaded (set in onCreate) and
 * viewCreated (set in onViewCreated) gate that first refresh. Whichever of onViewCreated or
 * setUserVisibleHint sees both conditions first starts it, only once. After that, refresh resets
 * to page 1, requests the statistics and calls http, and the presenter answers through
 * alreadySoldStatistics and alreadySold. These read the shared page field to decide whether to
 * replace rows or append them.
 */
package com.melvoto.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.mvp.adapter.AlreadySoldAdapter;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.AlreadySoldContract;
import com.melvoto.mvp.presenter.AlreadySoldPresenter;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.melvoto.utils.DataFormatUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *     Description : 已售频道
 **/
public class AlreadySoldFragment extends AtBaseFragment implements AlreadySoldContract.View, OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_recycling_trumpet_count)
    TextView tvRecyclingTrumpetCount;
    @BindView(R.id.tv_get_eight_coins)
    TextView tvGetEightCoins;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AlreadySoldAdapter adapter;
    private int page = 1;
    private int pageSize = 10;
    private List<InAuditBean> inAuditList;
    private AlreadySoldPresenter presenter;
    private LoadService loadService;
    /**
     * This is set in onViewCreated and never cleared here.
     */
    private boolean viewCreated;
    /**
     * Only the first, visibility-driven load reads this; pull-to-refresh and retry call refresh
     * directly.
     */
    private boolean notLoaded;

    @Override
    public int layoutId() { return R.layout.already_sold_fragment; }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting this in onCreate, before any view exists, arms the single deferred first load.
        notLoaded = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must be set before the check below so that a later setUserVisibleHint(true) can
        // also load.
        viewCreated = true;
        inAuditList = new ArrayList<>();
        presenter = new AlreadySoldPresenter(this);
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        // The first request comes from setUserVisibleHint, or from here if the visible hint
        // arrived before the view existed.
        initData();
        // The hint is true by default when no pager sets it, so a fragment shown on its own loads
        // here.
        if (getUserVisibleHint() && notLoaded) {
            notLoaded = false;
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 只有fragment可见，并且未加载过且创建了视图是调用刷新方法请求数据
        if (isVisibleToUser && notLoaded && viewCreated) {
            notLoaded = false;
            refresh();
        }
    }

    private void onLoadOnClick() {
        // Retry shows loading and calls refresh, whatever notLoaded holds.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 点击重试时触发的操作
                loadService.showCallback(LoadingCallback.class);
                refresh();
            }
        });
    }

    private void initData() {
        adapter = new AlreadySoldAdapter(inAuditList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        // setEnableLoadMore(true) here is only the start value; alreadySold switches it per page.
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void alreadySold(List<InAuditBean> inAuditList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (null == inAuditList) { //请求异常
            if (page == 1) { //没有请求成功
                // With no network the timeout page is shown, otherwise the generic error page.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                // A failed later page steps page back, so the next load-more asks for the same
                // page again.
                page--;
            }
        } else {
            // The field keeps only the latest response, not every loaded row; the adapter holds
            // the full list.
            this.inAuditList = inAuditList;
            if (page == 1) {
                if (inAuditList.size() == 0) {
                    // An empty first page shows the empty state instead of a blank list.
                    LoadSirUtils.initEmptyView(loadService, 11);
                } else {
                    loadService.showSuccess();
                    adapter.setList(inAuditList);
                }
            } else {
                if (inAuditList.size() != 0) {
                    // An empty later page leaves the shown rows unchanged.
                    adapter.addData(inAuditList);
                }
            }
        }
        //处理刷新临界
        if(null != inAuditList) {
            // Fewer than 10 rows marks the last page. For example, 4 rows turn load-more off, and
            // a full 10 keep it on for one more request. A null result leaves the setting as it
            // was.
            if(inAuditList.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void alreadySoldStatistics(RecoveryRecordStatisticsBean recoveryRecordStatisticsBean) {
        if (null != recoveryRecordStatisticsBean) {
            tvRecyclingTrumpetCount.setText(String.valueOf(recoveryRecordStatisticsBean.getTotalChildUserId()));
            // Income is shown without a sign, where the purchased list prefixes spending with a
            // minus.
            tvGetEightCoins.setText(DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(recoveryRecordStatisticsBean.getTotalIncomeAmount())));
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) { loadMore(); }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) { refresh(); }

    /**
     * page goes up before the request and is rolled back in alreadySold if the request fails.
     */
    private void loadMore() { ++page; http(); }

    private void refresh() {
        page = 1;
        // Paging is driven by the refresh layout footer, not by the adapter's load-more module.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.alreadySoldStatistics(getContext(), 1, 4);
        http();
    }

    private void http() {
        Map<String, Object> map = new HashMap<>();
        // The platform and product ids are fixed and match the statistics call in refresh.
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        presenter.alreadySold(getContext(), map);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //已售
        startActivity(new Intent(getActivity(), TransactionDetailsActivity.class)
                .putExtra("orderNo", this.adapter.getData().get(position).getOrderNo())
                .putExtra("status", "4")
                .putExtra("transactionIn", true));
    }
}
