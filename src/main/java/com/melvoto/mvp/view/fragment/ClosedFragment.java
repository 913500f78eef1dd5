/*
 * Shows a paged list of InAuditBean items in a RecyclerView with pull-to-refresh and load-more,
 * requesting each page through ClosedPresenter and receiving the result back in closed(). The
 * first request is deferred until the view exists and the fragment is visible to the user,
 * whichever of onViewCreated or setUserVisibleHint sees both conditions first. The page field is
 * shared state: refresh() resets it to 1, loadMore() increments it, and closed() reads it to
 * choose between replacing and appending, rolling it back when a later page fails. A LoadSir
 * service wraps the refresh layout to show loading, error, timeout and empty states, and its
 * reload action restarts from page 1.
 */
package com.melvoto.mvp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.mvp.adapter.ClosedAdapter;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.contract.ClosedContract;
import com.melvoto.mvp.presenter.ClosedPresenter;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.help.R;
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

public class ClosedFragment  extends AtBaseFragment implements ClosedContract.View, OnItemClickListener, OnRefreshLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number sent as pageNum; closed() compares it with 1 to decide whether a
     * result replaces or extends the list.
     */
    private int page = 1;
    private ClosedAdapter adapter;
    private int pageSize = 10;
    private ClosedPresenter presenter;
    private List<InAuditBean> inAuditList;
    private LoadService loadService;
    /**
     * Lazy-load flags: notLoaded is true until the first request for the current view is sent, and
     * viewCreated guards against requests before the adapter and presenter exist.
     */
    private boolean notLoaded;
    private boolean viewCreated;

    @Override
    public int layoutId() {
        return com.melvoto.R.layout.closed_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notLoaded = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        inAuditList = new ArrayList<>();
        presenter = new ClosedPresenter(this);
        // Order matters here: onLoadOnClick assigns loadService before showCallback uses it, and
        // initData creates the adapter before refresh() touches its load-more module.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        initData();
        // Reset on every view creation so that a recreated view fetches again once it becomes
        // visible.
        notLoaded = true;
        if (getUserVisibleHint()) {
            notLoaded = false;
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onViewCreated, so viewCreated stops a refresh that would
        // otherwise reach a null adapter or presenter.
        if (isVisibleToUser && notLoaded && viewCreated) {
            notLoaded = false;
            refresh();
        }
    }

    private void onLoadOnClick() {
        // The reload listener fires from the error or timeout state and restarts at page 1 behind
        // the loading state.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                refresh();
            }
        });
    }

    private void initData() {
        adapter = new ClosedAdapter(inAuditList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public void closed(List<InAuditBean> inAuditList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (inAuditList == null) { //网络请求出错
            // A failed first page replaces the list area with a timeout or error state; a failed
            // later page only steps page back, so for example a failure on page 3 leaves page at 2
            // and the next load-more asks for page 3 again.
            if (page == 1) {
                //判断网络是否可用
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                page--;
            }
        } else {
            // The field is replaced by the list just received, not merged with earlier pages.
            this.inAuditList = inAuditList;
            if (page == 1) {
                if (inAuditList.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, 11);
                } else {
                    loadService.showSuccess();
                    adapter.setList(inAuditList);
                }
            } else {
                // On later pages an empty result adds nothing, and the check below turns load-more
                // off.
                if (inAuditList.size() != 0)
                    adapter.addData(inAuditList);
            }
        }

        if (inAuditList != null) {
            // A page with fewer than 10 rows is taken as the last one: 7 rows disables load-more,
            // 10 keeps it on. A null result leaves the setting as it was.
            if (inAuditList.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }
    private void loadMore() {
        // The page is advanced before the request; a failed load-more rolls it back.
        page++;
        http();
    }

    private void refresh() {
        page = 1;
        // Only the SmartRefreshLayout footer drives paging; the adapter's own load-more module is
        // switched off on each refresh.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        http();
    }
    private void http() {
        // Request parameters are rebuilt on each call, so pageNum always carries the current page
        // value.
        Map<String, Object> map = new HashMap<>();
        map.put("platformId", 1);
        map.put("productId", 4);
        map.put("statisticsNo", CheckVersionUtil.getTjId(getContext()));
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        presenter.closed(map);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped row from the fragment's adapter field and passes its goodsId as a
        // string together with fixed status and transactionIn extras.
        startActivity(new Intent(getActivity(), TransactionDetailsActivity.class)
                .putExtra("id", String.valueOf(this.adapter.getData().get(position).getGoodsId()))
                .putExtra("status", "5")
                .putExtra("transactionIn", true));

    }
}
