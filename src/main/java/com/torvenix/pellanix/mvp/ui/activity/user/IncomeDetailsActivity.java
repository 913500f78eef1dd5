/*
 * Shows a paged list of income records with pull-to-refresh and load-more. request sends the
 * current pageNum and pageSize through the presenter, which answers in incomeStatement with a
 * list, or null on failure. A first-page answer drives the whole-screen LoadSir state (loading,
 * timeout, error, empty or content), while later pages append rows or mark load-more as failed.
 * The fail flag makes the next loadMore retry the same page after a failure instead of skipping
 * it.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.IncomeDetailsContract;
import com.torvenix.pellanix.mvp.presenter.IncomeDetailsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.IncomeDetailsAdapter;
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
 * @desc 收入明细
 **/
public class IncomeDetailsActivity extends SyvimexActivity implements IncomeDetailsContract.View, OnRefreshListener {

    @BindView(R.id.id_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Wraps refreshLayout. It is created in onLoadOnClick and must exist before initData shows the
     * loading state.
     */
    private LoadService loadService;
    private IncomeDetailsContract.Presenter presenter;
    private IncomeDetailsAdapter mAdapter; //适配器
    /**
     * Set by every response; loadMore reads it to decide whether to advance the page.
     */
    private boolean fail; //默认请求成功
    /**
     * Reset to 1 by refresh and advanced only by loadMore after a successful response.
     */
    private int pageNum = 1; //当前页
    private int pageSize = 10;  //每页显示多少条

    @Override
    public int layoutId() {
        return R.layout.income_details_activity;
    }
    private void onLoadOnClick() {
        // Tapping a timeout or error page shows loading again and repeats the request for the
        // current pageNum.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    private void request() {
        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        presenter.incomeStatement(params);
    }

    @Override
    public void initView() {
        initActionBar();
        initData();
    }

    @Override
    public String getClassName() {
        return getString(R.string.income_details);
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.income_details, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> this.finish());
    }

    public void initData() {
        presenter = new IncomeDetailsPresenter(this);
        //设置RecyclerView基本数据
        LinearLayoutManager manager = new  LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts without data; rows arrive through setNewData or addData.
        mAdapter=new IncomeDetailsAdapter(null);
        recyclerView.setAdapter(mAdapter);
        // Paging is handled by the adapter's load-more module, so the refresh layout only does
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Must come before the next line, which uses loadService.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        request();
    }

    @Override
    public void incomeStatement(List<IncomeDetailsEntity> model) {
        // Both indicators are stopped for every response, success or failure.
        refreshLayout.finishRefresh(); //结束刷新
        mAdapter.getLoadMoreModule().loadMoreComplete();//结束加载更多
        if (model == null) { //请求失败
            fail = true;
            if (pageNum == 1) {
                // With no network the timeout page is shown; with a network the error page is
                // shown.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }

        } else { //请求成功
            fail = false;
            if (pageNum == 1) {
                if (model.size() == 0) {
                    // An empty first page replaces the list with an empty-state page.
                    LoadSirUtils.initEmptyView(loadService,
                            "暂无收入明细",
                            com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    mAdapter.setNewData(model);
                }

            } else {
                // An empty later page adds nothing; the size check below then ends load-more.
                if (model.size() != 0){
                    mAdapter.addData(model);
                }
            }
        }
        if (model!=null) {
            // Uses a literal 10 matching pageSize's starting value. Example: a first page of 4
            // rows gives 4 < 10 and a total of 4 < 6, so load-more ends with the end view hidden.
            // A later page of 3 after 10 shown gives a total of 13, so the end view is shown.
            if (model.size() < 10) { //当前返回的数据不满每页显示的 数量时结束加载更多
                if (mAdapter.getData().size() < 6) { //数据不够6个时隐藏加载结束布局
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else { //否则显示
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (model.size() == 10) { //预加载数量为6
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    public void loadMore() {
        // Example: page 2 fails, fail becomes true, and the next loadMore asks for page 2 again.
        if (!fail) {//上次请求成功时才翻页
            pageNum = pageNum + 1;
        }
        request();
    }

    private void refresh() {
        // A successful page-1 answer goes through setNewData, replacing the old rows.
        pageNum = 1;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }
}
