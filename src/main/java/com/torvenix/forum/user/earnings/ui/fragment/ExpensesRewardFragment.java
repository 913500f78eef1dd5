/*
 * Shows a paged list of reward expense records with pull-to-refresh and load-more. initView sets
 * up the list, the adapter and the click routing, then requests the first page. request sends
 * pageStart and pageSize to the presenter's getExpensesList. The presenter answers through
 * showExpensesListData, showNoDataView, loadMoreEnd, loadMoreFail or showErrorView. pageStart and
 * loadMoreFailed are shared between loadMore, refresh and these callbacks, and they decide which
 * offset is requested next. Tapping a row opens a video detail screen, a topic or a comment
 * detail, depending on the record's state.
 */
package com.torvenix.forum.user.earnings.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.find.concerns.ui.adapter.ExpensesRewardAdapter;
import com.torvenix.forum.find.ui.activity.VideoDetailsActivity;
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

import app.util.ImageLoader;
import app.util.ChannelUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.loadmore.CustomLoadMoreView;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.mvp.model.EarningsModel;
import com.torvenix.forum.user.earnings.mvp.presenter.EarningsPresenter;
import forum.banner.Preconditions;

public class ExpensesRewardFragment extends BaseStateBarLazyFragment implements EarningsContract.View {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter adapter;
    public EarningsContract.Presenter presenter;
    /**
     * Row offset of the page being requested. It goes back to 0 on refresh and advances by
     * pageSize after each successful load-more.
     */
    public int pageStart = 0;
    public static final int pageSize = 10;
    /**
     * Set by loadMoreFail and cleared by every success callback. loadMore reads it to decide
     * whether to advance pageStart.
     */
    public boolean loadMoreFailed;
    /**
     * The record behind the row most recently tapped.
     */
    public RewardData.RewardBean selectedReward;

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Ties the presenter's subscriptions to this fragment so they are disposed at ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_reward_expenses;
    }

    public static ExpensesRewardFragment newInstance() {
        Bundle arguments = new Bundle();
        ExpensesRewardFragment fragment = new ExpensesRewardFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initView(View view) {
        presenter = new EarningsPresenter(this, new EarningsModel());
        recyclerView = view.findViewById(R.id.rv_reward_expenses);
        refreshLayout = view.findViewById(R.id.srl_reward_expenses);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data. Rows arrive only through showExpensesListData.
        adapter = new ExpensesRewardAdapter(getActivity(), R.layout.item_reward_expenses, null);
        // Only taps on layout_expenses_body reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.layout_expenses_body);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the fragment's own adapter field, not from the adapter passed
                // as a parameter.
                selectedReward = (RewardData.RewardBean) ExpensesRewardFragment.this.adapter.getData().get(position);
                if (view.getId() == R.id.layout_expenses_body) {
                    // States "3", "4" and "5" open VideoDetailsActivity with target_id as
                    // video_id. State "0" routes to the topic screen with topicId. States "1" and
                    // "2" route to the comment detail screen with b_comment_id. Any other state
                    // does nothing.
                    if (selectedReward.getState().equals("3") || selectedReward.getState().equals("4") || selectedReward.getState().equals("5")) {
                        Intent intent = new Intent(getContext(), VideoDetailsActivity.class);
                        intent.putExtra("video_id", selectedReward.getTarget_id());
                        startActivity(intent);
                    } else if (selectedReward.getState().equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId",selectedReward.getTarget_id());
                        ARouter.getInstance().build("/forum/TopicActivity").with(bundle).navigation();
                    }else if (selectedReward.getState().equals("1") || selectedReward.getState().equals("2")){
                        Bundle bundle =new Bundle();
                        bundle.putString("b_comment_id",selectedReward.getTarget_id());
                        ARouter.getInstance().build("/forum/CommentDetailActivity").with(bundle).navigation();
                    }
                }
            }
        });
        // The first request goes out with pageStart still 0.
        request();
    }

    /**
     * With pageSize 10, successful loads request offsets 10, 20, 30 and so on. After a failure,
     * pageStart stays where it was.
     */
    private void loadMore() {
        // after a failed load the same page is requested again
        if (!loadMoreFailed) {
            pageStart += pageSize;
        }
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    /**
     * showLoadingView clears the rows and enables load-more. Load-more is then disabled
     * afterwards, so the reload cannot also trigger a load-more request while it runs.
     */
    private void refresh() {
        showLoadingView();
        pageStart = 0;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }

    private void request() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SystemUserCache.loadUserCache().token);
        map.put("platform_id", String.valueOf(1));
        map.put("statistics_no", ChannelUtils.getChannelType(getContext()));
        // page_start and page_max carry the offset and the page size that the server uses to slice
        // the list.
        map.put("page_start", String.valueOf(pageStart));
        map.put("page_max", String.valueOf(pageSize));
        presenter.getExpensesList(map);
    }

    @Override
    public void setPresenter(EarningsContract.Presenter presenter) {
        this.presenter = Preconditions.requireNonNull(presenter);
    }

    @Override
    public void showVideoEarningsListData(boolean refresh, VideoEarningsEntity videoEarningsEntity) {

    }

    @Override
    public void showLoadingView() {
        // Does nothing before the view exists. The loading layout uses the list's parent for
        // layout params but is not attached to it.
        if (recyclerView != null) {
            View loadingView = getLayoutInflater()
                    .inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showErrorView() {
        // Ends the refresh animation as failed before the destroyed check, so the spinner stops
        // even when the method returns early.
        refreshLayout.finishRefresh(false);
        // Returns when ImageLoader reports the activity as destroyed, so no layout is inflated for
        // a screen that is gone.
        if (ImageLoader.isContextDestroyed(getActivity()))
            return;
        if (recyclerView != null) {
            View loadLayout = getLayoutInflater()
                    .inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(loadLayout);
            TextView reTry = loadLayout.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            reTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry restarts from the first page through refresh.
                    refresh();
                }
            });
        }
    }

    @Override
    public void showNoDataView() {
        // A successful but empty answer clears both the failure flag and the rows, then shows the
        // no-data layout.
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);
        View noDataLayout = getLayoutInflater()
                .inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
        if (adapter != null) {
            adapter.getData().clear();
            adapter.setEmptyView(noDataLayout);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * Clears the rows and notifies the adapter before setting the empty view, so the empty layout
     * takes the place of any old rows.
     */
    private void setEmptyView(View loadingForumCarousel) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(loadingForumCarousel);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void showExpensesListData(boolean refresh, RewardData rewardData) {
        // Any successful page clears the failure flag, so the next loadMore moves on to a new
        // offset.
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) {
            return;
        }
        // num is the size of this page only. A null data list counts as 0.
        int num = 0;
        if (refresh) {
            // A refresh replaces all rows. A later page only appends, and only when it is not
            // empty. A null data list is skipped on the append path.
            adapter.setNewData(rewardData.getData());
        } else {
            if (rewardData.getData() != null && rewardData.getData().size() > 0) {
                adapter.addData(rewardData.getData());
            }
        }
        if (rewardData.getData() != null) {
            num = rewardData.getData().size();
        }
        // The condition reduces to num < pageSize. For example, 7 rows out of 10 marks the end of
        // the list and passes refresh to loadMoreEnd. A full page of 10 rows completes the load,
        // and the next loadMore asks for the next offset.
        if (refresh && num < pageSize || (num < pageSize)) {
            adapter.getLoadMoreModule().loadMoreEnd(refresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreEnd() {
        // The presenter found no further rows, so load-more is stopped and the refresh ends as
        // successful.
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        // Marks the failure so the next loadMore retries the same offset, and ends the refresh as
        // failed.
        loadMoreFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * These callbacks stay empty because this fragment only requests the expense list.
     */
    @Override
    public void showIncomeListData(boolean refresh, RewardData rewardData) {

    }

    @Override
    public void showData(EarningsData earningsData) {

    }
}
