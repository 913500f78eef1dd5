/*
 * Lists expired, unclaimed point rewards one page at a time and lets the user claim or delete them
 * one by one or all at once. initView sets up the action bar, list, refresh layout and LoadSir
 * state view, then sends the first request. request passes pageNum and pageSize to the presenter,
 * which answers through the UnclaimedConTract.View callbacks. unclaimedList fills or extends the
 * adapter and decides whether more pages may load. The action callbacks either update one row or
 * reload from page one. pageNum, fail, mPosition and mBean are state shared between the click
 * handlers and those callbacks.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.UnclaimedConTract;
import com.torvenix.pellanix.mvp.presenter.UnclaimedPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.task.UnclaimedAdapter;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.base.BmBaseActivity;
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
import java.util.concurrent.TimeUnit;

public class UnclaimedActivity extends BmBaseActivity implements OnItemChildClickListener,
        UnclaimedConTract.View, OnRefreshListener {

    private SyvimexActionBar headView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout linearOverdueCollection;
    private Button delete, receive;

    private UnclaimedAdapter mAdapter;//适配器
    private UnclaimedPresenter presenter;

    /**
     * Set by onItemChildClick before each per-item presenter call, so the single-claim and
     * single-delete callbacks know which row a response belongs to; -1 means no row has been
     * chosen yet.
     */
    private int mPosition = -1;
    private UnclaimedListBean mBean;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * True when the last list response was null; loadMore reads it to retry the same page instead
     * of skipping one that never arrived.
     */
    private boolean fail;
    private LoadService loadService;
    /**
     * Creates loadService, which unclaimedList needs before it calls showCallback; the retry click
     * shows loading and requests the current pageNum again.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            request();
        });
    }

    @Override
    public void initView() {
        // The order matters: initData finds headView, and findView finds the buttons and creates
        // the presenter, so onClick would subscribe to null views if it ran earlier.
        initData();
        findView();
        onClick();
    }

    private void findView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rv_unclaimed);
        linearOverdueCollection = findViewById(R.id.linear_overdue_collection);
        delete = findViewById(R.id.btn_unclaimed_delete);
        receive = findViewById(R.id.btn_unclaimed_receive);

        presenter = new UnclaimedPresenter(this, this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new UnclaimedAdapter(null);
        mAdapter.addChildClickViewIds(R.id.btn_item_unclaimed_receive, R.id.tv_income_bean, R.id.tv_reward_double_take);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        //设置加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // This must run before the showCallback on the next line, because it is the step that
        // assigns loadService.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        request();

    }

    private void initData(){
        headView = findViewById(R.id.ab_daily_task);
        headView.setMiddleTitle("过期领取", com.torvenix.braroria.R.color.black_000000);
        headView.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        headView.setRightBtnResource(R.drawable.icon_question);
        headView.getRightBtn().setOnClickListener(v -> BMDialogUtils.getDialogOneBtn(this, "使用帮助",
                "过期领取：\n\n1、每日任务完成后过期未领取的积分会保存在此。\n" +
                        "2、仅保存近半年的过期未领取的任务记录。\n" +
                        "3、一键领取：可一键领取所有过期未领取的奖励；\n" +
                        "4、一键删除：可一键删除领取了奖励的记录。", "我知道了", null).show());
        initRewardVideoData();
    }

    @SuppressLint("CheckResult")
    private void onClick(){

        // Each button stream is throttled to its first click in every 2 seconds, so a rapid double
        // tap sends one request.
        RxView.clicks(headView.getBackBtn())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> finish());

        RxView.clicks(delete)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> presenter.removeAllPointRecord());

        RxView.clicks(receive)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The bulk claim is sent only if some row already loaded into the adapter has
                    // deliveryStatus 0; rows on pages not loaded yet are not checked. If none
                    // match, a toast is shown instead.
                    for (UnclaimedListBean bean : mAdapter.getData()) {
                        if (bean.getDeliveryStatus() == 0) {
                            presenter.receivePointAll();
                            return;
                        }
                    }
                    BMToast.show(this, "暂无可领取任务");
                });
    }

    @Override
    public void unclaimedList(List<UnclaimedListBean> list) {
        // Both the pull-refresh and load-more indicators are stopped first, whatever the response.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A null list means the request failed. On page 1 a full-screen timeout view is shown when
        // the network is unavailable and an error view otherwise; on later pages only the
        // load-more row shows failure, and earlier rows stay.
        if (null == list) {
            fail = true;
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
                if (list.size() == 0) {
                    // An empty first page shows the empty view, clears the adapter and hides the
                    // bottom button bar.
                    LoadSirUtils.initEmptyView(loadService, "抱歉，暂无数据", com.torvenix.forum.R.drawable.no_data_page);
                    mAdapter.setNewData(null);
                    linearOverdueCollection.setVisibility(View.GONE);

                } else {
                    loadService.showSuccess();
                    mAdapter.setNewData(list);
                    linearOverdueCollection.setVisibility(View.VISIBLE);
                    // The 50dp bottom margin keeps the last row from sitting under the button bar
                    // shown just above; the cast assumes the list's parent is the
                    // SmartRefreshLayout.
                    SmartRefreshLayout.LayoutParams params = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
                    params.setMargins(0, 0, 0, ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_50));
                    recyclerView.setLayoutParams(params);
                }
            } else {
                if (list.size() != 0) {
                    mAdapter.addData(list);
                }
            }
        }
        // A page shorter than 10 rows is taken as the last page. With 4 rows loaded in total,
        // loadMoreEnd(true) hides the end view; with 14, loadMoreEnd(false) shows it. A full page
        // of 10 sets the preload number to 6, so the next page is requested 6 rows before the end.
        // The 10 here matches pageSize.
        if (list != null) {
            if (list.size() < 10) {
                if (mAdapter.getData().size() < 6) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (list.size() == 10) {
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void unclaimedReceivePoint(DataObject object) {
        if (object != null && object.getStatus() == 1) {
            // Only the row at mPosition is marked delivered and redrawn, without a reload, so
            // mPosition must still point at the row that was clicked.
            mAdapter.getData().get(mPosition).setDeliveryStatus(1);
            mAdapter.notifyItemChanged(mPosition);
        }
    }

    @Override
    public void receivePointAll(DataObject object) {
        if (object != null && object.getStatus() == 1) {
            // A bulk claim can change many rows, so the list is reloaded from page one.
            refresh();
        }
    }

    @Override
    public void removePointRecord(DataObject object) {
        if (object != null && object.getStatus() == 1) {
            // The saved row is removed at its current index. notifyItemRangeChanged then rebinds the
            // rows after it so their positions stay current.
            int index = mAdapter.getData().indexOf(mBean);
            if (index >= 0) {
                mAdapter.getData().remove(index);
                mAdapter.notifyItemRemoved(index);
                mAdapter.notifyItemRangeChanged(index, mAdapter.getData().size());
            }
        }
    }

    @Override
    public void removeAllPointRecord(DataObject object) {
        if (object != null && object.getStatus() == 1) {
            // Deleting everything reloads from page one, which ends in the empty view if no rows
            // are left.
            refresh();
        }
    }

    @Override
    public void doubleReceive(DataObject object) {
        if (object != null && object.getStatus() == 1) {
            // On success a toast is shown and the list is reloaded from page one.
            BMToast.show(this,"八门豆领取成功");
            refresh();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Saved before the presenter call so the later callback can find the row this click was
        // for.
        this.mPosition = position;
        this.mBean = mAdapter.getData().get(position);
        // The same button claims when deliveryStatus is 0 and deletes the record for any other
        // status; tv_income_bean always sends a claim.
        if (view.getId() == R.id.btn_item_unclaimed_receive) {
            if (mAdapter.getData().get(position).getDeliveryStatus() == 0) {
                presenter.unclaimedReceivePoint(mAdapter.getData().get(position).getId());
            } else {
                presenter.removePointRecord(mAdapter.getData().get(position).getId());
            }
        } else if (view.getId() == R.id.tv_income_bean) {
            presenter.unclaimedReceivePoint(mAdapter.getData().get(position).getId());
        } else if (view.getId() == R.id.tv_reward_double_take) {
            showRewardVideo();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    private void refresh() {
        // With pageNum back at 1, unclaimedList replaces the adapter data instead of appending to
        // it.
        pageNum = 1;
        request();
    }

    public void loadMore() {
        // For example, after page 2 loads, the next load asks for page 3; if page 3 fails, fail
        // stays true and the next load asks for page 3 again.
        if (!fail) {
            pageNum = pageNum + 1;
        }
        request();
    }

    public void request() {
        // The shared request parameters from MD5Util are extended with the paging values; the
        // presenter's answer arrives in unclaimedList.
        Map<String, Object> map = MD5Util.getPublicParams(this);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        presenter.unclaimedList(map);
    }

    //-------------激励视频广告使用开始----------------//

    /**
     * 初始化激励视频广告。
     */
    private void initRewardVideoData() {
    }

    private void showRewardVideo(){

    }

//-------------激励视频广告使用结束----------------//

    @Override
    public String getClassName() {
        // A fixed screen name is returned to the base activity.
        return "过期领取";
    }

    @Override
    public int layoutId() {
        return R.layout.activity_unclaimed;
    }

}
