/*
 * Shows the user's achievement value records for one transFlag in a paged list, 10 items per
 * request. initView wires the views, presenter, adapter and listeners. onFragmentFirstVisible
 * shows the loading view and requests page 1. Requests go through request(), and the presenter
 * answers through achievementDetails, showErrorView, showNoDataView, loadMoreAppListFail or
 * loadMoreAppListEnd. These callbacks set isLoadMoreFail, which loadMore reads to decide between
 * moving to the next page and retrying the current one. Loading, error and no-data states are
 * shown as the adapter's empty view after the list is cleared.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.AchievementValueContract;
import com.torvenix.pellanix.mvp.presenter.AchievementValuePresenter;
import com.torvenix.pellanix.mvp.ui.adapter.AchievementValueAdapter;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

/*
* 用户成就值
* */
public class AchievementValueFragment extends BaseStateBarLazyFragment implements AchievementValueContract.View, OnRefreshListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private AchievementValueContract.Presenter mPresenter;
    /**
     * Page to request; refresh() resets it to 1 and loadMore advances it.
     */
    private int pageNum = 1;

    private AchievementValueAdapter mAdapter;
    /**
     * Sent as the transFlag request parameter; it stays null if the fragment was created without
     * arguments.
     */
    private String mTransFlag;


    public static AchievementValueFragment newInstance(String transFlag) {
        Bundle bundle = new Bundle();
        bundle.putString("transFlag", transFlag);
        AchievementValueFragment f = new AchievementValueFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_achievement_value;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            mTransFlag = getArguments().getString("transFlag");
        }
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mPresenter = new AchievementValuePresenter(this);
        mAdapter = new AchievementValueAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Paging comes from the adapter's load-more module, so the refresh layout only provides
        // pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoadingView();
        refresh();
    }
    /**
     * 刷新
     */
    public void refresh() {
        pageNum = 1;
        request();
    }

    /**
     * Set by loadMoreAppListFail and cleared by every other result callback. While it is true,
     * loadMore requests the same page again: if page 3 failed, the next load-more asks for page 3,
     * not 4.
     */
    private boolean isLoadMoreFail;

    /**
     * 加载更多
     */
    private void loadMore() {
        if (!isLoadMoreFail){
            pageNum++;
        }
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    public void request() {
        // Starts from the shared public parameters and adds the filter and the paging values. The
        // pageSize of 10 matches the threshold achievementDetails uses to decide that the list has
        // ended.
        Map<String, Object> publicParams = MD5Util.getPublicParams(getContext());
        publicParams.put("transFlag", mTransFlag);
        publicParams.put("pageNum", pageNum);
        publicParams.put("pageSize", 10);
        mPresenter.achievementDetails(publicParams);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // The loading layout is inflated against the list's parent for its layout params but
            // is not attached. setEmptyView clears the list so that it becomes visible.
            View view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void showErrorView(String message) {
        // When BmGlideUtils.checkContext returns true the method returns before doing anything
        // else, including finishing the refresh.
        if(BmGlideUtils.checkContext(getContext())){
            return;
        }
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh(false);
        }
        if (mRecyclerView != null) {
            View view;
            // Without a connection the network-error page is shown. Otherwise the server message,
            // if there is one, is shown as a toast and the general load-failure page is shown.
            // Both pages offer a retry that goes back to page 1.
            if (!BmNetWorkUtils.isConnected()){
                view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                TextView tvRetry = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvRetry != null) {
                    tvRetry.setOnClickListener(v ->{
                        showLoadingView();
                        // Retry reloads from the first page, since the error view has cleared
                        // the list.
                        refresh();
                    });
                }
            } else {
                if (!TextUtils.isEmpty(message)) {
                    BMToast.show(getContext(), message);
                }
                view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                TextView tvRetry = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvRetry != null) {
                    tvRetry.setOnClickListener(v ->{
                        showLoadingView();
                        refresh();
                    });
                }
            }
            setEmptyView(view);
        }
    }

    @Override
    public void showNoDataView() {
        // The flag is cleared before the context check, so it resets even when the method returns
        // early.
        isLoadMoreFail = false;
        if (BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh(true);
        }
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void loadMoreAppListFail() {
        // Makes the next loadMore retry the current page instead of advancing.
        isLoadMoreFail = true;
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh(false);
        }
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreAppListEnd() {
        isLoadMoreFail = false;
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh(true);
        }
        if(mAdapter != null){
            // Marks the footer as ended, so scrolling to the bottom no longer triggers a request.
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 刷新emptyview
     * @param view
     */
    private void setEmptyView(View view) {
        if(mAdapter != null){
            // The empty view only appears when the adapter holds no items, so the data is cleared
            // and the adapter notified before the view is set. Load-more is switched back on for
            // later pages.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void achievementDetails(boolean isRefresh,List<AchievementDetailsEntity> details) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null){return;}
        // isRefresh comes from the presenter: true replaces the list and false appends to it. An
        // empty append adds nothing.
        if(isRefresh){
            mAdapter.setNewInstance(details);
        } else {
            if(details.size() > 0){
                mAdapter.addData(details);
            }
        }
        // Only a refresh with fewer than 10 items ends paging here and hides the footer; for
        // example, 7 items on page 1 ends it. A short later page only completes the load in this
        // method.
        int size = details != null ? details.size() : 0;
        if (isRefresh && size < 10) {
            // 少于10条
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

}
