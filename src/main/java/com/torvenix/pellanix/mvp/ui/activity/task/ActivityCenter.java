/*
 * Screen listing activities in pages, with pull-to-refresh, load-more, a LoadSir state overlay and
 * an optional entry into time-limited tasks. initView sets up the list and the overlay, then
 * requests page 1. Refresh, load-more and the overlay's retry all send the public parameters plus
 * pageNum and pgeSize to the presenter. Every reply lands in activityList, which uses the shared
 * pageNum and the fail flag to choose between replacing, appending, showing error screens and
 * ending the list. Tapping an item opens its link in a web view and clears that activity's red
 * dot, both locally and on the server.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.JumpRouter;
import butterknife.BindView;
import com.alibaba.android.arouter.facade.annotation.Route;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.ActivityCenterContract;
import com.torvenix.pellanix.mvp.presenter.ActivityCenterPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ActivityCenterAdapter;
import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment;
import com.torvenix.pellanix.util.RedPointHandle;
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

@Route(path = "/appCenter/ActivityCenter")
public class ActivityCenter extends SyvimexActivity implements
        OnItemClickListener,
        ActivityCenterContract.View,
        OnRefreshListener {

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.linear_coupon)
    LinearLayout linearCoupon;
    /**
     * Set when the last reply was null. loadMore then keeps pageNum, so the same page is requested
     * again: if page 2 fails, the next load-more asks for 2, not 3.
     */
    private boolean fail;
    private int pageNum = 1;
    /**
     * Page size, sent under the key pgeSize. activityList compares reply sizes with the literal
     * 10, not with this field.
     */
    private int pgeSize = 10;
    private ActivityCenterContract.Presenter presenter;
    private ActivityCenterAdapter centerAdapter;
    private LoadService loadService;

    /**
     * Wraps refreshLayout in a LoadSir overlay whose retry tap shows loading and reloads page 1.
     * It must run before any showCallback call, because loadService is null until then.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public void initView() {
        initActionBar();
        presenter = new ActivityCenterPresenter(this);
        LinearLayoutManager managers = new LinearLayoutManager(this);
        managers.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(managers);
        centerAdapter = new ActivityCenterAdapter(null);
        recyclerView.setAdapter(centerAdapter);
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        // The first page is requested inline rather than through refresh(), with pageNum still at
        // its initial 1.
        Map<String, Object> params = MD5Util.getPublicNewParams(ActivityCenter.this);
        params.put("pageNum", pageNum);
        params.put("pgeSize", pgeSize);
        presenter.activityList(params);
        // Paging is driven by the adapter's load-more module, so the refresh layout's own
        // load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        centerAdapter.setOnItemClickListener(this);
        centerAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        centerAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        // The time-limited task entry is made visible only when the stored task_switch flag is
        // true; otherwise it keeps its layout visibility.
        if (DataPreferencesUtil.getBoolean("task_switch")) {

            linearCoupon.setVisibility(View.VISIBLE);
        }

        RxView.clicks(linearCoupon)
                .subscribe(o -> {
                    //点击事件
                    startActivity(new Intent(this, TimeLimitTaskActivity.class));
                });
    }

    @Override
    public String getClassName() {

        return getString(R.string.activity);
    }

    @Override
    public int layoutId() {

        return R.layout.activity_centeractivity;
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.activity, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    /**
     * Called by the adapter's load-more module. It advances the page only after a successful
     * reply.
     */
    public void loadMore() {
        if (!fail) {
            ++this.pageNum;
        }
        Map<String, Object> params = MD5Util.getPublicNewParams(ActivityCenter.this);
        params.put("pageNum", pageNum);
        params.put("pgeSize", pgeSize);
        presenter.activityList(params);
    }

    /**
     * Resets to the first page, so activityList replaces the list rather than appending to it.
     */
    private void refresh() {
        this.pageNum = 1;
        Map<String, Object> params = MD5Util.getPublicNewParams(ActivityCenter.this);
        params.put("pageNum", pageNum);
        params.put("pgeSize", pgeSize);
        presenter.activityList(params);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void activityList(List<ActivityEntity> activityEntityList) {
        // Both the refresh and the load-more spinners are stopped first, whatever the outcome.
        refreshLayout.finishRefresh();
        centerAdapter.getLoadMoreModule().loadMoreComplete();
        // A null list means the request failed. On page 1 the overlay shows a timeout screen when
        // there is no network and an error screen otherwise; on later pages only the load-more
        // footer shows the failure.
        if (activityEntityList == null) {
            this.fail = true;
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);

                } else {
                    loadService.showCallback(ErrorCallback.class);

                }
            } else {
                centerAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            this.fail = false;
            // On page 1, an empty reply shows the empty view and a non-empty one replaces the
            // data. Later pages append only non-empty replies.
            if (pageNum == 1) {
                if (activityEntityList.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无活动", com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    centerAdapter.setList(activityEntityList);
                }
            } else {
                if (activityEntityList.size() != 0) {
                    centerAdapter.addData(activityEntityList);
                }
            }
        }
        // A reply shorter than 10 ends paging. The end footer is hidden when fewer than 6 items
        // are loaded in total (for example a first page of 4) and shown otherwise (27 items after
        // a third page of 7). Exactly 10 sets preloading to start 6 items before the end.
        if (activityEntityList!= null){
            if (activityEntityList.size() < 10) {
                if (centerAdapter.getData().size() < 6) {
                    centerAdapter.getLoadMoreModule().loadMoreEnd(true);
                }else {
                    centerAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (activityEntityList.size() == 10) {
                centerAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the item's jumpUrl in a web view, with its name passed as activityCode.
        ActivityEntity activityEntity = centerAdapter.getData().get(position);
        //设置跳转
        Bundle bundle = new Bundle();
        bundle.putString("url", activityEntity.getJumpUrl());
        bundle.putString("activityCode", activityEntity.getName());

        JumpRouter.openWebViewFromBundle(bundle);

        // Only when the shared red-dot handler exists and marks this name: the dot is cleared
        // locally, the presenter reports it using the view's context, and only this row is
        // redrawn.
        if (MineFragment.getRedPointHandle() != null
                && MineFragment.getRedPointHandle().isShowRedPoint(RedPointHandle.CODE_ACTIVITY, activityEntity.getName())) {
            MineFragment.getRedPointHandle().unShowRedPoint(RedPointHandle.CODE_ACTIVITY, activityEntity.getName());

            presenter.redPointCancel(view.getContext(), activityEntity.getName());
            adapter.notifyItemChanged(position);
        }

    }


}
