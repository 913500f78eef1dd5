/*
 * Shows a paged, pull-to-refresh list of pending items. initData builds the adapter and presenter,
 * wraps the refresh layout in a LoadSir service and issues the first request; requestData sends
 * the paging offset and size with login parameters to the presenter, which answers through
 * showToBePublished. That callback picks a full-page state (error, timeout, empty, content) for
 * the first page and a load-more state for later pages, and records loadFailed so the next
 * loadMore retries the same offset. Tapping an eligible item opens VideoReleaseActivity with the
 * item converted to a GVAuditBean.
 */
package com.torvenix.forum.user.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.forum.find.concerns.ui.adapter.ToBePublishedAdapter;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.braroria.bean.GVAuditBean;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import app.util.RequestParams;
import app.loadmore.CustomLoadMoreView;
import app.common.util.LoadSirHelper;
import app.download.util.CommonUtils;
import user.profile.contract.ToBePublishedContract;
import user.profile.presenter.ToBePublishedPresenterImpl;

@Route(path = "/forum/ToBePublishedActivity")
public class ToBePublishedActivity extends BaseBraroRiaActivity implements ToBePublishedContract.ToBePublishedView, OnRefreshListener, OnItemClickListener {

    public SyvimexActionBar actionBar;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * An item offset, not a page number: requests go out with page_start 0, 10, 20 and so on, each
     * asking for pageSize items.
     */
    public int pageStart = 0;
    public int pageSize = 10;


    /**
     * Set by showToBePublished on every response: true after a null result, false after any list,
     * so loadMore knows whether to advance the offset.
     */
    public boolean loadFailed;
    public LoadService loadService;
    public ToBePublishedAdapter adapter;
    public ToBePublishedContract.ToBePublishedPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.gv_published_activity;
    }

    @Override
    public void initView() {
        refreshLayout = (SmartRefreshLayout)findView(R.id.refreshLayout);
        recyclerView = (RecyclerView)findView(R.id.recyclerView);
        actionBar = (SyvimexActionBar)findView(R.id.actionBar);

        initActionBar();

    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("待发布");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        adapter = new ToBePublishedAdapter(null);
        presenter = new ToBePublishedPresenterImpl(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        refreshLayout.setOnRefreshListener(this);
        // The refresh layout only handles pull-down; paging is done by the adapter's load-more
        // module instead.
        refreshLayout.setEnableLoadMore(false);

        adapter.setOnItemClickListener(this);

        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);



        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);

        // Must run before the next line, because it creates loadService, which showCallback then
        // uses.
        onLoadOnClick();

        loadService.showCallback(LoadingCallback.class);
        requestData();

    }

    private void onLoadOnClick() {
        // The lambda runs when the user taps a LoadSir state page such as error or timeout: it
        // shows loading again and re-requests the current pageStart.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            requestData();
        });
    }


    public void loadMore() {

        // 上次加载失败时重试同一页
        if (!loadFailed) {
            // Adds 10, the same as pageSize, so pages follow each other without gaps or overlap;
            // after a failure the offset stays put and the same page is fetched again.
            pageStart += 10;
        }
        requestData();
    }

    public void requestData() {

        // Starts from the login parameter map and adds the two paging keys to it.
        Map<String, String> params = RequestParams.Companion.buildLoginParams(this);
        params.put("page_start",String.valueOf(pageStart));
        params.put("page_max",String.valueOf(pageSize));

        presenter.loadToBePublished(params);
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_to_be_released_page);
    }

    @Override
    public void showToBePublished(List<ToBePulishedData> toBePulishedData) {

        // Both indicators are stopped first on every response, success or failure, so neither
        // spinner stays on.
        refreshLayout.finishRefresh();
        adapter.getLoadMoreModule().loadMoreComplete();

        // A null list means the request failed: on the first page the whole view shows timeout
        // when the network is unavailable and error otherwise; on later pages only the load-more
        // footer shows a failure the user can retry.
        if(toBePulishedData == null){
            loadFailed = true;
            if (pageStart == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable()){
                    loadService.showCallback(TimeoutCallback.class);
                }else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }else {
            loadFailed = false;
            if (pageStart == 0) {
                // An empty first page shows the empty state with its message and image instead of
                // an empty list.
                if(toBePulishedData.size() == 0){
                    LoadSirHelper.showEmptyCallback(loadService, "暂无数据", R.drawable.no_data_page);
                }else {
                    loadService.showSuccess();
                    adapter.setNewData(toBePulishedData);
                }
            } else {
                // An empty later page adds nothing; the end-of-list handling below still runs
                // because its size 0 is below pageSize.
                if(toBePulishedData.size() != 0){
                    adapter.addData(toBePulishedData);
                }
            }
        }

        if (toBePulishedData != null) {
            // A short page marks the end. Example: 4 items on the first page give 4 rows, fewer
            // than 6, so loadMoreEnd(true) hides the end view; 10 then 3 items give 13 rows, so
            // the end view is shown.
            if (toBePulishedData.size() < pageSize) {//最后一页
                if (adapter.getData().size() < 6) {//少于6个条目时不显示加载结束视图
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {//6个及以上时显示加载结束视图
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }

            } else if (toBePulishedData.size() == pageSize) {
                // A full page means more may follow, so loading starts when the list is 6 items
                // from its bottom.
                adapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Goes back to the first offset; the response then replaces the adapter data through
        // setNewData instead of appending.
        pageStart = 0;
        requestData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter is raw-typed here, so the row is cast back to ToBePulishedData.
        ToBePulishedData pulishedData = (ToBePulishedData)adapter.getData().get(position);
        // 仅审核状态为"3"的条目可进入重新发布页
        if("3".equals(pulishedData.getAudit_state())){
            Intent intent = new Intent(this, VideoReleaseActivity.class);
            // Argument order follows the GVAuditBean constructor: forum id and name fill app_id
            // and app_name, target_id becomes the int id with 0 given as the default, cover and
            // URL come from the video data, current_time is an empty string, and audit state and
            // explanation fill the two state fields.
            intent.putExtra("object",new GVAuditBean(pulishedData.getForum_id(), pulishedData.getForum_name(),CommonUtils.parseIntOrDefault(pulishedData.getTarget_id(),0),pulishedData.getVideo_data().getImg_url(), pulishedData.getVideo_data().getVideo_url(), pulishedData.getTitle(), pulishedData.getCreate_time(),"",pulishedData.getAudit_state(),pulishedData.getAudit_explain()));
            intent.putExtra("video_release",2);
            startActivity(intent);
        }
    }
}
