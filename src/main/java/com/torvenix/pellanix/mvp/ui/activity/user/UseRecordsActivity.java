/*
 * Lists usage records for the relation id passed in the intent, ten per page. refresh sends the
 * current pageNum to the presenter, and userecords merges the answer. Page 1 either replaces the
 * list or shows an empty, error or timeout state, and later pages are appended. Pull to refresh
 * resets to page 1, and the adapter's load-more module moves forward. The fail flag makes a failed
 * page be requested again instead of skipped.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.TransactionDetailsContract;
import com.torvenix.pellanix.mvp.presenter.TransactionDetailsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.UseRecordsAdapter;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Map;

public class UseRecordsActivity extends SyvimexActivity implements TransactionDetailsContract.View, OnRefreshListener {
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private UseRecordsAdapter adapter;
    private TransactionDetailsContract.Presenter presenter;
    /**
     * Set to true after a response with no content; loadMore reads it to decide whether to advance
     * the page.
     */
    private boolean fail;
    private int pageNum = 1;
    private LoadService loadService;

    //重新加载
    private void onLoadOnClick() {
        // Wraps the refresh layout in LoadSir. Tapping a state view shows the loading state and
        // requests the current page again.
        loadService = LoadSir.getDefault().register(refreshLayout,
                v -> {
                    loadService.showCallback(LoadingCallback.class);
                    refresh();
                });
    }

    public int layoutId() {
        return R.layout.bm_activity_userecords;
    }


    public void initView() {
        initActionBar();
        // The adapter starts with no data; rows arrive through setNewData or addData in
        // userecords.
        presenter = new TransactionDetailsPresenter(this);
        adapter = new UseRecordsAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Must run before the showCallback call below, because that call needs loadService to be
        // set.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        refresh();
        // SmartRefreshLayout's own load-more is turned off, because paging is driven by the
        // adapter's load-more module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public String getClassName() {
        return getString(R.string.userecords);
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.userecords, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    public void refresh() {
        // Requests pageNum with a fixed page size of 10 and the relationId extra; the size checks
        // in userecords compare against the same 10.
        Map<String, String> queryParameter = MD5Util.getNewParameter(this, SystemUserCache.getSystemUserCache(), "pageNum=" + pageNum, "pageSize=" + 10, "relationId=" + getIntent().getStringExtra("relationId"));
        presenter.userecords(queryParameter);
    }

    @Override
    public void userecords(ModelPageInfo<UseRecordsBean> modelPageInfo) {
        // Both indicators are stopped first, so neither keeps spinning whatever the result.
        refreshLayout.finishRefresh();
        adapter.getLoadMoreModule().loadMoreComplete();
        if (modelPageInfo == null || modelPageInfo.getContent() == null) {
            fail = true;
            // On page 1, a failure replaces the list with a state view: the timeout view when the
            // network is down, the error view otherwise. On later pages only the load-more footer
            // shows the failure, and the existing rows stay.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            if (pageNum == 1) {
                // An empty first page shows the empty-state view instead of the list.
                if (modelPageInfo.getContent().size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无使用记录", com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    adapter.setNewData(modelPageInfo.getContent());
                }
            } else {
                if (modelPageInfo.getContent().size() != 0) {
                    adapter.addData(modelPageInfo.getContent());
                }
            }
        }
        // A page shorter than 10 is the last one. If a first page returns 4 rows, 4 is under 6, so
        // the end footer is hidden. If a third page returns 3 rows after 20, the total is 23, so
        // the end footer is shown. A full page of 10 keeps loading going and starts the next
        // request when 6 rows remain.
        if (modelPageInfo != null && modelPageInfo.getContent() != null) {
            if (modelPageInfo.getContent().size() < 10) {
                if (adapter.getData().size() < 6) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (modelPageInfo.getContent().size() == 10) {
                adapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    public void loadMore() {
        // For example, if page 2 fails, fail is true and the next call asks for page 2 again; once
        // that succeeds, the following call asks for page 3.
        if (!fail)
            pageNum++;
        refresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        refresh();
    }

    @Override
    public void myMine(SwitchMineBean switchMineBean) {

    }

    @Override
    public void rechargeSucceed(BmRechargeBean bmRechargeBean) {

    }
}
