/*
 * Shows a paged feed of video posts in a pull-to-refresh list and plays one post's video inline at
 * a time. Pages are requested through a follow presenter, and the results come back to
 * showFollowers, which fills the shared followList that backs the adapter. Taps on a row's child
 * views open the comment, reward, details, game or profile screens, share the post, send a like
 * toggle, or start and pause playback. A single VideoFeedHolder is bound to whichever row's
 * texture view is playing. Watch time is measured in seconds from playStartTime and reported
 * through the presenter when playback is interrupted. EventBus events update rows and trigger
 * reloads from other screens; registration happens in onCreate and removal in onDestroy.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.ui.activity.base.BaseObserverForumFragment;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.RefreshShangFromFavoriteEvent;
import com.torvenix.braroria.event.ReleaseCommentEvent;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.braroria.mvp.view.adapter.GVFollowAdapter;
import com.torvenix.braroria.weiget.PlayTextureView;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import app.download.util.CommonUtils;
import app.util.StatisticsUtils;
import app.util.ToastUtils;
import app.common.util.LoadSirHelper;
import app.common.util.StatusBarUtil;
import app.download.DownloadCache;
import com.torvenix.braroria.utils.IntentUtils;
import app.braroria.feed.RequestParams;
import app.braroria.feed.VideoFeedHolder;
import com.torvenix.braroria.utils.SharePop;
import app.braroria.api2.FollowContract;
import braroria.presenter.FollowPresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 关注
 */
public class FollowListFragment extends BaseObserverForumFragment implements FollowContract.FollowView, OnRefreshLoadMoreListener {
    /**
     * Wrapped by LoadSir in initData, so loading, error, timeout and empty pages replace the list
     * area.
     */
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LoadService loadService;
    /**
     * Index given by the host through setPosition; the profile-open click passes it on as the
     * "position" extra, not the tapped row's index.
     */
    public int position;
    /**
     * Offset of the first item to request: 0 for a fresh load, or the current list size when
     * loading more.
     */
    public int pageStart = 0;
    public FollowContract.FollowPresenter presenter;
    public List<GVFollowBean> followList;
    public GVFollowAdapter adapter;
    /**
     * currentFollow is the row from the latest child click; clickedFollow keeps the row from the
     * click before it, so a video tap on a new row can report the previous row's watch time.
     */
    public GVFollowBean currentFollow, clickedFollow;
    /**
     * Wall-clock start of the current play, in whole seconds; 0 means nothing is being timed.
     */
    public long playStartTime;
    /**
     * Only the value 1 lets a prepared video keep playing (see onPrepared2); it stays -1 until the
     * host calls setPlayState.
     */
    public int playState = -1;

    /**
     * Adapter positions queued for playback; startPlayAt(-1) plays the entry at playIndex.
     */
    public ArrayList<Integer> playPositions = new ArrayList<>();
    public VideoFeedHolder videoPlayer;
    public VideoFeedHolder.PlayerListener playerListener;
    public int playIndex = 0;
    /**
     * Play container of the row that owns the player; null when no row is bound, which makes the
     * next video tap start a fresh play.
     */
    public View playingView;

    /**
     * Builds authenticated paging parameters and asks the presenter for the page at pageStart; the
     * answer arrives in showFollowers.
     */
    public void loadFollows() {
        Map<String, String> params = RequestParams.authParams(getActivity());
        params.put("page_start", String.valueOf(pageStart));
        // Page size 10 matches the check in showFollowers, where a page with fewer than 10 items
        // marks the end of the list.
        params.put("page_max", "10");
        boolean networkAvailable = BmNetWorkUtils.isNetworkAvailable();
        if (networkAvailable) {
            presenter.requestFollowers(params);
        } else {
            // When offline, both spinners are closed as failed so the refresh layout does not stay
            // stuck in a loading state.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            // The full-screen timeout page is only shown for the first page; a failed load-more
            // keeps the rows already shown and only shows the toast.
            if (pageStart == 0)
                LoadSirHelper.showTimeoutCallback(loadService, "", R.drawable.gv_timeout_img,
                        0.8f, Color.parseColor("#000000"));
            ToastUtils.show(getActivity(), "请检查网络");
        }
    }

    /**
     * Reloads from the first page, but only once initData has built the adapter and the fragment
     * is attached to an activity.
     */
    public void reloadFollows() {
        if (adapter != null && getActivity() != null) {
            pageStart = 0;
            loadFollows();
        }
    }

    /**
     * Any GVGzEvent posted on the default bus restarts paging from 0 and reloads the list.
     */
    @Subscribe
    public void gzEvent(GVGzEvent event) {
        pageStart = 0;
        loadFollows();
    }


    /**
     * Runs from onCreateView after the views are found. The presenter is created before the first
     * loadFollows because that call uses it.
     */
    public void initData() {
        loadService = LoadSir.getDefault().register(refreshLayout,
                new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        loadService.showCallback(LoadingCallback.class);
                        pageStart = 0;
                        loadFollows();
                    }
                });
        presenter = new FollowPresenter(getContext(), this);
        loadFollows();
        initAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Ball-pulse footer for load-more; onLoadMore and onRefresh of this fragment receive the
        // callbacks registered below.
        RefreshFooter footer = (RefreshFooter) new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        initListeners();
    }

    /**
     * Creates the list and the adapter over the same followList instance, so showFollowers can
     * change the list and then notify the adapter.
     */
    private void initAdapter() {
        followList = new ArrayList<>();
        adapter = new GVFollowAdapter(followList);
        //条目内可点击的子控件
        adapter.addChildClickViewIds(
                R.id.rl_gv_common_item_rewardnum,
                R.id.rl_gv_common_item_share,
                R.id.rl_gv_common_item_praisenum,
                R.id.rl_gv_common_item_commentnum,
                R.id.img_gv_common_item_quanping,
                R.id.img_gv_common_item_video,
                R.id.ll_gv_common_item_app,
                R.id.rl_gv_common_item_head);
        // One handler serves every registered child view; it tells them apart by view id.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Shifts the previous current row into clickedFollow before the tapped row becomes
                // current, even when the tap is then ignored by the idle check.
                clickedFollow = currentFollow;
                currentFollow = FollowListFragment.this.adapter.getData().get(position);
                BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                // Taps are ignored while the refresh layout is dragging, opening, finishing or
                // showing its header or footer.
                if (!isRefreshIdle()) return;
                if (view.getId() == R.id.rl_gv_common_item_commentnum) {
                    Intent intent = new Intent(activity, GVCommentActivity.class);
                    intent.putExtra("video_id", String.valueOf(currentFollow.getId()));
                    intent.putExtra("position", String.valueOf(position));
                    // The "myplayFollow" tag identifies this list to the opened screen.
                    intent.putExtra("commentType", "myplayFollow");
                    startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                } else if (view.getId() == R.id.rl_gv_common_item_praisenum) {
                    //点赞 调用接口
                    Map<String, String> params = RequestParams.authParams(getActivity());
                    params.put("video_id", String.valueOf(currentFollow.getId()));
                    // Sends flag "2" when the post is already liked ("1") and "1" otherwise;
                    // showResult then flips the local like state if the server accepts.
                    String action = "1".equals(currentFollow.getIs_like()) ? "2" : "1";
                    params.put("flag", action);
                    presenter.followUser(params);
                } else if (view.getId() == R.id.rl_gv_common_item_rewardnum) {
                                    // Opens the reward screen with the poster's details. A missing
                                    // head frame becomes an empty URL. The shangType
                                    // "myplayFollow" is the same status flag that updateRewardNum
                                    // checks.
                                    Intent intent = new Intent(getActivity(), GVShangActivity.class);
                                    intent.putExtra("video_id", String.valueOf(currentFollow.getId()));
                                    String fragemeUrl = currentFollow.getHead_frame() != null ? currentFollow.getHead_frame().getUrl() : "";
                                    intent.putExtra("head_fragme_url", fragemeUrl);
                                    intent.putExtra("video_user_id", currentFollow.getUser_id());
                                    intent.putExtra("head_url", currentFollow.getHead_url());
                                    intent.putExtra("user_nick", currentFollow.getUser_nick());
                                    intent.putExtra("position", String.valueOf(position));
                                    intent.putExtra("shangType", "myplayFollow");
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                } else if (view.getId() == R.id.rl_gv_common_item_share) {
                    // The popup reports the row index back through onResult once a share
                    // completes.
                    SharePop popup =
                            new SharePop(getActivity(), currentFollow.getId(),position);
                    popup.showAsDropDown(view);
                    popup.setOnClickResultlistener(new OnClickResultlistener<Integer>() {
                        @Override
                        public void onResult(Integer pos) {
                            BaseViewHolder holder =
                                    (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
                            TextView shareTv = holder == null ? null :
                                    (TextView) holder.getViewOrNull(R.id.tv_gv_common_item_share);
                            // Parses the stored share count with 0 as fallback and adds one, e.g.
                            // "7" becomes 8 and an unparsable value becomes 1; the model is always
                            // updated, the label only if the row is on screen.
                            int shareNum =
                                    CommonUtils.parseIntOrDefault(
                                            FollowListFragment.this.adapter.getData().get(pos).getShare_num(), 0);
                            shareNum++;
                            FollowListFragment.this.adapter.getData().get(pos).setShare_num(String.valueOf(shareNum));
                            if (shareTv != null) shareTv.setText(String.valueOf(shareNum));
                        }
                    });
                } else if (view.getId() == R.id.img_gv_common_item_video) {//播放暂停
                    // Video tap: refused when offline. Otherwise it starts a play if nothing is
                    // bound, toggles pause on the bound row, or switches to another row.
                    boolean netAvailable = BmNetWorkUtils.isNetworkAvailable();
                    if (!netAvailable) {
                        ToastUtils.show(getContext(), "网断了，请检查网络");
                        return;
                    }
                    // No row owns the player, so the tapped row becomes the only queued position
                    // and starts timing from now.
                    if (playingView == null) {
                        playStartTime = System.currentTimeMillis() / 1000;
                        playPositions.clear();
                        playIndex = 0;
                        playPositions.add(position);
                        startPlayAt(-1);
                        return;
                    }
                    // Assumes the tapped row is laid out, since viewHolder comes from
                    // findViewHolderForAdapterPosition.
                    ImageView pauseImg =
                            (ImageView) viewHolder.getViewOrNull(R.id.img_gv_common_item_pause);
                    RelativeLayout playinRL =
                            (RelativeLayout) viewHolder.getViewOrNull(R.id.rl_gv_common_item_play);
                    // Same row as the one playing: pause and show the pause icon, or resume,
                    // restart timing and hide the icon.
                    if (playingView == playinRL) {
                        if (videoPlayer.isPlaying2()) {
                            videoPlayer.pause();
                            pauseImg.setVisibility(View.VISIBLE);
                        } else {
                            playStartTime = System.currentTimeMillis() / 1000;
                            videoPlayer.start();
                            pauseImg.setVisibility(View.GONE);
                        }
                    } else {
                        // Another row was tapped while one is bound: the previous click's row gets
                        // its watch time reported before timing restarts.
                        if (clickedFollow != null) {
                            reportPlayDuration(clickedFollow);
                        }
                        playStartTime = System.currentTimeMillis() / 1000;
                        // The new row is only started when its pause icon is showing, i.e. it is
                        // not already in a playing state.
                        if (pauseImg.getVisibility() == View.VISIBLE) {
                            playPositions.clear();
                            playIndex = 0;
                            playPositions.add(position);
                            startPlayAt(-1);
                        }
                    }
                } else if (view.getId() == R.id.img_gv_common_item_quanping) { //点击进入全屏
                    boolean netAvailable = BmNetWorkUtils.isNetworkConnected();
                    if (!netAvailable) {
                        ToastUtils.show(getContext(), "网断了，请检查网络");
                        return;
                    }
                    // Width falls back to 1 and height to 0 when the stored values are not
                    // numbers; the row's video view is passed along for the transition.
                    int width = CommonUtils.parseIntOrDefault(currentFollow.getWidth(), 1);
                    int height = CommonUtils.parseIntOrDefault(currentFollow.getHeight(), 0);
                    IntentUtils.gotoVideoDetailsActivity(
                            getActivity(),
                            String.valueOf(currentFollow.getId()),
                            "1",
                            currentFollow.getVideo_url(),
                            currentFollow.getVideo_cover_img(),
                            viewHolder.getViewOrNull(R.id.img_gv_common_item_video),
                            width,
                            height);
                } else if (view.getId() == R.id.ll_gv_common_item_app) {
                    // Logs a statistics event before opening the game details with the post's jump
                    // rule and app id.
                    StatisticsUtils.onEvent(getActivity(), "我的短视频主页", "进游戏详情");
                    IntentUtils.gotoGameDetailsActivity(getActivity(),
                            currentFollow.getJump_rule(),
                            String.valueOf(currentFollow.getApp_id()));
                } else if (view.getId() == R.id.rl_gv_common_item_head) {
                    // Opens the poster's home page with jump_source 2.
                    Intent intent = new Intent(activity, PlayerHomeActivity.class);
                    intent.putExtra("userId",currentFollow.getUser_id());
                    intent.putExtra("jump_source",2);
                    intent.putExtra("position",FollowListFragment.this.position);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * True only when the refresh layout is in none of the header, footer, opening, finishing or
     * dragging states; clicks and playback start are gated on it.
     */
    private boolean isRefreshIdle() {
        boolean isFinished = refreshLayout.getState().isFinishing;
        boolean isHeader = refreshLayout.getState().isHeader;
        boolean isFooter = refreshLayout.getState().isFooter;
        boolean isOpening = refreshLayout.getState().isOpening;
        boolean isDragging = refreshLayout.getState().isDragging;
        return refreshLayout != null && !isFooter && !isHeader && !isOpening && !isFinished && !isDragging;
    }

    /**
     * Requests the next page from an offset equal to the rows already loaded, e.g. 20 rows give
     * page_start 20 with page_max 10.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageStart = followList.size();
        loadFollows();
    }


    /**
     * Pull-to-refresh restarts from offset 0 and turns off the adapter's own load-more module; the
     * footer of the refresh layout does the load-more.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageStart = 0;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        loadFollows();
    }

    /**
     * Puts the new comment count on the row at the event's position; nothing changes if that row
     * is not laid out.
     */
    @Subscribe
    public void rceEvent(ReleaseCommentEvent event) {
        BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(event.getPosition());
        if (holder == null) return;
        TextView commentTv = (TextView) holder.getViewOrNull(R.id.tv_gv_common_item_commentnum);
        commentTv.setText(String.valueOf(event.getCommentNum()));
    }

    @Subscribe
    public void recEvent(RefreshShangFromFavoriteEvent event) {
        updateRewardNum(event);
    }

    /**
     * Only handles events flagged "myplayFollow". It adds the event's amount to the count read at
     * the event position, stores the sum in currentFollow and shows it on that row. Example: a
     * count of 30 plus 5 becomes 35.
     */
    public void updateRewardNum(RefreshShangFromFavoriteEvent event) {
        if ("myplayFollow".equals(event.getStatusFlag())) {
            int bmDounum = adapter.getData().get(event.getPosition()).getBm_dou_num();
            bmDounum += event.getBmdNum();
            currentFollow.setBm_dou_num(bmDounum);
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(event.getPosition());
            TextView rewardNumTV = (TextView) holder.getViewOrNull(R.id.tv_gv_common_item_rewardnum);
            rewardNumTV.setText(String.valueOf(currentFollow.getBm_dou_num()));
        }
    }

    /**
     * Wires the two triggers that stop playback: scrolling the playing row out of full view, and
     * starting to drag the refresh layout.
     */
    private void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // checkViewOverlap is false once any part of the playing container leaves the
                // list's vertical bounds, so even partial scrolling out resets the player.
                if (playingView != null) {//正在播放的条目滑出列表可见区域时停止播放
                    if (!checkViewOverlap(playingView, recyclerView)) {
                        videoPlayer.reset();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
        if (refreshLayout != null) {
            refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
                        @Override
                        public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

                            // Dragging the refresh layout reports watch time, resets the player
                            // and calls onReset to restore the row's cover and pause icon and
                            // clear playingView.
                            if (newState.isDragging) {
                                if (playStartTime > 0) {
                                    reportPlayDuration(currentFollow);
                                }
                                if (videoPlayer != null) {
                                    videoPlayer.reset();
                                    if (playerListener != null) playerListener.onReset();
                                }
                            }
                        }

                        @Override
                        public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

                        }

                        @Override
                        public void onFooterFinish(RefreshFooter footer, boolean success) {

                        }

                        @Override
                        public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int
                                offset, int footerHeight, int extendHeight) {

                        }

                        @Override
                        public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

                        }

                        @Override
                        public void onHeaderFinish(RefreshHeader header, boolean success) {

                        }

                        @Override
                        public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int
                                offset, int headerHeight, int extendHeight) {

                        }

                        @Override
                        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        }

                        @Override
                        public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

                        }

                        @Override
                        public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

                        }

                        @Override
                        public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                        }
                    }
            );
        }
    }

    /**
     * Sends whole seconds watched, e.g. started at 1000 and stopped at 1012 gives 12. Timing only
     * ends once at least one second has passed; a shorter play keeps playStartTime and is counted
     * on the next report.
     */
    private void reportPlayDuration(GVFollowBean bean) {
        if (playStartTime > 0) {
            long playDuration = System.currentTimeMillis() / 1000 - playStartTime;
            if (playDuration > 0) {
                presenter.updateFollow(bean.getId(), playDuration);
                playStartTime = 0;
            }
        }
    }

    /**
     * Pauses the video when the fragment is hidden, such as when switching tabs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pausePlayer();
        }
    }

    @Override
    public void onPause() {
        pausePlayer();
        super.onPause();
    }

    /**
     * Reports pending watch time. If the video is playing, it pauses it and calls onReset so the
     * row shows its cover and pause icon and no row stays bound.
     */
    public void pausePlayer() {
        if (playStartTime > 0) {
            reportPlayDuration(currentFollow);
        }
        if (videoPlayer != null && videoPlayer.isPlaying2()) {
            videoPlayer.pause();
            if (playerListener != null) playerListener.onReset();
        }
    }

    /**
     * Passes download progress to the adapter for apps in DownloadCache, or for any app whose
     * state is -1. The base class computes the return value.
     */
    @Override
    public int updateProgress(Object object) {
        AppInfo appInfo = (AppInfo) object;
        // The appid lookup decides whether a row's download state needs refreshing.
        if (DownloadCache.containsApp(appInfo.getAppid())) {
            adapter.updateProgress(appInfo);
        } else if (appInfo.getState() == -1) {
            adapter.updateProgress(appInfo);
        }
        return super.updateProgress(object);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_fragment_common_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so events reach the fragment for its whole
        // lifetime, even while its views are being rebuilt.
        EventBus.getDefault().register(this);
    }

    /**
     * The superclass call provides rootView; views must be found before applyStatusBarMargin and
     * initData use them.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        refreshLayout = rootView.findViewById(R.id.gv_common_refreshlayout);
        recyclerView = rootView.findViewById(R.id.rv_common);
        applyStatusBarMargin();
        initData();
        return rootView;
    }

    /**
     * Pushes the refresh layout below the status bar with a top margin of the status bar height.
     * It uses LinearLayout params, so the layout's parent is expected to be a LinearLayout.
     */
    private void applyStatusBarMargin() {
        ViewGroup.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((LinearLayout.LayoutParams) params).setMargins(0,
                StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        refreshLayout.setLayoutParams(params);
    }

    /**
     * Presenter callback for a page. Null means the request failed, an empty first page means
     * there are no follows, and otherwise rows are added.
     */
    @Override
    public void showFollowers(List<GVFollowBean> data) {
        // Both spinners are closed first so whichever of refresh or load-more started this request
        // finishes.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A failed first page shows the timeout page when offline and the error page otherwise; a
        // failed later page keeps the existing rows.
        if (data == null) {
            if (pageStart == 0) {
                boolean networkAvailable = BmNetWorkUtils.isNetworkAvailable();
                if (!networkAvailable) {
                    LoadSirHelper.showTimeoutCallback(loadService, "", R.drawable.gv_timeout_img,
                            0.8f, Color.parseColor("#000000"));
                } else {
                    LoadSirHelper.showErrorCallback(loadService, "", R.drawable.gv_load_failure,
                            0.8f, Color.parseColor("#000000"));
                }
            }
        } else {
            if (data.size() == 0 && pageStart == 0) { //没有关注数据
                LoadSirHelper.showStyledEmptyCallback(loadService,
                        "您还未添加关注哦~", R.drawable.gv_follow_empty,
                        0.8f, Color.parseColor("#000000"));
            } else {
                // A fresh load replaces the rows; a load-more appends after the existing ones.
                if (pageStart == 0) followList.clear();
                // A short page, e.g. 7 items, ends paging: footer load-more is turned off and a
                // single "load over" footer view replaces any previous one.
                if (data.size() < 10) {//数据不满一页， 说明到底了
                    refreshLayout.setEnableLoadMore(false);
                    View footer = View.inflate(activity, R.layout.gv_load_over, null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    footer.setLayoutParams(params);
                    adapter.removeAllFooterView();
                    adapter.addFooterView(footer);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
                // Replaces any loading, error or empty page with the list before the rows are
                // added and the adapter is refreshed.
                loadService.showSuccess();
                followList.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showReleased(List<GVReleasedBean> data) {

    }

    /**
     * Result of the like request. It shows the message from the response, stops when state is "0",
     * and otherwise flips the like flag and count of currentFollow.
     */
    @Override
    public void showResult(GVDataObject object) {
        if (currentFollow == null || object == null) {
            ToastUtils.show(getActivity(), "修改失败");
        } else {
            // The row index is looked up by identity in the adapter data, so later insertions do
            // not shift it.
            int currentPosition = adapter.getData().indexOf(currentFollow);
            ToastUtils.show(getActivity(), object.getMsg());
            if (object.getState().equals("0")) return;
            int likeNum = currentFollow.getLike_num();
            // Flips the like state and adjusts the count: not liked ("0") with 5 likes becomes
            // liked with 6; any other value loses one like and becomes "0".
            if (currentFollow.getIs_like().equals("0")) {
                likeNum++;
                currentFollow.setIs_like("1");
            } else {
                likeNum--;
                currentFollow.setIs_like("0");
            }
            currentFollow.setLike_num(likeNum);
            // Updates the heart icon and count on the row, which is expected to be laid out.
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(currentPosition);
            TextView number = (TextView) viewHolder.getViewOrNull(R.id.tv_gv_common_item_praisenum);
            ImageView icon = (ImageView) viewHolder.getViewOrNull(R.id.img_gv_common_item_praisenum);
            String liked = "1";
            if (liked.equals(currentFollow.getIs_like())) {
                icon.setImageResource(R.drawable.ic_gv_like_yes);
            } else {
                icon.setImageResource(R.drawable.gv_follow_like);
            }
            number.setText(String.valueOf(currentFollow.getLike_num()));
        }
    }

    /**
     * Unsubscribes from the bus and pauses any playing video when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (videoPlayer != null) videoPlayer.pause();

    }

    /**
     * Rebuilds the play queue from the rows currently attached to the list whose play view lies
     * fully inside it, in child order, restarting at index 0.
     */
    private void collectVisiblePlayPositions() {
        if (!isRefreshIdle()) return;
        playIndex = 0;
        playPositions.clear();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View cover = recyclerView.getChildAt(i);
            View itemPlayView = cover.findViewById(R.id.rl_gv_released_item_play);
            if (!checkViewOverlap(itemPlayView, recyclerView)) continue;
            int itemPosition = recyclerView.getChildAdapterPosition(cover);
            // Skips children with no adapter position (-1) and positions already queued.
            if (itemPosition < 0 || playPositions.contains(itemPosition)) continue;
            playPositions.add(itemPosition);
        }
    }

    /**
     * Binds the player to a row. With -1 it plays the queued position at playIndex from a new
     * source; with a position of 0 or more it moves the existing player and surface onto that row
     * without preparing again.
     */
    private void startPlayAt(int targetPosition) {
        if (!isRefreshIdle()) return;
        // The player is created lazily on the first play and reused for every later row.
        if (videoPlayer == null) videoPlayer = VideoFeedHolder.newInstance();
        // forceStart marks the reattach path; otherwise an empty queue means there is nothing to
        // play.
        boolean forceStart = targetPosition >= 0;
        if (!forceStart) {
            if (playPositions.size() == 0 || videoPlayer == null) return;

        }
        if (!forceStart) {
            videoPlayer.reset();
            // An index past the end wraps to 0. For example, with the queue [3], completion moves
            // playIndex to 1, which wraps back and replays position 3.
            playIndex = (playIndex < playPositions.size()) ? playIndex : 0;
            targetPosition = playPositions.get(playIndex);
        }
        BaseViewHolder viewHolder =
                (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(targetPosition);
        // A row that is not laid out is not played; playingView stays as it was.
        if (viewHolder == null) return;
        // This container is what video taps and the scroll listener compare against to find the
        // playing row.
        playingView = viewHolder.getViewOrNull(R.id.rl_gv_common_item_play);
        if (forceStart) {
            viewHolder.getViewOrNull(R.id.img_gv_common_item_pause).setVisibility(View.GONE);
            viewHolder.getViewOrNull(R.id.img_gv_common_item_cover).setVisibility(View.GONE);
        } else {
            // A new play keeps the cover visible until prepared and loads the row's video URL into
            // a freshly initialised player.
            viewHolder.getViewOrNull(R.id.img_gv_common_item_pause).setVisibility(View.GONE);
            viewHolder.getViewOrNull(R.id.img_gv_common_item_cover).setVisibility(View.VISIBLE);
            videoPlayer.reset();
            String videoUrl = adapter.getData().get(targetPosition).getVideo_url();
            videoPlayer.initPlayer();
            videoPlayer.setDataSource(videoUrl);
        }
        // A new listener is created for each bound row, so its callbacks always act on this row's
        // views.
        playerListener = new VideoFeedHolder.PlayerListener() {
            @Override
            public void onProgress(long current) {

            }

            @Override
            public void onCompletion2() {
                // When a video finishes, the next queued position plays, wrapping at the end of
                // the queue.
                playIndex++;
                startPlayAt(-1);
            }

            @Override
            public void onPrepared2() {
                viewHolder.getViewOrNull(R.id.img_gv_common_item_pause).setVisibility(View.GONE);
                // The cover is hidden 300 ms after prepare so the first frame can be drawn behind
                // it.
                viewHolder.getViewOrNull(R.id.img_gv_common_item_cover).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.getViewOrNull(R.id.img_gv_common_item_cover).setVisibility(View.GONE);
                    }
                }, 300);
                // Prepared video is paused again unless the list is idle, the fragment is visible
                // and resumed, and the host has set playState to 1.
                if (!isRefreshIdle() || isHidden() || !isResumed() || playState != 1) {
                    pausePlayer();
                }
            }

            @Override
            public void onReset() {
                // Restores the cover after 300 ms and the pause icon at once, then releases the
                // row so the next tap starts a fresh play.
                viewHolder.getViewOrNull(R.id.img_gv_common_item_cover).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.getViewOrNull(R.id.img_gv_common_item_cover).setVisibility(View.VISIBLE);
                    }
                }, 300);
                viewHolder.getViewOrNull(R.id.img_gv_common_item_pause).setVisibility(View.VISIBLE);
                playingView = null;
            }

            @Override
            public void onVideoRotation(int rotationDegree) {
                viewHolder.getViewOrNull(R.id.img_gv_common_item_video).setRotation(rotationDegree);
            }
        };
        // The listener is set before the texture view is attached and before prepareAsync is
        // called.
        videoPlayer.setListener(playerListener);
        PlayTextureView textureView =
                (PlayTextureView) viewHolder.getViewOrNull(R.id.img_gv_common_item_video);
        // Reattach path: the row's texture view takes over the player's existing surface texture
        // and is redrawn, and playback continues without preparing again.
        if (forceStart) {
            textureView.resetTextureView(videoPlayer.getSurfaceTexture());
            videoPlayer.setTextureView(textureView);
            //重新绘制
            textureView.postInvalidate();
        } else {
            // New source path: the player renders onto the row's own surface texture and starts
            // preparing asynchronously; onPrepared2 follows.
            textureView.resetTextureView();
            videoPlayer.setTextureView(textureView);
            videoPlayer.setSurfaceTexture(textureView.getSurfaceTexture());
            videoPlayer.prepareAsync();
        }
    }

    /**
     * True only when view1 lies fully inside view2 vertically, using screen coordinates. Example:
     * with view2 at top 100 and height 800, a view1 of height 200 fits for tops from 100 to 700,
     * so top 650 is true and top 750 is false.
     */
    private boolean checkViewOverlap(View view1, View view2) {
        boolean result = false;
        if (view1 != null && view2 != null) {
            int[] view1Location = new int[2];
            view1.getLocationOnScreen(view1Location);
            int[] view2Location = new int[2];
            view2.getLocationOnScreen(view2Location);
            if (view1Location[1] >= view2Location[1]) {
                int height = view2Location[1] + view2.getHeight() - view1.getHeight();
                if (view1Location[1] <= height) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Plays the given position at once on Wi-Fi. On mobile data it first asks through
     * WifiCheckDialog unless the user has already allowed it. It only shows a toast when offline.
     */
    private void playWithNetworkCheck(int indexs) {
        boolean networkAvailable = BmNetWorkUtils.isNetworkAvailable();
        if (networkAvailable) {
            boolean wifi = BmNetWorkUtils.Companion.isWifiConnected();
            if (wifi) {
                //wifi连接
                playPositions.clear();
                playIndex = 0;
                playPositions.add(indexs);
                startPlayAt(-1);
            } else {
                // VideoFragment.allowMobileData is a static flag, so one answer applies to this
                // screen and VideoFragment alike.
                if (!VideoFragment.allowMobileData) {
                    WifiCheckDialog dialog = new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                        @Override
                        public void leftClick() {
                            VideoFragment.allowMobileData = false;
                        }

                        @Override
                        public void rightClick() {
                            // Accepting stores the permission and starts the position as the only
                            // queued item; declining stores false and plays nothing.
                            VideoFragment.allowMobileData = true;
                            playPositions.clear();
                            playIndex = 0;
                            playPositions.add(indexs);
                            startPlayAt(-1);
                        }
                    });
                    dialog.show();
                } else {
                    playPositions.clear();
                    playIndex = 0;
                    playPositions.add(indexs);
                    startPlayAt(-1);
                }
            }
        } else {
            ToastUtils.show(getActivity(), "您暂无相关网络数据，请检测网络设置");
        }
    }

    /**
     * Called by the host to set the index forwarded when a poster's profile is opened.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Called by the host to allow (1) or block playback after prepare; see onPrepared2.
     */
    public void setPlayState(int state) {
        this.playState = state;
    }

}
