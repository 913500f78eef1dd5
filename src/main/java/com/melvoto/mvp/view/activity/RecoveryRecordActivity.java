/*
 * Shows a paged list of records together with two totals, and loads both through
 * RecoveryRecordPresenter with platformId 1 and productId 4. initView sets up the action bar, then
 * initData builds the list, the LoadSir status pages and the SmartRefreshLayout, and calls
 * refresh. refresh asks for the totals and for page 1. Pulling down calls refresh again, and
 * scrolling to the bottom calls loadMore, which requests the next page. The presenter answers
 * through recordStatistics and recoveryRecord, and the shared page counter decides whether an
 * answer replaces the list or is appended to it.
 */
package com.melvoto.mvp.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.mvp.adapter.RecoveryRecordAdapter;
import com.torvenix.accounttransaction.bean.RecoveryRecordBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.RecoveryRecordContract;
import com.melvoto.mvp.presenter.RecoveryRecordPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.DataFormatUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.help.R;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.AlreadyPurchasedDialog;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description  回收记录
 */
public class RecoveryRecordActivity extends AtBaseActivity implements RecoveryRecordContract.View, OnRefreshListener, OnRefreshLoadMoreListener {

    /**
     * Views injected by ButterKnife, matched by the ids in the layout.
     */
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.tv_recycling_trumpet_count)
    TextView tvRecyclingTrumpetCount;
    @BindView(R.id.tv_get_eight_coins)
    TextView tvGetEightCoins;
    @BindView(R.id.recovery_recycleView)
    RecyclerView recoveryRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list passed to the adapter when it is created; later pages reach the adapter through
     * setList and addData.
     */
    private List<RecoveryRecordBean> results;
    private RecoveryRecordPresenter presenter;
    private RecoveryRecordAdapter adapter;
    private LoadService loadService;
    /**
     * 1-based page number sent as pageNum. refresh resets it to 1, loadMore raises it before
     * asking, and recoveryRecord lowers it again when a later page fails.
     */
    private int page = 1;
    private int pageSize = 10;


    @Override
    public void initView() {
        initActionBar();
        initData();
    }

    @Override
    public int layoutId() {
        return com.melvoto.R.layout.recovery_record_activity;
    }

    @Override
    public String getClassName() {
        return getString(com.melvoto.R.string.recovery_record);
    }

    /**
     * 注册加载状态页，点击重试时重新加载
     */
    private void onLoadOnClick() {
        // Tapping a status page shows the loading page and reruns refresh, so a retry always
        // starts again from page 1.
        loadService = LoadSir.getDefault().register(recoveryRecycleView, v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(com.melvoto.R.string.recovery_record, "#000000");
        actionBar.setActionBarBackgroundColor("#FFFFFF");
        actionBar.setBackBtnResource(com.melvoto.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    public void initData() {
        results = new ArrayList<>();
        presenter = new RecoveryRecordPresenter(this);
        // Must run before the next line, because it is what assigns loadService.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        adapter = new RecoveryRecordAdapter(results);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recoveryRecycleView.setLayoutManager(linearLayoutManager);
        recoveryRecycleView.setAdapter(adapter);
        recoveryRecycleView.setHasFixedSize(false);
        recoveryRecycleView.setNestedScrollingEnabled(false);
        // Footer animation shown while the next page loads.
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recoveryRecycleView.setAdapter(adapter);

        // Runs after the adapter exists, because refresh calls adapter.getLoadMoreModule().
        refresh();

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // When the screen is opened with a non-empty "money" extra, a dialog formats that value
        // into the recovery_money string.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("money"))) {
            AlreadyPurchasedDialog.createNewDialog(this)
                    .setDialogTitle(resources.getString(com.melvoto.R.string.recovery_success))
                    .setDialogContent(String.format(resources.getString(com.melvoto.R.string.recovery_money), getIntent().getStringExtra("money")))
                    .show();
        }

    }

    @Override
    public void recordStatistics(RecoveryRecordStatisticsBean bean) {
        // A null bean leaves both totals as they were.
        if (bean != null) {
            tvRecyclingTrumpetCount.setText(String.valueOf(bean.getTotalRecycleAccount()));
            // The total amount is handed to DataFormatUtils as cents and shown converted to yuan
            // with its decimals removed.
            tvGetEightCoins.setText(DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(bean.getTotalRecycleAmount())));
        }
    }

    @Override
    public void recoveryRecord(List<RecoveryRecordBean> beans) {
        // Both indicators are stopped because this callback serves pull-to-refresh and load-more
        // alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        List<RecoveryRecordBean> datas = beans;
        // A null list means the request failed. On page 1 the whole area becomes the timeout page
        // when there is no network, or the error page otherwise. On a later page the counter is
        // stepped back, so if page 3 fails, page returns to 2 and the next load-more asks for 3
        // again.
        if (datas == null) {
            if (page == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                page--;
            }
        } else {
            // Page 1 replaces the adapter contents, or shows the empty view through LoadSirUtils
            // when no rows come back.
            if (page == 1) {
                if (datas.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, 11);
                } else {
                    loadService.showSuccess();
                    adapter.setList(datas);
                }
            } else if (datas.size() != 0) {
                adapter.addData(datas);
            }
        }

        // A page shorter than 10 rows, the pageSize value, is treated as the last one. For
        // example, 7 rows switch load-more off and 10 rows keep it on. A failed request leaves the
        // setting as it was.
        if (datas != null) {
            if (datas.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void loadMore() {
        // The counter is raised before the request, so http sends the new page number.
        ++page;
        http();
    }

    private void refresh() {
        page = 1;
        // Turns off the adapter's own load-more module, so that paging is driven only by the
        // refresh layout footer.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        //获取回收统计
        presenter.recordStatistics(this, 1, 4);
        // Sent right after the statistics request. The two answers come back through separate
        // callbacks.
        http();
    }

    private void http() {
        //获取回收记录列表
        Map<String, Object> map = new HashMap<>();
        // The page and size go out as pageNum and pageSize next to the fixed platform and product
        // ids.
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        presenter.recoveryRecord(this, map);
    }
}
