/*
 * Shows the user's audit list in pages of 10, with pull-to-refresh and load-more. Requests go
 * through AuditPresenter, and results come back through showAuditList. pageStart is the offset
 * sent as page_start. It is 0 for the first load, a refresh or a ReleaseToMyBus event with status
 * 1, and it is the count of held items for load-more. showAuditList clears the list on the first
 * page, appends results, enables load-more only after a full page and chooses the state view.
 * initView must run before initData because initData wraps refreshLayout with LoadSir.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVAuditBean;
import com.torvenix.braroria.bean.ReleaseToMyBus;
import com.torvenix.braroria.mvp.view.adapter.GVAuditRvAdapter;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ToastUtils;
import app.braroria.api2.AuditContract;
import braroria.presenter.AuditPresenter;
import app.braroria.feed.RequestParams;

public class GVAuditFragment extends BaseBraroRiaFragment implements OnRefreshLoadMoreListener, AuditContract.AuditView {


    //审核列表

    public RecyclerView recyclerView;
    /**
     * This is the list handed to the adapter in initData; showAuditList edits it and then calls
     * notifyDataSetChanged.
     */
    public List<GVAuditBean> audits;
    /**
     * The offset of the next request. A value of 0 marks a first-page load, which decides clearing
     * and state views.
     */
    public int pageStart = 0;
    /**
     * Compared with the result size to detect the last page. The request itself sends a literal
     * 10, so the two must stay equal.
     */
    public int pageSize = 10;
    public GVAuditRvAdapter adapter;
    public AuditContract.AuditPresenter presenter;
    public GVAuditBean currentAudit;


    public SmartRefreshLayout refreshLayout;

    public LoadService loadService;

    public GVAuditFragment() {
    }


    /**
     * Sends page_start and page_max when connected. Otherwise nothing is sent and the spinners are
     * closed below.
     */
    private void loadAudits() {
        Map<String, String> params = RequestParams.authParams(this.getHostActivity());
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(10));

        if (BmNetWorkUtils.isConnected()) {
            presenter.requestAudit(params);
        } else {
            // Stops the refresh and load-more spinners when no request is sent, so they do not
            // spin forever. Only the first page switches to the timeout state.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            if (pageStart == 0) {
                loadService.showCallback(TimeoutCallback.class);
            }

            ToastUtils.show(this.getHostActivity(), "请检查网络");
        }

    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit;
    }

    /**
     * 初始化数据源集合
     */
    public void initList() {
        audits = new ArrayList<>();
    }


    @Override
    public void initData() {


        // A reload shows the loading view and retries with the current pageStart unchanged.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                loadAudits();
            }
        });

        // Must run before the adapter is built so the adapter gets a non-null list.
        initList();

        LinearLayoutManager manager = new LinearLayoutManager(this.getHostActivity());
        recyclerView.setLayoutManager(manager);

        adapter = new GVAuditRvAdapter(audits);
        recyclerView.setAdapter(adapter);

        // The presenter has to exist before loadAudits, which calls it.
        presenter = new AuditPresenter(this);
        //进入审核列表立即去刷新接口
        loadAudits();


        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(this.getHostActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Load-more starts enabled; showAuditList switches it off after a short page.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void initView() {

        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) findView(R.id.rv_issue_audit);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_gv_issue_audit);

    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRelease(ReleaseToMyBus msg) {
        // Only status 1 restarts from the first page; other statuses are ignored here.
        if (msg.status == 1) {
            // 更新内容
            pageStart = 0;
            loadAudits();

        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageStart = 0;
        loadAudits();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // With 20 items held, the next request asks for page_start 20.
        pageStart = audits.size();
        loadAudits();
    }

    /**
     * 展示请求的数据，data可能为null和空集合
     *
     * @param data
     */
    @Override
    public void showAuditList(List<GVAuditBean> data) {
        // Both spinners are closed because either a refresh or a load-more may have started this
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null result on the first page shows the timeout view when offline and the error view
        // otherwise. On later pages the list and state view stay unchanged.
        if (data == null) {
            if (pageStart == 0) {

                if (!BmNetWorkUtils.isConnected()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }

            return;
        }


        // An empty first page shows the empty view and returns before clearing, so the held list
        // is left as is.
        if (data.size() == 0 && pageStart == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        } else {

            if (pageStart == 0) {
                audits.clear();
            }
            // For example, 7 results disable load-more and 10 keep it on. An empty later page also
            // lands here, disables load-more and adds nothing.
            if (data.size() < pageSize) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            loadService.showSuccess();

        }
        // Results are appended after the first-page clear, so a refresh replaces the list while
        // load-more extends it.
        audits.addAll(data);


        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }


}
