/*
 * Shows a paged list of comments for one item id, loading page by page through a presenter and
 * swapping in loading, failure, empty and no-network views. A lazy base class triggers the first
 * load on first visibility. Further pages come from the adapter's load-more module, and pageNum
 * and isLoadMoreFail together decide which page the next request asks for. The presenter calls
 * back into the view methods here. EventBus events keep rows in step with the detail screen: a
 * sticky event patches one row's counts and a reply event reloads from page 1. Item and child
 * clicks open the detail or report screens, and a report needs a logged-in user.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.eventbus.ReplySuccessEvent;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.ThematicCommentContract;
import com.torvenix.pellanix.mvp.presenter.ThematicCommentPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.CommentReportActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ThematicCommentAdapter;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.torvenix.forum.utils.CheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ClassName: ThematicCommentFragment
 * @Description: java类作用描述 图集评论列表
 */
public class ThematicCommentFragment extends BaseLazyFragment implements
        OnItemChildClickListener, OnItemClickListener, ThematicCommentContract.View {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private ThematicCommentContract.Presenter mPresenter;
    private ThematicCommentAdapter mAdapter;
    /**
     * Page to request next; starts at 1, set back to 1 by refresh(), and moved forward only by
     * loadMore.
     */
    private int pageNum = 1;  //当前页
    private int pageSize = 10;//每一页评论个数
    private int detailsId;//游戏ID/资讯ID/图集评论
    private String mTitle;
    /**
     * True after a failed load-more, so the next loadMore asks for the same page again instead of
     * skipping it.
     */
    private boolean isLoadMoreFail;
    /**
     * Passes the id and title through the arguments Bundle, where initView reads them back.
     */
    public static ThematicCommentFragment getInstance(int detailsId,String title) {
        ThematicCommentFragment fragment = new ThematicCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("detailsId", detailsId);
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.thematic_comment_fragment;
    }

    @Override
    protected void initView(View root) {
        // Paired with unregister in onDestroy, so this fragment gets comment events for its whole
        // life, even while its view is not shown; a view built again finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout = root.findViewById(R.id.refreshLayout);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        if (!ObjectUtils.isEmpty(getArguments())) {
            // Falls back to -1 when the key is missing; if the arguments are absent or empty,
            // detailsId stays at 0.
            detailsId = getArguments().getInt("detailsId", -1);
            mTitle = getArguments().getString("title");
        }
        mPresenter = new ThematicCommentPresenter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data and is handed the presenter and title; rows arrive later
        // through specialComments.
        mAdapter = new ThematicCommentAdapter(null, mPresenter, mTitle);
        // Only these three ids inside a row are routed to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.comment_item_reply_img, R.id.tv_view_all_comments, R.id.comment_item_report);
        mRecyclerView.setAdapter(mAdapter);
        // The refresh layout's own pull gestures are off, so loading is driven by the adapter's
        // load-more module and the retry buttons.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        // Load-more fires once the list is scrolled to within 6 items of its end, not only at the
        // last row.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        //设置recyclerView的layout动态属性
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams)
                mRecyclerView.getLayoutParams();
        // Adds a bottom margin of dp_50 to the list.
        layoutParams.setMargins(0, 0, 0, ConvertUtils.getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_50));
        mRecyclerView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoadingView();
        // The first request goes out only when the fragment first becomes visible, not when its
        // view is built.
        request();
    }

    /**
     * Restarts paging at page 1.
     */
    public void refresh() {
        pageNum = 1;
        request();
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // Example: page 3 fails, so loadMoreFail sets the flag, and the next call requests page 3
        // again; after a success the flag is false and the next call asks for page 4.
        if (!isLoadMoreFail) {
            pageNum += 1;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    /**
     * Adds sortType 1, the page, the page size of 10 and the item id to the shared public
     * parameters; the results come back through specialComments or one of the show/loadMore view
     * methods.
     */
    public void request() {
        Map<String, Object> map = MD5Util.getPublicParams(getContext());
        map.put("sortType", 1);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("id", detailsId);
        mPresenter.specialComments(map);
    }

    /**
     * 显示加载界面
     */
    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            setEmptyView(LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    /**
     * 失败页面
     */
    @Override
    public void showErrorView(String msg) {
        // Returns early when BmGlideUtils.checkContext reports true for the activity, so no view
        // is inflated then.
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView!= null) {
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView tv_re_try = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading view and restarts from page 1.
            tv_re_try.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    /**
     * 空页面
     */
    @Override
    public void showNoDataView() {
        // Clears the retry flag so a later load-more moves on to the next page.
        isLoadMoreFail = false;
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            setEmptyView(LayoutInflater.from(getActivity()).inflate(com.torvenix.forum.R.layout.view_default_page_empty_comment, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    /**
     * 无网页面
     */
    @Override
    public void showNetWorkError() {
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView tv_re_try = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            tv_re_try.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void loadMoreFail() {
        // Marks the failure so loadMore repeats the same page, and tells the adapter to show its
        // failed footer.
        isLoadMoreFail = true;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        // No more pages: clears the retry flag and lets the adapter show its end footer.
        isLoadMoreFail = false;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 设置空状态界面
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
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(ThematicCommentContract.Presenter presenter) {
        // Replaces the presenter made in initView; a null presenter goes to
        // CheckUtils.checkNotNull.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void specialComments(boolean isRefresh, List<CommentListInfo> commentList) {
        // Any success clears the retry flag, so the following loadMore moves to the next page.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        // A refresh replaces the whole list, while a later page is appended; an empty later page
        // adds nothing, yet loadMoreComplete still ends the loading state.
        if (isRefresh) {
            mAdapter.setNewInstance(commentList);
        } else {
            if (commentList.size() > 0) {
                mAdapter.addData(commentList);
            }
        }
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommentListInfo listInfo = (CommentListInfo) adapter.getData().get(position);
        if (!ObjectUtils.isEmpty(listInfo)) {
            goDetail(listInfo, position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommentListInfo listInfo = (CommentListInfo) adapter.getData().get(position);
        //评论
        if (view.getId() == R.id.comment_item_reply_img || view.getId() == R.id.tv_view_all_comments) {
            if (!ObjectUtils.isEmpty(listInfo)) {
                goDetail(listInfo, position);
            }
        }
        //评论点击更多(举报、复制)
        else if (view.getId() == R.id.comment_item_report) {
            // Reporting needs a login: otherwise a toast is shown and the login screen opened, and
            // no report screen starts.
            if (!SystemUserCache.getSystemUserCache().loginStatus) {
                BMToast.show(getContext(), getString(R.string.not_logged_in));
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            startActivity(new Intent(getActivity(), CommentReportActivity.class).putExtra("commentId", listInfo.getId()));
        }
    }

    /**
     * 评论详情
     */
    private void goDetail(CommentListInfo data, int position) {
        Intent intent = new Intent(getContext(), CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("commentId", data.getId());
        bundle.putInt("position", position);
        bundle.putInt("isPraise", data.getPraise());
        bundle.putInt("whetherBiu", data.getWhetherBiu());
        // Sends 0 when the comment carries no reward.
        bundle.putInt("rewardPoints", !ObjectUtils.isEmpty(data.getCommentReward()) ? data.getCommentReward().getAmount() : 0);
        // The isThematic flag and the title go along with the row position, which the detail
        // screen can send back in RefreshCommentEvent.position.
        bundle.putBoolean("isThematic", true);
        bundle.putString("title",mTitle);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Overloads refresh(); a sticky RefreshCommentEvent posted before registration is still
     * delivered once registration happens.
     */
    @Subscribe(sticky = true)
    public void refresh(RefreshCommentEvent event) {
        // Removing the sticky event stops it from reaching this or any later subscriber again.
        EventBus.getDefault().removeStickyEvent(event);
        // The event is ignored when the list is not yet built or loaded far enough to hold
        // event.position.
        if (mAdapter == null || event.position >= mAdapter.getData().size()) return;
        // Adds addCommentSize to the row's reply count; for example, 2 replies plus 3 gives 5.
        if (event.addCommentSize != 0)
            mAdapter.getData().get(event.position).getCommentCount().setReplyCount(mAdapter.getData().get(event.position).getCommentCount().getReplyCount() + event.addCommentSize);
        // A true isHostStar adds one to the praise count (4 becomes 5) and sets praise to 1; a
        // false one leaves both as they were.
        mAdapter.getData().get(event.position).getCommentCount().setPraiseCount(mAdapter.getData().get(event.position).getCommentCount().getPraiseCount() + (event.isHostStar ? 1 : 0));
        mAdapter.getData().get(event.position).setPraise(event.isHostStar ? 1 : mAdapter.getData().get(event.position).getPraise());
        mAdapter.notifyItemChanged(event.position);
    }
    @Subscribe
    public void onEvent(ReplySuccessEvent event) {
        // Any successful reply reloads the list from page 1.
        refresh();
    }
}
