/*
 * Shows one app's comments in a paged list, with a header holding rating statistics and three sort
 * tabs. On first visibility a loading placeholder is shown and request asks the presenter for one
 * comment page (sort, page number, page size, app id) and for the score statistics. The presenter
 * answers through the View callbacks: appComment, appStatistics, loadMoreEnd, loadMoreFail and the
 * placeholder methods. The fields pageNum, variable and isLoadMoreFail are shared by the load-more
 * path, the sort tabs and those callbacks. The fragment registers with EventBus in initView and
 * unregisters in onDestroy, so detail screens can push updated reply and praise counts back into
 * the list, and a posted reply reloads it.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.eventbus.ReplySuccessEvent;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.AppDetailOfferContract;
import com.torvenix.pellanix.mvp.presenter.AppDetailOfferPresenter;
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity;
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentReportActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommentAdapter;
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

public class CommentFragment extends BaseLazyFragment implements View.OnClickListener ,OnItemChildClickListener, OnItemClickListener, AppDetailOfferContract.View {

    /**
     * Read from the arguments in initView: it is -1 when arguments exist without the key, and
     * stays 0 when there are no arguments.
     */
    private int appId;
    private TextView tvDefault, tvNewest, tvHottest, commentAlaster, commentBoard, commentBoardContent;
    private LinearLayout linearComment, linearScore, linearProgress, commentOne, commentTwo, commentThree, commentFour, commentFive;
    private TextView tvNoScore;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private AppDetailOfferContract.Presenter mPresenter;
    private AppCommentAdapter mAdapter;
    /**
     * One-based page number sent to the server. refresh resets it to 1, and loadMore advances it
     * only when the previous load did not fail.
     */
    private int pageNum = 1;
    /**
     * Also used in appComment: a first page shorter than this ends paging at once.
     */
    private int pageSize = 10;
    /**
     * Set only by loadMoreFail and cleared by every delivered result, so the next loadMore asks
     * for the same page again instead of skipping it.
     */
    private boolean isLoadMoreFail;//是否加载更多失败
    private int variable = 1;// 排序方式 1默认 2最新 3最热
    /**
     * Header score block. appStatistics hides it, together with linearComment, when statistics
     * come back empty.
     */
    private View pingxing;

    public CommentFragment() {
    }

    /**
     * Stores appId in the fragment arguments, and initView reads it back from there.
     */
    public static CommentFragment getInstance(int appId) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("appId", appId);
        commentFragment.setArguments(bundle);
        return commentFragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.comment_fragment;
    }

    @Override
    protected void initView(View view) {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects. Registering also delivers any pending sticky RefreshCommentEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        if(!ObjectUtils.isEmpty(getArguments())) {
            appId = getArguments().getInt("appId", -1);
        }

        mPresenter = new AppDetailOfferPresenter(getContext(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data and is given the presenter for its own item actions.
        mAdapter = new AppCommentAdapter(null, mPresenter);
        // Only these three item views are routed to onItemChildClick, and each id has its own
        // branch there.
        mAdapter.addChildClickViewIds(R.id.comment_item_reply_img,R.id.tv_view_all_comments, R.id.comment_item_report);
        // Load-more fires when six items remain before the end of the list.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);
        // The refresh layout's own pull gestures are off, and paging runs only through the
        // adapter's load-more module.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // The header takes adapter position 0, so every data item sits one adapter position after
        // its data index. refreshAdapter relies on this offset.
        mAdapter.addHeaderView(initHeadView());
        mRecyclerView.setAdapter(mAdapter);
    }


    private View initHeadView() {
        // Inflated with the parent for layout params but not attached; the adapter attaches it as
        // a header.
        View headView = getLayoutInflater().inflate(R.layout.commentheaderview, (ViewGroup) mRecyclerView.getParent(), false);
        pingxing = headView.findViewById(R.id.comment_score);
        commentAlaster = headView.findViewById(R.id.comment_allstar);
        commentBoard = headView.findViewById(R.id.comment_board);
        commentBoardContent = headView.findViewById(R.id.comment_board_content);
        linearComment = headView.findViewById(R.id.linear_comment);
        commentOne = headView.findViewById(R.id.comment_one);
        commentTwo = headView.findViewById(R.id.comment_two);
        commentThree = headView.findViewById(R.id.comment_three);
        commentFour = headView.findViewById(R.id.comment_four);
        commentFive = headView.findViewById(R.id.comment_five);
        tvDefault = headView.findViewById(R.id.tv_default);
        tvNewest = headView.findViewById(R.id.tv_newest);
        tvHottest = headView.findViewById(R.id.tv_hottest);

        linearScore = headView.findViewById(R.id.linear_score);
        linearProgress = headView.findViewById(R.id.linear_progress);
        tvNoScore = headView.findViewById(R.id.tv_no_score);

        // Only the three sort tabs get click handling here, and all three go to onClick.
        tvDefault.setOnClickListener(this);
        tvNewest.setOnClickListener(this);
        tvHottest.setOnClickListener(this);
        return headView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The placeholder goes up before the first request; setEmptyView also clears any list
        // data.
        showLoadingView();
        request();
    }

    /**
     * Only the page number is reset here; the sort in variable and the failure flag keep their
     * values.
     */
    public void refresh() {
        pageNum = 1;
        request();
    }

    /**
     * Example: page 2 fails, so isLoadMoreFail is true and pageNum stays 2. The next call requests
     * page 2 again, and a successful result clears the flag.
     */
    private void loadMore() {
        if (!isLoadMoreFail) {
            pageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    /**
     * Every call sends two requests, including load-more calls: one comment page and a fresh
     * statistics fetch. Each uses its own copy of the public params.
     */
    public void request() {
        Map<String, Object> paramsMaps = MD5Util.getPublicParams(getContext());
        paramsMaps.put("sortType", variable);
        paramsMaps.put("pageNum", pageNum);
        paramsMaps.put("pageSize", pageSize);
        paramsMaps.put("id", appId);
        mPresenter.appComment(paramsMaps);
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("id", appId);
        mPresenter.appStatistics(params);
    }
    /**
     * Like the other placeholder views, this goes through setEmptyView, which drops the comments
     * already shown.
     */
    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }
    @Override
    public void showErrorView(String errorMsg) {
        // Returns early when BmGlideUtils.checkContext reports true for the host activity.
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);

            TextView textView = emptyView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);

            // Retry shows the loading view again and reloads from page 1 with the current sort.
            textView.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showNoDataView() {
        // The flag is cleared before the context check, so it resets even when no view is updated.
        isLoadMoreFail = false;
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(com.torvenix.forum.R.layout.view_default_page_empty_comment, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showNetWorkError() {
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);

            TextView textView = emptyView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);

            textView.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }



    @Override
    public void loadMoreFail() {
        // Keeps pageNum on the failed page for the next loadMore, then lets the adapter show its
        // failure footer.
        isLoadMoreFail = true;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Any placeholder replaces the loaded comments, because the data list is cleared and redrawn
     * before the empty view is set. Load-more is enabled again for the next page.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
    /**
     * app评论数据统计更新ui
     */
    @Override
    public void appStatistics(CommentScore commentScore) {
        // Null or empty statistics hide both the score block and the comment header section;
        // otherwise both are shown.
        if(!ObjectUtils.isEmpty(commentScore)){
            commentAlaster.setText(commentScore.getAverageScore());
            setStarData(commentOne, commentScore.getOneStarRatio(), "1", 1);
            setStarData(commentTwo, commentScore.getTwoStarRatio(), "2", 2);
            setStarData(commentThree, commentScore.getThreeStarRatio(), "3", 3);
            setStarData(commentFour, commentScore.getFourStarRatio(), "4", 4);
            setStarData(commentFive, commentScore.getFiveStarRatio(), "5", 5);
            // With fewer than 5 comments the score block and bars are hidden in favour of the
            // no-score text. A later result with 5 or more comments shows them again.
            if(commentScore.getCommentCount()<5){
                linearScore.setVisibility(View.GONE);
                linearProgress.setVisibility(View.GONE);
                tvNoScore.setVisibility(View.VISIBLE);
            } else {
                linearScore.setVisibility(View.VISIBLE);
                linearProgress.setVisibility(View.VISIBLE);
                tvNoScore.setVisibility(View.GONE);
            }
            pingxing.setVisibility(View.VISIBLE);
            linearComment.setVisibility(View.VISIBLE);
        }else {
            pingxing.setVisibility(View.GONE);
            linearComment.setVisibility(View.GONE);
        }

    }

    /**
     * 修改进度条
     */
    private void setStarData(LinearLayout linearLayout, String data, String scores, int what) {
        // data is a percent string such as "40%". The % is stripped, so "40%" gives progress 40,
        // and the label shows "40%" unchanged. An empty or null string gives progress 0. Any other
        // value must be a whole number, or parseInt throws.
        ProgressBar progressBar = linearLayout.findViewById(R.id.comment_progress);
        TextView commentScores = linearLayout.findViewById(R.id.comment_score);
        commentScores.setText(scores);
        if(!TextUtils.isEmpty(data)){
            int datas = Integer.parseInt(data.replace("%", ""));
            progressBar.setProgress(datas);
        }else {
            progressBar.setProgress(0);
        }
        // The star number picks the bar's drawable, so each row keeps its own colour whatever the
        // ratio.
        setProgress(progressBar, what);
        TextView commentPercent = linearLayout.findViewById(R.id.comment_percent);
        commentPercent.setText(data);

    }
    /**
     * 修改进度条drawable
     */
    public void setProgress(ProgressBar progressBar, int selectNum) {
        // selectNum must be 1 to 5 and indexes starInt at selectNum - 1; for example, 3 selects
        // bm_progress_drawable_three. getResources is used only while the fragment is attached.
        if (selectNum > 0) {
            int[] starInt = new int[]{R.drawable.bm_progress_drawable, R.drawable.bm_progress_drawable_two, R.drawable.bm_progress_drawable_three, R.drawable.bm_progress_drawable_four, R.drawable.bm_progress_drawable_five};
            if (isAdded()) {
                progressBar.setProgressDrawable(getResources().getDrawable(starInt[selectNum - 1]));
            }
        } else {
            // Zero or a negative number removes the bar's drawable.
            progressBar.setProgressDrawable(null);
        }

    }
    @Override
    public void appComment(boolean isRefresh,List<CommentListInfo> comment) {
        // Any delivered page clears the failure flag before the list is touched.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (null == mAdapter) {
            return;
        }
        // A refresh replaces the whole list, even with null. A later page is appended only when it
        // has items.
        if (isRefresh) {
            mAdapter.setNewInstance(comment);
        } else if (comment != null && comment.size() > 0) {
            mAdapter.addData(comment);
        }
        int commentSize = comment != null?comment.size():0;
        // Example: a first page of 7 items with pageSize 10 ends paging with loadMoreEnd(true).
        // Every other case, including a short later page, calls loadMoreComplete, which keeps
        // load-more available.
        if (isRefresh && commentSize < pageSize) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void setPresenter(AppDetailOfferContract.Presenter presenter) {
        // Replaces the presenter built in initView; checkNotNull is applied to the new one.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }


    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        //跳转到评论详情
        CommentListInfo bean = (CommentListInfo) adapter.getData().get(position);
        if (!ObjectUtils.isEmpty(bean)) {
            goDetail(bean,position);
        }
    }
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        //跳转到评论详情或举报
        CommentListInfo bean = (CommentListInfo) adapter.getData().get(position);
        // The reply icon and the view-all text open the same detail screen as tapping the item.
        if (view.getId() == R.id.comment_item_reply_img || view.getId() == R.id.tv_view_all_comments) {
            if (!ObjectUtils.isEmpty(bean)) {
                goDetail(bean,position);
            }
        }else if(view.getId() == R.id.comment_item_report){
            // Reporting needs a logged-in user. Otherwise a toast is shown, the login screen
            // opens, and no report screen is started.
            if (!SystemUserCache.getSystemUserCache().loginStatus) {
                BMToast.show(getContext(), getString(R.string.not_logged_in));
                startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            // The report screen receives the comment id and the author's user id.
            startActivity(new Intent(getActivity(), CommentReportActivity.class).putExtra("commentId",bean.getId()).putExtra("targetUserId",bean.getUserId()));

        }
    }

    private void goDetail(CommentListInfo bean,int position ) {
            Intent intent = new Intent(getContext(), CommentDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The app id is sent as a string built from the comment's target id. rewardPoints is 0
            // when the comment has no reward.
            bundle.putString("appId", String.valueOf(bean.getTargetId()));
            bundle.putInt("commentId", bean.getId());//评论Id
            bundle.putInt("position",position);
            bundle.putInt("isPraise",bean.getPraise());//是否点赞
            bundle.putInt("whetherBiu",bean.getWhetherBiu());//是否biu
            bundle.putInt("rewardPoints",(!ObjectUtils.isEmpty(bean.getCommentReward())?bean.getCommentReward().getAmount():0));//评论奖励数额
            bundle.putBoolean("isThematic",false);//是否从专题进入
            intent.putExtras(bundle);
            startActivity(intent);
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered.
     * It is removed at once so a later registration does not apply it again.
     */
    @Subscribe(sticky = true)
    public void refreshAdapter(RefreshCommentEvent commentEvent) {
        EventBus.getDefault().removeStickyEvent(commentEvent);
        // Events whose position falls outside the current data, for example after the list was
        // reloaded shorter, are ignored.
        if (mAdapter == null || commentEvent.position < 0 || commentEvent.position >= mAdapter.getData().size()) {
            return;
        }
        if (commentEvent.addCommentSize != 0) {
            // addCommentSize is added to the reply count, so a negative value lowers it.
            mAdapter.getData().get(commentEvent.position).getCommentCount().setReplyCount(mAdapter.getData().get(commentEvent.position).getCommentCount().getReplyCount() + commentEvent.addCommentSize);
        }
        // The praise count grows by one only when isHostStar is set. The praise flag is set to 1
        // in that case and is left as it was otherwise.
        mAdapter.getData().get(commentEvent.position).getCommentCount().setPraiseCount(mAdapter.getData().get(commentEvent.position).getCommentCount().getPraiseCount() + (commentEvent.isHostStar ? 1 : 0));
        mAdapter.getData().get(commentEvent.position).setPraise(commentEvent.isHostStar ? 1 : mAdapter.getData().get(commentEvent.position).getPraise());
        // 列表有头布局，位置需加1
        mAdapter.notifyItemChanged(commentEvent.position + 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so events stop reaching a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The tapped tab takes the main colour and the other two turn grey. variable is set to the new
     * sort, for example 2 for the newest tab, and the list reloads from page 1.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_default) {//默认
            tvDefault.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
            tvNewest.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            tvHottest.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            variable = 1;
            refresh();
        } else if (id == R.id.tv_newest) {//最新
            tvDefault.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            tvNewest.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
            tvHottest.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            variable = 2;
            refresh();
        } else if (id == R.id.tv_hottest) {//最热
            tvDefault.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            tvNewest.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.color_909090));
            tvHottest.setTextColor(getResources().getColor(com.torvenix.basecommonres.R.color.main_color));
            variable = 3;
            refresh();
        }
    }
    /**
     * 回复成功后刷新列表
     */
    @Subscribe
    public void onEvent(ReplySuccessEvent event) {
            // Any reply posted on the bus reloads the first page with the current sort.
            refresh();
    }
}
