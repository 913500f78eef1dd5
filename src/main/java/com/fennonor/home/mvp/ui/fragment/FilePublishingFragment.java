/*
 * Shows a paged list of the user's files whose count is posted under TAG_UNDER_CHECK, with a
 * presenter replying through getListMyShare. onViewCreated creates the presenter, registers a
 * LoadSir load service over the refresh layout, prepares the adapter and makes the first request.
 * Pulling to refresh goes back to page 1, while the adapter's load-more listener moves forward a
 * page. Every reply stops the spinners, posts the count, then picks an error, empty or content
 * screen for page 1, or appends rows for later pages. The pageNum and fail fields link these paths
 * and choose the next page to fetch.
 */
package com.fennonor.home.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileCountEvent;
import com.torvenix.pellanix.mvp.contract.MyFilePublishContract;
import com.torvenix.pellanix.mvp.presenter.MyFilePublishPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.MyFilePublishingAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.forum.R;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 正在审核文件
 */
public class FilePublishingFragment extends SyvimexFragment implements MyFilePublishContract.View, OnRefreshListener {

    /**
     * Taken from the help module's R class, unlike recyclerView, which uses the forum R class;
     * LoadSir wraps this view, so its state screens replace the whole refresh area.
     */
    @BindView(com.torvenix.pellanix.help.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Empty at first; page 1 fills it through setNewInstance and later pages are appended with
     * addData.
     */
    private MyFilePublishingAdapter mAdapter;
    private MyFilePublishContract.Presenter presenter;
    private LoadService loadService;
    /**
     * One-based page passed to the presenter; it goes back to 1 on refresh and only moves forward
     * after a reply that was not null.
     */
    private int pageNum = 1;
    /**
     * True after a null reply; load-more then repeats the same page rather than moving to the next
     * one.
     */
    private boolean fail;//接口请求失败

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.fragment_file_publishing;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to be in place before requestData runs at the end of this method and before the
        // reload callback can fire.
        presenter = new MyFilePublishPresenter(this);
        // loadService is created here because showCallback is used on it just below; the other
        // order would use a null field.
        onLoadOnClick();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MyFilePublishingAdapter(null);
        recyclerView.setAdapter(mAdapter);
        loadService.showCallback(LoadingCallback.class);
        // Turns off the refresh layout's own load-more, leaving paging to the adapter's load-more
        // module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Example: a failed page 3 sets fail, so the next load-more asks for page 3 again
            // instead of page 4.
            if (!fail) {
                pageNum++;
            }
            requestData();
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        requestData();
    }

    private void requestData() {
        // Requests pageNum in pages of 10, the same size the last-page check uses; the final
        // argument is 0 here and 1 in FilePublishedFragment.
        presenter.getListMyShare(getContext(), pageNum, 10, 0);
    }

    private void onLoadOnClick() {
        // Tapping a state screen such as error or empty fires this listener, which shows loading
        // and repeats the request for the current pageNum.
        loadService = LoadSir.getDefault().register(refreshLayout, (Callback.OnReloadListener) v -> {
            // 空布局页面的重新刷新
            loadService.showCallback(LoadingCallback.class);
            requestData();
        });
    }

    @Override
    public void getListMyShare(@Nullable FilePublishedBean fileBean) {
        // Both indicators stop before anything else, so no outcome leaves a refresh or load-more
        // spinner spinning.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        if (fileBean != null) {
            //通知更新审核中数量
            EventBus.getDefault().post(new CloudFileCountEvent(CloudFileCountEvent.TAG_UNDER_CHECK, fileBean.getArchiveNum()));
        }
        if (fileBean == null) {
            fail = true;
            // With no rows yet on page 1, the whole area shows the timeout screen if the network
            // is unavailable and the error screen otherwise.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                // Later pages keep the rows already shown and mark load-more as failed so it can
                // be retried.
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            if (pageNum == 1) {
                // A first page that is null or empty shows the empty screen with its no-data text
                // and picture.
                if (fileBean.getCloudArchiveShareVos() == null || fileBean.getCloudArchiveShareVos().size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无数据", R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    // Replaces all rows, so a refresh discards any pages loaded earlier.
                    mAdapter.setNewInstance(fileBean.getCloudArchiveShareVos());
                }
            } else {
                // An empty later page adds no rows; the check below then ends paging.
                if (fileBean.getCloudArchiveShareVos() != null && fileBean.getCloudArchiveShareVos().size() != 0) {
                    mAdapter.addData(fileBean.getCloudArchiveShareVos());
                }
            }
        }
        // A short page ends paging; for example 7 items out of 10 means nothing is left. A null
        // bean does not end it, so a failed later page can be retried through load-more.
        if (fileBean != null && (fileBean.getCloudArchiveShareVos() == null || fileBean.getCloudArchiveShareVos().size() < 10)) {
            mAdapter.getLoadMoreModule().loadMoreEnd(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 1 makes the reply take the page-1 branch, which replaces the list.
        pageNum = 1;
        requestData();
    }
}
