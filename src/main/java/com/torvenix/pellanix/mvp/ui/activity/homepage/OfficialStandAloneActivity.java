/*
 * Shows a paged feed of home-page templates for a fixed stand-alone games column, with back,
 * download and search buttons in the action bar. initView sets up the action bar, list and
 * adapter, creates the presenter, shows a loading placeholder and calls refresh. refresh and
 * loadMore set mPageNumTemplates and call requestH5Data. The presenter replies through
 * getStandAloneData, the load-more end and fail callbacks, or the error and no-data views.
 * Incoming templates are converted to multi-type models before they reach the adapter, and
 * EventBus events about download start and app deletion only recompute the download badge.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates;
import com.torvenix.pellanix.mvp.contract.OfficialStandAloneContract;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.presenter.OfficialStandAlonePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity;
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.kwad.sdk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this activity under a router path, so it can be opened by that path string.
 */
@Route(path = "/appCenter/OfficialStandAloneActivity")
public class OfficialStandAloneActivity extends SyvimexActivity implements OfficialStandAloneContract.View {

    @BindView(R.id.action_bar)
    SyvimexActionBar mActionBar;
    @BindView(com.torvenix.pellanix.help.R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(com.torvenix.pellanix.help.R.id.recycler_view)
    RecyclerView mRecyclerView;
    private OfficialStandAloneContract.Presenter mPresenter;
    /**
     * One-based template page. refresh resets it and loadMore advances it, unless the previous
     * load failed.
     */
    private int mPageNumTemplates = 1;
    private HomeMultipleItemRvAdapter mAdapter;
    /**
     * Keeps a failed page from being skipped: after page 3 fails, the next loadMore requests page
     * 3 again.
     */
    private boolean isLoadMoreTemplatesFail;

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_official_stand_alone;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initActionBar();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        initAdapter();
        mPresenter = new OfficialStandAlonePresenter(this);
        // The loading placeholder stays as the empty view until the first response or error
        // replaces it.
        showLoadingView();
        refresh();

    }

    private void initActionBar() {
        mActionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        mActionBar.getBackBtn().setOnClickListener(v -> finish());
        mActionBar.setMiddleTitle("精品单机", com.torvenix.braroria.R.color.black_000000);
        mActionBar.setRightBtnResource(com.torvenix.pellanix.help.R.drawable.ic_download_black);
        mActionBar.getRightBtn().setOnClickListener(v -> startActivity(new Intent(this, DownloadManagerActivity.class)));
        // Computed here so the badge reflects existing download tasks when the screen opens.
        initDownStatus();
        mActionBar.setRightBtn2Resource(com.torvenix.forum.R.drawable.search_black);
        mActionBar.getRightBtn2().setOnClickListener(v -> {
            // Records an analytics event through TCAgent before opening the search screen.
            TCAgent.onEvent(this, "精品单机-搜索", "搜索框搜索");
            startActivity(new Intent(this, BmSearchActivity.class));
        });
    }

    private void initAdapter() {
        // Starts with no data. The custom load-more view replaces the adapter's default footer.
        mAdapter = new HomeMultipleItemRvAdapter(500, null);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Also clears the failure flag, so a pull-to-refresh after a failed page starts cleanly from
     * page 1. Load more is turned off for the duration of the request.
     */
    private void refresh() {
        mPageNumTemplates = 1;
        isLoadMoreTemplatesFail = false;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestH5Data();
    }

    private void loadMore() {
        if (!isLoadMoreTemplatesFail) mPageNumTemplates++;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestH5Data();
    }

    private void requestH5Data() {
        // Recreates the presenter if it is missing, so a request is always sent.
        if (mPresenter == null) {
            mPresenter = new OfficialStandAlonePresenter(this);
        }

        Map<String, Object> params = MD5Util.getPublicParams(this);
        // The page number is put as an Integer object, and no page size is sent.
        params.put("pageNum", mPageNumTemplates);
        mPresenter.getStandAloneData(params);
    }

    /**
     * Shows the badge when any task has a state in 0..4 or app status 3, ignoring the Google Play
     * services and Play Store packages. Example: states 5 and 6 with app status 0 leave the badge
     * off. mActionBar must already be bound, since it is not null-checked.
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
            mActionBar.setHasDownload(true);
        } else {
            mActionBar.setHasDownload(false);
        }
    }

    @Override
    public void showLoadingView() {

        if (mRecyclerView != null) {
            View loadingView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    /**
     * Offline failures show the network-error layout. Otherwise a non-empty message is toasted and
     * the generic failure layout is shown. In either layout the retry view, when present, shows
     * the loading placeholder and restarts from page 1.
     */
    @Override
    public void showErrorView(String errorMsg) {
        View errorView;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        // Returns early, leaving the list as it was, when BmGlideUtils.checkContext reports true
        // for this activity.
        if (BmGlideUtils.checkContext(this)) {
            return;
        }
        if (mRecyclerView != null) {
            if (!BmNetWorkUtils.isConnected()) {
                errorView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                TextView errorTextView = errorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (errorTextView != null) {
                    errorTextView.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            } else {
                if (!TextUtils.isEmpty(errorMsg)) {
                    BMToast.show(this, errorMsg);
                }
                errorView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);

                TextView errorTextView = errorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (errorTextView != null) {
                    errorTextView.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            }
            setEmptyView(errorView);
        }
    }

    @Override
    public void showNoDataView() {

        isLoadMoreTemplatesFail = false;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mRecyclerView != null) {
            View noDataView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    @Override
    public void loadMoreTemplatesFail() {
        isLoadMoreTemplatesFail = true;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreTemplatesEnd() {
        isLoadMoreTemplatesFail = false;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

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

    @Override
    public void getStandAloneData(boolean isRefresh, List<BmHomeNewTemplates> data) {
        isLoadMoreTemplatesFail = false;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            if (isRefresh) {
                List<HomeMultipleTypeModel> homeMultipleTypeModels =
                        HomeMultipleTypeModel.Companion.transformTemplatesDatas(this, data);
                mAdapter.setNewInstance(homeMultipleTypeModels);
            } else {
                if (data.size() > 0) {
                    List<HomeMultipleTypeModel> homeMultipleTypeModels =
                            HomeMultipleTypeModel.Companion.transformTemplatesDatas(this, data);
                    mAdapter.addData(homeMultipleTypeModels);
                }
            }
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyAppStartDownEvent event) {
        initDownStatus();
    }

    /**
     * Subscribed without a thread mode, so it runs on whichever thread posts the delete event.
     */
    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        initDownStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getClassName() {
        return "精品单机";
    }
}
