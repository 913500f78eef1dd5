/*
 * Shows the current user's reward income as a paged list with pull-to-refresh and
 * scroll-to-load-more, and opens an item's target when its row body is tapped. initView builds an
 * EarningsPresenter and the adapter, then issues the first request. refresh and loadMore adjust
 * pageStart and call request, which hands the query to presenter.getIncomeList. The presenter
 * replies through the EarningsContract.View callbacks: showIncomeListData sets or appends rows,
 * and showNoDataView, showErrorView, loadMoreEnd and loadMoreFail end the refresh and load-more
 * states. pageStart and loadMoreFailed are the state shared between a request and its callback.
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
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.find.concerns.ui.adapter.IncomeRewardAdapter;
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

import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.loadmore.CustomLoadMoreView;
import app.util.ChannelUtils;
import app.util.ImageLoader;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.mvp.model.EarningsModel;
import com.torvenix.forum.user.earnings.mvp.presenter.EarningsPresenter;

public class IncomeRewardFragment extends BaseStateBarLazyFragment implements EarningsContract.View {

    /**
     * Sent as page_max and also used to detect the last page: a reply with fewer rows than this
     * ends load-more.
     */
    public static final int PAGE_SIZE = 10 ;
    /**
     * Created in initView; setPresenter leaves this field untouched.
     */
    public  EarningsContract.Presenter presenter;

    // 标识是否数据请求失败
    public boolean loadMoreFailed;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BaseQuickAdapter adapter;

    /**
     * Row last tapped, set in the item click listener before its state chooses which screen to
     * open.
     */
    public RewardData.RewardBean selectedReward;
    /**
     * Item offset of the requested page, not a page index: it advances by PAGE_SIZE, so the third
     * page starts at 20.
     */
    public int pageStart = 0;
    /**
     * 加载更多
     */
    private void loadMore() {
        // After a failed load the offset is not advanced, so the same page is requested again; at
        // 10, a failure leaves it at 10 rather than moving to 20.
        if (!loadMoreFailed) pageStart += PAGE_SIZE;
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    public static IncomeRewardFragment newInstance() {
        Bundle args = new Bundle();
        IncomeRewardFragment fragment = new IncomeRewardFragment();
        fragment.setArguments(args);
        return  fragment;
    }
    /**
     * 数据刷新
     */
    private void refresh() {
        // The loading placeholder also empties the list through setEmptyView.
        showLoadingView();
        pageStart = 0;
        // Load-more is switched off while the first page reloads, so the footer cannot fire
        // loadMore and append to a list that is being replaced.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }


    private void request() {
        Map<String,String> params = new HashMap<>();
        // Each request carries the cached user's token, a fixed platform_id of 1, the channel type
        // and the offset/size pair; the result arrives through the View callbacks, not as a return
        // value.
        params.put("token",SystemUserCache.loadUserCache().token);
        params.put("platform_id", String.valueOf(1));
        params.put("statistics_no", ChannelUtils.getChannelType(getContext()));
        params.put("page_start",String.valueOf(pageStart));
        params.put("page_max",String.valueOf(PAGE_SIZE));
        presenter.getIncomeList(params);
    }
    /**
     * 清空列表并显示指定的空视图
     *
     * @param view 视图
     */
    private void setEmptyView(View view) {
        // Does nothing before initView has created the adapter; otherwise it drops all rows,
        // redraws, and shows the given view as the empty placeholder.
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
        return R.layout.fragment_reward_income;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Ties subscriptions that use this converter to the fragment's ON_DESTROY, so they are
        // disposed when the fragment is destroyed.
        return  AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void setPresenter(EarningsContract.Presenter presenter) {
    }

    @Override
    public void showErrorView() {
        // The refresh indicator is stopped as failed before the checks, so it stops spinning even
        // when no error view is shown.
        refreshLayout.finishRefresh(false);
        if (ImageLoader.isContextDestroyed(getActivity())) {
            return;
        }

        if (recyclerView == null) return;

        // The list's parent is used only for layout parameters (attachToRoot false); the adapter
        // then hosts the view as its empty view.
        View view = getLayoutInflater().inflate(
                R.layout.view_default_page_load_failure,
                (ViewGroup) recyclerView.getParent(),
                false
        );
        setEmptyView(view);
        ((TextView) view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from offset 0 instead of repeating the last offset.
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
        // Clears the failure flag so a later loadMore advances the offset normally.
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
    public void showIncomeListData(boolean isRefresh, RewardData bean) {
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);


        BaseQuickAdapter adapter =  this.adapter;
        if (adapter == null) return;

        if (isRefresh) {
            // A refresh replaces all rows, even with a null list; a later page is appended only
            // when it has rows.
            adapter.setNewData(bean.getData());
        } else if (bean.getData() != null && bean.getData().size() > 0){
            adapter.addData(bean.getData());
        }

        // A null list counts as 0 rows, which ends load-more below.
        int size = bean.getData() == null ? 0 : bean.getData().size() ;

        // The test holds whenever size is below PAGE_SIZE. A page of 7 calls loadMoreEnd; a full
        // page of 10 calls loadMoreComplete, so the next scroll asks for offset +10. loadMoreEnd
        // receives isRefresh, which in BaseQuickAdapter hides the end footer when true.
        if ((isRefresh && size < PAGE_SIZE) || size < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showExpensesListData(boolean isRefresh, RewardData bean) {

    }

    @Override
    public void initView(View view) {
        presenter = new EarningsPresenter(this,new EarningsModel());
        recyclerView = view.findViewById(R.id.rv_reward_income) ;
        refreshLayout = view.findViewById(R.id.srl_reward_income);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter =  new IncomeRewardAdapter(getActivity(),R.layout.item_reward_income, null);
        // Only clicks on layout_income_body reach the item child listener below.
        adapter.addChildClickViewIds(R.id.layout_income_body);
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

        // The first page (offset 0) is requested as soon as the views are ready, without showing
        // the loading placeholder.
        request();

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedReward = (RewardData.RewardBean) IncomeRewardFragment.this.adapter.getData().get(position);

                if (view.getId()==R.id.layout_income_body){
                    // The state selects the target: 3, 4 or 5 open video details for target_id, 0
                    // routes to the topic screen, and 1 or 2 route to the comment detail screen.
                    // Any other state does nothing.
                    if (selectedReward.getState().equals("3") ||
                            selectedReward.getState().equals("4") ||
                            selectedReward.getState().equals("5")) {
                        Intent intent = new Intent(getContext(),VideoDetailsActivity.class);
                        intent.putExtra("video_id",selectedReward.getTarget_id());
                        startActivity(intent);
                    }else if(selectedReward.getState().equals("0")){
                        Bundle bundle = new Bundle();
                        bundle.putString("topicId", selectedReward.getTarget_id());  //帖子id
                        ARouter.getInstance().build("/forum/TopicActivity").with(bundle).navigation();
                    }
                    else if(selectedReward.getState().equals("1") || selectedReward.getState().equals("2")){
                        Bundle bundle = new Bundle();
                        bundle.putString("b_comment_id",selectedReward.getTarget_id());
                        ARouter.getInstance().build("/forum/CommentDetailActivity").with(bundle).navigation();
                    }
                }
            }
        });

    }

    @Override
    public void showData(EarningsData earningsData) {

    }

    @Override
    public void showVideoEarningsListData(boolean isRefresh, VideoEarningsEntity videoEarningsBean) {

    }

    @Override
    public void loadMoreEnd() {
        // Ends the refresh as successful and marks load-more finished without touching the rows.
        loadMoreFailed = false;
        refreshLayout.finishRefresh(true);

        BaseQuickAdapter adapter =  this.adapter;
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        // Setting the flag makes the next loadMore retry the same offset instead of skipping the
        // failed page.
        loadMoreFailed = true;
        refreshLayout.finishRefresh(false);

        BaseQuickAdapter adapter =  this.adapter ;
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
