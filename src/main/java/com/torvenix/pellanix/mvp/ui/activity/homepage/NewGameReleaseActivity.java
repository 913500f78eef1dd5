/*
 * Shows a paged list of new game releases under sticky date headers, and tracks download activity
 * to update list rows and the download badge. initView wires the views, a presenter and the
 * adapter, then shows a loading placeholder and calls refresh. refresh and loadMore adjust
 * mPageNum and go through requestData to the presenter, which answers through the contract
 * callbacks such as getAppListByDate, loadMoreFail and showErrorView. Download events from
 * EventBus are wrapped in Messages for the handler field, so row updates run on the thread that
 * built the activity. The EventBus registration in initView is paired with the unregister in
 * onDestroy.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.AppListByDateContract;
import com.torvenix.pellanix.mvp.presenter.AppListByDatePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppColumnListAdapter;
import com.torvenix.pellanix.widget.StickyDecoration;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGameReleaseActivity extends SyvimexActivity implements AppListByDateContract.View {
    private SyvimexActionBar mTitleView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private AppListByDateContract.Presenter mPresenter;
    /**
     * One-based page index sent as pageNum. refresh resets it to 1 and loadMore advances it.
     */
    private int mPageNum = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Set when the last page request failed, so the next loadMore asks for the same page again
     * instead of skipping it.
     */
    private boolean isLoadMoreFail;
    private AppColumnListAdapter mAdapter;
    /**
     * Message codes that the handler switches on. Each one is paired with one onEvent method.
     */
    private static final int PROGRESS_UPDATE = 1;
    private static final int PROGRESS_EXCEPTION = 2;
    private static final int APP_DELETE = 3;
    private String title;

    @Override
    public int layoutId() {
        return R.layout.activity_new_game_release;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy. Without that call the bus would keep delivering
        // events to, and holding, a finished activity.
        EventBus.getDefault().register(this);
        mTitleView = findViewById(R.id.title_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mPresenter = new AppListByDatePresenter(this, this);
        // The title extra is optional. Without it the middle title stays unset and getClassName
        // returns null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            mTitleView.setMiddleTitle(title, com.torvenix.braroria.R.color.black_000000);
        }
        mTitleView.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        mTitleView.getBackBtn().setOnClickListener(v -> finish());
        mTitleView.setRightBtnResource(R.drawable.ic_download_black);
        mTitleView.getRightBtn().setOnClickListener(v -> {
            startActivity(new Intent(this, DownloadManagerActivity.class));
        });
        // The badge is computed once here and again on each start or delete event.
        initDownStatus();
        initAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new StickyDecoration(this) {
            @Override
            public String getStickyHeaderName(int i) {
                String stickyNames = "";
                if (mAdapter != null && i < mAdapter.getData().size()) {
                    AppInfoEntity itemData = mAdapter.getData().get(i);
                    if (!TextUtils.isEmpty(itemData.getDate())) {
                        stickyNames = itemData.getDate();
                    }
                }
                return stickyNames;
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // The loading placeholder is installed as the adapter's empty view until the first
        // response or error replaces it.
        showLoadingView();
        refresh();
    }

    /**
     * Sets the download badge when at least one task counts as active. Example: entries with
     * states 5 and 2 give true, because 2 is in 0..4. An entry with state 7 and app status 3 also
     * counts. A null list leaves the badge off.
     */
    private void initDownStatus() {
        List<AppInfo> downloadInfoList = BMDownloadService.getDownloadManager(getApplicationContext())
                .getDownloadInfoList();
        boolean isDownloading = false;
        if (downloadInfoList != null) {
            for (int i = 0; i < downloadInfoList.size(); i++) {
                int downStatus = downloadInfoList.get(i).getState();
                // An unfinished task (state 0..4) or app status 3 counts, except Google Play services and Play Store
                if ((downStatus < 5 && downStatus >= 0 || downloadInfoList.get(i).getAppstatus() == 3)
                        && !TextUtils.equals("com.google.android.gms", downloadInfoList.get(i).getApppackagename())
                        && !TextUtils.equals("com.android.vending", downloadInfoList.get(i).getApppackagename())) {
                    isDownloading = true;
                }
            }
        }
        if (isDownloading) {
            if (mTitleView != null) {
                mTitleView.setHasDownload(true);
            }
        } else {
            if (mTitleView != null) {
                mTitleView.setHasDownload(false);
            }
        }
    }

    private void initAdapter() {
        // The adapter starts with no data, and the third argument is a fixed column label.
        mAdapter = new AppColumnListAdapter(this, null, "新游首发");
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
    }

    /**
     * Load more is switched off while page 1 is fetched, so the load-more listener does not start
     * a second request during the refresh.
     */
    private void refresh() {
        mPageNum = 1;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    private void loadMore() {
        // Example: page 2 fails, loadMoreFail sets the flag, and the next call requests page 2
        // again rather than 3. Any successful reply clears the flag.
        if (!isLoadMoreFail) mPageNum++;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    private void requestData() {
        if (mPresenter != null) {
            // The common request parameters from MD5Util are extended with the page number and the
            // fixed page size, both as strings.
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            mPresenter.getAppListByDate(params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getClassName() {
        return title;
    }

    @Override
    public void getAppListByDate(boolean isRefresh, List<AppInfoEntity> data) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);

        if (mAdapter == null) {
            return;
        }

        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            // An empty appended page leaves the list unchanged.
            if (data.size() > 0) {
                mAdapter.addData(data);
            }
        }

        int count = data != null ? data.size() : 0;
        if (isRefresh && count < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View loadingView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        // Returns early without changing the empty view when BmGlideUtils.checkContext reports
        // true for this activity.
        if (BmGlideUtils.checkContext(this)) {
            return;
        }
        if (mRefreshLayout != null) {
            View noDataView = LayoutInflater.from(this).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    @Override
    public void showErrorView(String errorMsg) {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(this)) {
            return;
        }
        if (mRecyclerView != null) {
            View errorView;
            // Picks the offline layout when there is no connection and the generic failure layout
            // otherwise. Both layouts must contain the retry text view, because its result is used
            // without a null check.
            if (!BmNetWorkUtils.isConnected()) {
                errorView = LayoutInflater.from(this).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                errorView = LayoutInflater.from(this).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(errorView);
            TextView errorTextView = errorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading placeholder again and restarts from page 1.
            errorTextView.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Clears the loaded items before installing the placeholder, so the placeholder is the only
     * content. Load more is then re-enabled.
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it binds to that
     * Looper and runs these callbacks there. Returning false lets the Handler's own handleMessage
     * run as well.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case PROGRESS_UPDATE:
                if (msg.obj != null) {
                    updateProgress(msg.obj);
                }
                break;
            case PROGRESS_EXCEPTION:
                if (msg.obj != null) {
                    handleExcption(msg.obj);
                }
                break;
            case APP_DELETE:
                if (msg.obj != null) {
                    handleAppDelete(msg.obj);
                }
                break;
        }
        return false;
    });

    /**
     * The return value is always 0, and the handler ignores it.
     */
    public int updateProgress(Object o) {
        if (mAdapter != null) {
            AppInfo info = (AppInfo) o;
            mAdapter.updateProgress(info);
        }
        return 0;
    }

    public void handleExcption(Object o) {
        AppInfo appInfo = (AppInfo) o;
        if (mAdapter != null) {
            mAdapter.showException(appInfo);
        }
    }

    /**
     * Delete notifications are passed to the same adapter method as download exceptions.
     */
    public void handleAppDelete(Object o) {
        AppInfo appInfo = (AppInfo) o;
        if (mAdapter != null) {
            mAdapter.showException(appInfo);
        }
    }

    /**
     * Subscribed without a thread mode, so this runs on the posting thread. The Message hands the
     * payload to the handler for the UI update.
     */
    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        Object object = event.object;
        Message msg = new Message();
        msg.what = PROGRESS_UPDATE;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    @Subscribe
    public void onEvent(NotifyExceptionEvent event) {
        Object object = event.object;
        Message msg = new Message();
        msg.what = PROGRESS_EXCEPTION;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        // Recomputes the badge before the row update, because a delete can remove the last active
        // task.
        initDownStatus();
        Object object = event.object;
        Message msg = new Message();
        msg.what = APP_DELETE;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    /**
     * Delivered on the main thread, where the badge view can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        initDownStatus();
    }
}
