/*
 * Shows the user's voucher list as a paged, pull-to-refresh list. initView wires the adapter, the
 * LoadSir status pages and the listeners, then starts the first load. refresh and loadMore both
 * send a page request through the presenter. The presenter answers through cherList, which picks
 * the status page, replaces or appends rows, and sets the load-more footer state. pageNum and fail
 * are the state shared between the request methods and cherList.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.AllBmBeanCardContract;
import com.torvenix.pellanix.mvp.presenter.AllBmBeanCardPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CashCouponAdapter;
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

/**
 * 卡包 --- 卡券
 */
public class AllCashCouponActivity extends SyvimexActivity implements OnItemClickListener, AllBmBeanCardContract.View, OnRefreshListener {
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private AllBmBeanCardContract.Presenter presenter;
    /**
     * Page last requested. refresh resets it to 1, and loadMore advances it only after a good
     * response. cherList reads it to decide whether rows replace or append.
     */
    private int pageNum = 1;
    private CashCouponAdapter couponAdapter;
    private LoadService loadService;
    /**
     * Set when the last response was null or had null content. While it is set, loadMore asks for
     * the same page again instead of the next one, so a failed page 3 is retried as page 3.
     */
    private boolean fail;

    /**
     * Registers refreshLayout with LoadSir and assigns loadService. The retry action shows the
     * loading page and restarts from page 1, so any status page leads back to a fresh first page.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(refreshLayout, (v) -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_allcashcoupon;
    }

    @Override
    public void initView() {
        initActionBar();
        this.presenter = new AllBmBeanCardPresenter(this);
        couponAdapter = new CashCouponAdapter(null, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(couponAdapter);
        onLoadOnClick();//设置LoadSir显示状态和重试操作
        // loadService is assigned only in onLoadOnClick, and presenter only a few lines up, so
        // both must come before this first refresh or it hits a null field.
        loadService.showCallback(LoadingCallback.class);
        refresh();
        // The refresh layout's own load-more is turned off. Paging comes only from the adapter's
        // load-more module, whose listener calls loadMore.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        couponAdapter.setOnItemClickListener(this);
        couponAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        couponAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    public String getClassName() {
        return getString(R.string.voucher);
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.voucher, "#000000");
        actionBar.setRightTitle(R.string.explain, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        // The right-hand title opens a web page with the voucher explanation URL and a fixed
        // title.
        actionBar.getRightTitle().setOnClickListener(v -> startActivity(new Intent(this, BmWebViewActivity.class)
                .putExtra("url", BmConstants.CARDINTR_URL)
                .putExtra("title", "卡券说明")));
    }

    public void refresh() {
        pageNum = 1;
        // The page size of 10 sent here must match the literal 10 that cherList uses to detect a
        // short last page. The flag extra received by this screen is passed through unchanged.
        Map<String, String> map1 = MD5Util.getNewParameter(AllCashCouponActivity.this, SystemUserCache.getSystemUserCache(), "pageNum=" + pageNum, "pageSize=" + 10, "flag=" + getIntent().getStringExtra("flag"));
        presenter.voucherList(map1);
    }

    /**
     * Called by the adapter when the list nears its end. Because fail stays false after a good
     * page, a page-2 success followed by this call requests page 3.
     */
    public void loadMore() {
        if (!fail) {
            pageNum++;
        }
        Map<String, String> map1 = MD5Util.getNewParameter(AllCashCouponActivity.this, SystemUserCache.getSystemUserCache(), "pageNum=" + pageNum, "pageSize=" + 10, "flag=" + getIntent().getStringExtra("flag"));
        presenter.voucherList(map1);
    }

    @Override
    public void cardList(ModelPageInfo<BmCardBean> list) {

    }

    /**
     * Handles every voucher response, good or failed. Both the refresh spinner and the load-more
     * footer are stopped first, so neither is left running whatever the outcome.
     */
    @Override
    public void cherList(ModelPageInfo<CashCouponBean> list) {
        refreshLayout.finishRefresh();
        couponAdapter.getLoadMoreModule().loadMoreComplete();
        if (list != null && list.getContent() != null) {
            fail = false;
            // On page 1 an empty list shows the empty-state page, and a non-empty list replaces
            // all rows. Later pages only append, and an empty later page adds nothing.
            if (pageNum == 1) {
                if (list.getContent().size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无卡券", com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    couponAdapter.setNewData(list.getContent());
                }
            } else if (list.getContent().size() != 0) {
                couponAdapter.addData(list.getContent());
            }
        } else {
            fail = true;
            // A failed first page shows the timeout page when there is no network and the error
            // page otherwise. A failed later page only marks the footer failed and keeps the rows
            // already loaded.
            if (pageNum == 1) {
                boolean networkAvailable = BmNetWorkUtils.isNetworkAvailable();
                if (!networkAvailable) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                couponAdapter.getLoadMoreModule().loadMoreFail();
            }
        }

        // For example, if page 1 returns 4 items, the adapter holds 4 (<6), so the end is marked
        // with the footer hidden. If page 2 returns 3 after a full page, the adapter holds 13, so
        // the no-more footer shows.
        if (list != null && list.getContent() != null) {
            if (list.getContent().size() < 10) {
                //如果不够一页,显示没有更多数据布局
                if (couponAdapter.getData().size() < 6) {
                    //数据较少时不显示没有更多数据布局
                    couponAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    couponAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (list.getContent().size() == 10) {
                //当返回数据等于分页尺寸
                couponAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void mergeCard(DataObject dataObject) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * Opens the detail screen for the tapped row, passing its id and relationId as strings plus
     * this screen's flag extra.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(new Intent(this, VoucherDetailsActivity.class).
                putExtra("id", String.valueOf(couponAdapter.getData().get(position).getId()))
                .putExtra("flag", getIntent().getStringExtra("flag"))
                .putExtra("relationId", String.valueOf(couponAdapter.getData().get(position).getRelationId())));
    }
}
