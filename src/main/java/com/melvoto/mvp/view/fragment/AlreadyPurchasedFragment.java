/*
 * Shows a paged list of purchased orders under a header holding a count and the total spent.
 * onViewCreated puts a LoadSir state layer over the refresh layout, builds the list and calls
 * refresh, which resets to page 1, asks the presenter for the statistics, and fetches the page
 * through http. The presenter replies through alreadyPurchasedStatistics and alreadyPurchased.
 * Pull-to-refresh, load-more and the retry button all go back through refresh or loadMore, and the
 * shared page field tells alreadyPurchased whether to replace rows or append them.
 */
package com.melvoto.mvp.view.fragment;

import android.annotation.SuppressLint;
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
import com.melvoto.mvp.adapter.AlreadyPurchasedAdapter;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.AlreadyPurchasedContract;
import com.melvoto.mvp.presenter.AlreadyPurchasedPresenter;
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
 *     Description : 已购频道
 **/
public class AlreadyPurchasedFragment extends AtBaseFragment implements AlreadyPurchasedContract.View, OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.tv_recycling_trumpet_count)
    TextView tvRecyclingTrumpetCount;
    @BindView(R.id.tv_get_eight_coins)
    TextView tvGetEightCoins;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AlreadyPurchasedAdapter adapter;
    /**
     * This is a 1-based page number; while it is 1, a response replaces the list instead of
     * extending it.
     */
    private int page = 1;
    /**
     * This matches the threshold of 10 that alreadyPurchased uses to detect the last page.
     */
    private int pageSize = 10;
    /**
     * This empty list is the adapter's starting data; the parameter of alreadyPurchased shadows
     * it, and the method never stores it.
     */
    private List<InAuditBean> inAuditList;
    private AlreadyPurchasedPresenter presenter;
    private LoadService loadService;

    @Override
    public int layoutId() { return R.layout.already_purchased_fragment; }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inAuditList = new ArrayList<>();
        presenter = new AlreadyPurchasedPresenter(this);
        // onLoadOnClick assigns loadService, so it must run before the next line shows the loading
        // state.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        initData();
        // initData has to come first, because refresh uses the adapter.
        refresh();
    }

    private void onLoadOnClick() {
        // Registering on refreshLayout means the loading, error and empty pages replace the
        // refresh layout and the list inside it.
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
        adapter = new AlreadyPurchasedAdapter(inAuditList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The "this" passed here is the fragment, which opens the details screen.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //已购
        Intent intent = new Intent(getActivity(), TransactionDetailsActivity.class);
        intent.putExtra("status", "1");
        // position indexes the adapter's current rows, which hold every loaded page.
        intent.putExtra("orderNo", this.adapter.getData().get(position).getOrderNo());
        intent.putExtra("transactionIn", true);
        startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void alreadyPurchasedStatistics(RecoveryRecordStatisticsBean recoveryRecordStatisticsBean) {
        if (null != recoveryRecordStatisticsBean) {
            tvRecyclingTrumpetCount.setText(String.valueOf(recoveryRecordStatisticsBean.getTotalChildUserId()));
            // Amounts come in cents and are converted with decimals removed; the leading minus
            // marks spending, unlike the sold list.
            tvGetEightCoins.setText("-" + DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(recoveryRecordStatisticsBean.getTotalExpensesAmount())));
        }
    }

    @Override
    public void alreadyPurchased(List<InAuditBean> inAuditList) {
        // Both indicators are finished because either a refresh or a load-more may have started
        // this request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list means the request failed. Only a failed first page swaps the view for an
        // error state; a failed later page leaves loaded rows in place and steps the page back.
        if (null == inAuditList) { //请求异常
            if (page == 1) { //没有请求成功
                // With no network the timeout page is shown, otherwise the generic error page;
                // both have a retry that calls refresh.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                }  else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                page--;
            }
        } else {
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
                    // An empty later page adds nothing and leaves the rows as they are.
                    adapter.addData(inAuditList);
                }
            }
        }
        //处理刷新临界
        if(null != inAuditList) {
            // A page with fewer than 10 rows is taken as the last. For example, 7 rows turn
            // load-more off. Exactly 10 rows keep it on, so the next page comes back empty and
            // turns it off then. After a failure (null) the setting is left as it was.
            if(inAuditList.size()<10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) { loadMore(); }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) { refresh(); }

    /**
     * The page number is raised before the request; alreadyPurchased steps it back when the
     * request fails, so the next load-more asks for that page again.
     */
    private void loadMore() { ++page; http(); }

    private void refresh() {
        page = 1;
        // The adapter's own load-more module is turned off; paging goes only through the refresh
        // layout footer.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // The statistics use the same platform 1 and product 4 as the list request in http.
        presenter.alreadyPurchasedStatistics(getContext(), 1, 4);
        http();
    }

    private void http() {
        Map<String, Object> map = new HashMap<>();
        map.put("platformId", 1);
        map.put("productId", 4);
        // The current page field is read at call time, so loadMore must raise it before calling.
        map.put("pageNum", page);   // 页码
        map.put("pageSize", pageSize);  // 页大小
        presenter.alreadyPurchased(getContext(), map);
    }

}
