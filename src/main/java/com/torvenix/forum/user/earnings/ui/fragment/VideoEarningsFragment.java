/*
 * Shows the current user's video earnings as a paged list with pull-to-refresh and
 * scroll-to-load-more. initView creates the EarningsPresenter and the adapter, then issues the
 * first request. refresh resets pageStart to 0, loadMore advances it, and request passes the query
 * to presenter.getVideoEarningsList. Results come back through the EarningsContract.View
 * callbacks: showVideoEarningsListData unwraps the rows from getData().getList(), and the other
 * callbacks end the refresh and load-more states. pageStart and loadMoreFailed carry state between
 * a request and its callback.
 */
package com.torvenix.forum.user.earnings.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.find.concerns.ui.adapter.VideoEarningsAdapter;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.HashMap;
import java.util.Map;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.loadmore.CustomLoadMoreView;
import app.util.ChannelUtils;
import app.util.ImageLoader;
import forum.banner.Preconditions;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.mvp.model.EarningsModel;
import com.torvenix.forum.user.earnings.mvp.presenter.EarningsPresenter;

public class VideoEarningsFragment extends BaseStateBarLazyFragment implements EarningsContract.View {
    /**
     * Sent as page_max; a reply with fewer rows than this is treated as the last page.
     */
    public static final int PAGE_SIZE = 10 ;
    public EarningsContract.Presenter presenter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter adapter;
    // 标识是否数据请求失败
    public boolean loadMoreFailed;

    /**
     * Offset of the first requested row: 0, 10, 20 and so on for successive pages.
     */
    public int pageStart = 0;

    public static VideoEarningsFragment newInstance() {
        Bundle args = new Bundle();
        VideoEarningsFragment fragment = new VideoEarningsFragment();
        fragment.setArguments(args);
        return  fragment;
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // If the last load failed, the offset is kept so the scroll retries the failed page; at
        // 20, a failure leaves it at 20.
        if (!loadMoreFailed) pageStart += PAGE_SIZE;
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    /**
     * 数据刷新
     */
    private void refresh() {
        // The loading placeholder empties the list before the offset is reset.
        showLoadingView();
        pageStart = 0;
        // Load-more stays disabled until a reply arrives, so the footer cannot append to the list
        // being replaced.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }

    private void request() {
        Map<String,String> params = new HashMap<>();
        // Same query shape as the income list, sent to getVideoEarningsList instead; the result
        // arrives through showVideoEarningsListData or the failure callbacks.
        params.put("token", SystemUserCache.loadUserCache().token);
        params.put("platform_id", String.valueOf(1));
        params.put("statistics_no", ChannelUtils.getChannelType(getContext()));
        params.put("page_start",String.valueOf(pageStart));
        params.put("page_max",String.valueOf(PAGE_SIZE));
        presenter.getVideoEarningsList(params);
    }
    /**
     * 清空列表并显示指定的空视图
     *
     * @param view 视图
     */
    private void setEmptyView(View view) {
        // Does nothing until initView has created the adapter.
        BaseQuickAdapter adapter =  this.adapter ;
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_video_earnings  ;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void setPresenter(EarningsContract.Presenter presenter) {
        // Stores the presenter after a null check; initView also assigns one directly.
        this.presenter = Preconditions.requireNonNull(presenter);
    }

    @Override
    public void showErrorView() {
        // The refresh indicator stops as failed even when the checks below return early.
        refreshLayout.finishRefresh(false);
        if (ImageLoader.isContextDestroyed(getActivity())) {
            return;
        }

        if (recyclerView == null) return;

        // The list's parent supplies layout parameters only; attachToRoot false leaves adding the
        // view to the adapter.
        View view = getLayoutInflater().inflate(
                R.layout.view_default_page_load_failure,
                (ViewGroup) recyclerView.getParent(),
                false
        );
        setEmptyView(view);
        ((TextView) view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads from offset 0.
                refresh();
            }
        });
    }

    @Override
    public void showLoadingView() {
        if (recyclerView == null) return;
        View view = getLayoutInflater().inflate(
                R.layout.view_default_page_loading,
                (ViewGroup) recyclerView.getParent(),
                false
        );
        setEmptyView(view);
    }

    @Override
    public void showNoDataView() {
        // A successful empty reply clears the failure flag, so a later loadMore advances normally.
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);

        View view = getLayoutInflater().inflate(
                R.layout.view_default_page_no_data,
                (ViewGroup) recyclerView.getParent(),
                false
        );
        BaseQuickAdapter adapter =  this.adapter ;
        if (adapter != null) {
            adapter.getData().clear();
            adapter.setEmptyView(view);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void initView(View view) {
        presenter = new EarningsPresenter(this,new EarningsModel());
        recyclerView = view.findViewById(R.id.rv_video_earnings) ;
        refreshLayout = view.findViewById(R.id.srl_video_earnings);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter =  new VideoEarningsAdapter(getActivity(),R.layout.item_video_earnings, null);
        // The load-more footer calls loadMore when the user reaches the end of the list.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // The first page, at offset 0, is issued without the loading placeholder.
        request();
    }

    @Override
    public void showData(EarningsData earningsData) {

    }

    @Override
    public void showVideoEarningsListData(boolean isRefresh, VideoEarningsEntity videoEarningsBean) {
        // Any successful reply clears the failure flag and stops the refresh indicator.
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);

        BaseQuickAdapter adapter =  this.adapter;
        if (adapter == null) return;

        if (isRefresh) {
            // getList() must be non-null when getData() is present. A null getData() counts as an
            // empty page.
            adapter.setNewData(videoEarningsBean.getData() == null ? null : videoEarningsBean.getData().getList());
        } else if (videoEarningsBean.getData() != null && videoEarningsBean.getData().getList().size() > 0){
            adapter.addData(videoEarningsBean.getData().getList());
        }

        // A null getData() counts as 0 rows; when data is present, getList() is read directly.
        int size = videoEarningsBean.getData() == null ? 0 : videoEarningsBean.getData().getList().size() ;

        // The test reduces to size < PAGE_SIZE. A page of 4 rows calls loadMoreEnd; a full 10
        // calls loadMoreComplete and lets the next scroll request offset +10. isRefresh is passed
        // to loadMoreEnd, which in BaseQuickAdapter hides the end footer when true.
        if ((isRefresh && size < PAGE_SIZE) || size < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreEnd() {
        // Marks the list finished without changing its rows, and ends any refresh as successful.
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);

        BaseQuickAdapter adapter =  this.adapter;
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        // Keeps the offset for the next loadMore, so the failed page is requested again.
        loadMoreFailed = true;
        refreshLayout.finishRefresh(false);

        BaseQuickAdapter adapter =  this.adapter ;
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showExpensesListData(boolean isRefresh, RewardData bean) {

    }

    @Override
    public void showIncomeListData(boolean isRefresh, RewardData bean) {

    }
}
