/*
 * Shows the reward records of one shared app as a paged list of 10 per page, with pull-to-refresh
 * and scroll-to-load. refresh sends a request for the current pageNum. onRefresh resets pageNum to
 * 1. loadMore moves to the next page only if the last request did not fail, so a failed page is
 * asked for again. rewardRecord handles each result: a first-page result drives the full-screen
 * states (loading, error, timeout, empty), while a later page appends rows or marks load-more as
 * failed or finished.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.download.ShareRewardBean;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.RewardRecordContract;
import com.torvenix.pellanix.mvp.presenter.RewardRecordPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RewardRecordAdapter;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

/**
 * @Classname: RewardRecordActivity
 * @Description: 奖励记录
 */

public class RewardRecordActivity extends SyvimexActivity implements RewardRecordContract.View, OnRefreshListener {
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private LoadService loadService;
    private RewardRecordContract.Presenter presenter;
    private RewardRecordAdapter mAdapter;
    /**
     * The page to request; reset to 1 by onRefresh, and kept after a failure so the same page is
     * retried.
     */
    private int pageNum = 1;
    /**
     * Set by rewardRecord when a response is null; read by loadMore.
     */
    private boolean fail;

    /**
     * Wraps refreshLayout in a LoadSir service. Tapping a state view such as error or timeout
     * shows loading and requests the current page again. This must run before loadService is used
     * in initView.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_reward_record;
    }

    @Override
    public void initView() {
        initActionBar();
        //初始化Presenter(数据交互)
        presenter = new RewardRecordPresenter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new RewardRecordAdapter(null);
        recyclerView.setAdapter(mAdapter);
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        refresh();
        // SmartRefreshLayout's own load-more is turned off; paging goes through the adapter's
        // load-more module instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());



    }

    @Override
    public String getClassName() {
        return getString(R.string.reward_record);
    }

    //标题栏设置
    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.reward_record, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    public void refresh() {
        Map<String, Object> commonMap = MD5Util.getPublicParams(this);
        //APP 分享模块
        commonMap.put("systemModule", "APP_SHARE");
        // The value is -1 when the targetId extra is absent.
        commonMap.put("targetId", getIntent().getLongExtra("targetId", -1));
        commonMap.put("pageNum", pageNum);
        // The page size of 10 matches the full-page checks in rewardRecord.
        commonMap.put("pageSize", 10);
        presenter.listRewardRecord(commonMap);
    }

    public void loadMore() {
        // After a failure pageNum stays the same. For example, if page 2 failed, the next loadMore
        // asks for page 2 again.
        if (!fail)
            pageNum++;
        refresh();
    }

    @Override
    public void rewardRecord(List<ShareRewardBean> data) {
        // The pull refresh and any pending load-more are both ended first, whatever the result.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A null list is treated as a failed request.
        if (data == null) {
            fail = true;
            // On the first page the whole screen shows the timeout view when there is no network,
            // or the error view otherwise. Later pages only mark load-more as failed, so the rows
            // already loaded stay.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            if (pageNum == 1) {
                // An empty first page shows the empty view instead of the list.
                if (data.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无打赏记录",
                            com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    mAdapter.setNewData(data);
                }
            } else if (data.size() != 0) {
                mAdapter.addData(data);
            }
        }
        // A short page ends paging. Example: a first page of 4 leaves 4 rows, under 6, so
        // loadMoreEnd(true) hides the end footer. A second page of 3 after a full first page gives
        // 13 rows, so the end footer is shown.
        if (data != null && data.size() > 0) {
            if (data.size() < 10) {
                if (mAdapter.getData().size() < 6) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (data.size() == 10) {
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh always starts again from the first page.
        pageNum = 1;
        refresh();
    }
}
