/*
 * Shows a user's released videos, chosen by the "userId" argument, in a paged pull-to-refresh
 * list, and plays at most one of them inline through a single shared VideoFeedHolder. initView
 * finds the views and registers for EventBus events; initData then builds the LoadSir wrapper,
 * presenter, adapter and listeners on those views, so it needs initView to have run first.
 * Requests go out through requestList to the FollowPresenter, and answers come back through
 * showReleased, showResult and the event subscribers, which update the list and its rows. Playback
 * state lives in playingContainer, pendingBean, playStartTime, playPositions and playIndex, which
 * the click handler, the scroll and refresh listeners and the player callbacks all read and reset.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVFollowBean;
import com.torvenix.braroria.bean.GVReleasedBean;
import com.torvenix.braroria.event.RefreshShangFromFavoriteEvent;
import com.torvenix.braroria.event.ReleaseCommentEvent;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.braroria.mvp.view.adapter.GVReleasedRvAdapter;
import com.torvenix.braroria.mvp.view.adapter.base.MyBaseQuickAdapter;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import app.download.util.CommonUtils;
import app.util.StatisticsUtils;
import app.util.ToastUtils;
import app.braroria.api2.FollowContract;
import braroria.presenter.FollowPresenter;
import app.braroria.feed.RequestParams;
import com.torvenix.braroria.utils.SharePop;
import app.braroria.feed.VideoFeedHolder;
import com.torvenix.braroria.utils.IntentUtils;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Acts both as the refresh layout's pull and load-more listener and as the view the
 * FollowPresenter reports list, follower and like results to.
 */
public class PlayerIssueFragment extends BaseBraroRiaFragment implements OnRefreshLoadMoreListener, FollowContract.FollowView {

    /**
     * The video layout of the row now playing; null means no row is playing, and the player's
     * onReset callback clears it.
     */
    public View playingContainer;//当前播放的View

    /**
     * Created lazily on the first playVideoAt call and reused for every row after that.
     */
    public VideoFeedHolder videoPlayer;//视频播放器

    /**
     * Rebuilt on every playVideoAt call, so it always refers to the holder of the most recently
     * started row.
     */
    public VideoFeedHolder.PlayerListener playerCallback;//播放器状态回调

    public SmartRefreshLayout refreshLayout;


    /**
     * Read from the arguments in initView; sent as user_id in every list request and as
     * video_user_id when opening the reward screen.
     */
    public String userId;
    public GVReleasedRvAdapter adapter;

    public RecyclerView recyclerView;

    /**
     * Set by share clicks and row clicks and read by showResult and updateRewardNum, so their
     * results apply to whichever row was clicked last.
     */
    public GVReleasedBean selectedBean;//选中bean

    /**
     * An item offset, not a page number: 0 for the first page and dataList.size() when loading
     * more, e.g. 20 after two full pages of 10.
     */
    public int pageStart = 0;

    public int pageSize = 10;

    public LoadService loadService;//加载页面
    public List<GVReleasedBean> dataList;//列表数据源
    public GVReleasedRvAdapter.MyHolder currentHolder;//当前的viewHolder。

    public FollowContract.FollowPresenter presenter;

    /**
     * Bean of the row bound to the player; its watch time is recorded when playback stops or
     * switches to another row.
     */
    public GVReleasedBean pendingBean;//正在播放的bean

    /**
     * Epoch seconds; 0 means no watch time is being counted.
     */
    public long playStartTime;//视频播放开始的时间

    public int initialPosition = -1;

    public int pendingCount;
    public int lastPosition;
    public boolean autoPlayEnabled = true;

    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Integer> positionMap = new HashMap<Integer, Integer>();

    /**
     * Index into playPositions; takePlayIndex advances it and playVideoAt wraps it back to 0.
     */
    public int playIndex = 0;//自动播放下一条视频的下标

    /**
     * startAutoPlay fills it with a single position, so playVideoAt(-1) always picks that one
     * entry.
     */
    public ArrayList<Integer> playPositions = new ArrayList<>();//待播放item的position

    @Override
    public int getLayoutId() {
        return R.layout.fragment_player_issue;
    }

    @Override
    public void initData() {

        // Wraps the refresh layout so that loading, empty, error and timeout pages can replace it;
        // tapping one of them shows the loading page and requests again with the current
        // pageStart.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                requestList();
            }
        });

        presenter = new FollowPresenter(getContext(), this);

        // The first page is requested here, and its result arrives through showReleased.
        requestList();

        initAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The ball footer shows while a load-more request runs; load more is switched on here and
        // later turned on or off by showReleased depending on the page size.
        refreshLayout.setRefreshFooter(new BallPulseFooter(getHostActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        bindListeners();
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            userId = getArguments().getString("userId");

        }
        // Registers this fragment for the ReleaseCommentEvent and RefreshShangFromFavoriteEvent
        // subscribers further down.
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) findView(R.id.rv_gv_issue_released);
        refreshLayout = (SmartRefreshLayout) findView(R.id.gv_released_refreshlayout);
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        adapter = new GVReleasedRvAdapter(getHostActivity(), dataList);
        adapter.addChildClickViewIds(R.id.rl_gv_common_item_share);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's bean becomes selectedBean before the share popup opens.
                PlayerIssueFragment.this.selectedBean = (GVReleasedBean) PlayerIssueFragment.this.adapter.getData().get(position);
                if (view.getId() == R.id.rl_gv_common_item_share) {
                    SharePop window = new SharePop(getHostActivity(), selectedBean.getId(), position);
                    window.showAsDropDown(view);
                    // The popup reports back an index into the adapter data; that bean's share
                    // count is parsed, raised by one, and written both to the bean and to the
                    // share count text of the clicked row.
                    window.setOnClickResultlistener(new OnClickResultlistener<Integer>() {
                        @Override
                        public void onResult(Integer data) {
                            TextView shrenumTxt = (TextView) adapter.getViewByPosition(position, R.id.tv_gv_common_item_share);
                            int shareCount = CommonUtils.parseIntOrDefault(PlayerIssueFragment.this
                                    .adapter.getData().get(data).getShare_num(), 0) + 1;
                            PlayerIssueFragment.this.adapter.getData().get(data).setShare_num(String.valueOf(shareCount));
                            shrenumTxt.setText(String.valueOf(shareCount));
                        }
                    });
                }
            }
        });
        adapter.setListener(new MyBaseQuickAdapter.ItemListener<GVReleasedBean, GVReleasedRvAdapter.MyHolder>() {
            @Override
            public void onViewClick(GVReleasedBean bean, GVReleasedRvAdapter.MyHolder holder, int position) {
                if (holder == null || bean == null) {
                    return;
                }
                // Clicks are ignored while the refresh layout is pulling, opening or finishing, so
                // no action starts during a refresh.
                if (!isRefreshIdle()) {
                    return;
                }
                // Stored so that showResult and the playback branch can update this row after
                // asynchronous results.
                currentHolder = holder;
                selectedBean = bean;
                // Here the position argument carries an action code rather than a row index; each
                // case below handles one code.
                switch (position) {
                    case 10005:
                        StatisticsUtils.onEvent(getHostActivity(), "我的短视频主页", "进游戏详情");
                        // Opens game details using the bean's jump rule and app id.
                        IntentUtils.gotoGameDetailsActivity(getHostActivity(), bean.getJump_rule(), String.valueOf(bean.getApp_id()));
                        break;
                    case 10007://评论
                        Activity sourceActivity = getHostActivity();
                        Intent intent = new Intent(sourceActivity, GVCommentActivity.class);
                        intent.putExtra("video_id", String.valueOf(bean.getId()));
                        // The row index and the type string are passed as extras to the comment
                        // screen.
                        intent.putExtra("position", String.valueOf(PlayerIssueFragment.this.adapter.getData().indexOf(bean)));
                        intent.putExtra("commentType", "myplayRelese");
                        startActivity(intent);
                        sourceActivity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    case 10009://打赏
                        Intent intentShang = new Intent(getHostActivity(), GVShangActivity.class);
                        // The "playerIssue" shangType matches the flag that updateRewardNum checks
                        // on RefreshShangFromFavoriteEvent, and the position extra lets it find
                        // the row.
                        intentShang.putExtra("video_user_id", userId);
                        intentShang.putExtra("video_id", String.valueOf(selectedBean.getId()));
                        // Header frame, avatar and nickname come from static fields on
                        // PlayerHomeActivity.
                        intentShang.putExtra("head_fragme_url", PlayerHomeActivity.mHeadFrame);
                        intentShang.putExtra("head_url", PlayerHomeActivity.mHead);
                        intentShang.putExtra("user_nick", PlayerHomeActivity.mHeadName);
                        intentShang.putExtra("position", String.valueOf(PlayerIssueFragment.this.adapter.getData().indexOf(selectedBean)));
                        intentShang.putExtra("shangType", "playerIssue");
                        startActivity(intentShang);
                        getHostActivity().overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                        break;
                    case 10010://点赞
                        Map<String, String> params = RequestParams.authParams(getHostActivity());
                        params.put("video_id", String.valueOf(selectedBean.getId()));
                        // Flag "2" is sent when the bean is already liked (is_like "1"), otherwise
                        // "1"; showResult flips the local state once the presenter answers.
                        params.put("flag", selectedBean.getIs_like().equals("1") ? "2" : "1");
                        presenter.followUser(params);
                        break;
                    case 10008://开始播放视频
                        // Three cases: if the tapped row is the one playing, pause and resume are
                        // toggled; if another row is playing, its watch time is recorded and the
                        // tapped row starts when it shows its play icon; if nothing plays, the
                        // tapped row starts.
                        if (playingContainer != null) {
                            if (playingContainer == currentHolder.videoLayout) {
                                //如果当前选中的view正在播放并且点击了，说明需要暂停当前的视频
                                if (videoPlayer.isPlaying2()) {
                                    // Watch time is sent before pausing; recordWatchTime clears
                                    // playStartTime once it has sent a positive duration.
                                    recordWatchTime(selectedBean);
                                    videoPlayer.pause();
                                    currentHolder.playIcon.setVisibility(View.VISIBLE);
                                } else {
                                    //如果是暂停状态则开始播放当前视频
                                    playStartTime = System.currentTimeMillis() / 1000;
                                    videoPlayer.start();
                                    currentHolder.playIcon.setVisibility(View.GONE);
                                }
                            } else {
                                //当前选中的view不是正在播放的view
                                if (pendingBean != null) {
                                    recordWatchTime(pendingBean);
                                }
                                // The timer restarts only after the previous row's time has been
                                // recorded.
                                playStartTime = System.currentTimeMillis() / 1000;
                                if (currentHolder.playIcon.getVisibility() == View.VISIBLE) {
                                    startAutoPlay(adapter.getData().indexOf(selectedBean));
                                }
                            }
                        } else {
                            playStartTime = System.currentTimeMillis() / 1000;
                            startAutoPlay(adapter.getData().indexOf(selectedBean));
                        }
                        break;
                    case 10006:
                        // The cover's current size is passed, together with the row's video view,
                        // to the details screen.
                        int width = currentHolder.coverImage.getWidth();
                        int height = currentHolder.coverImage.getHeight();

                        IntentUtils.gotoVideoDetailsActivity(getHostActivity()
                                , String.valueOf(selectedBean.getId()), ""
                                , selectedBean.getVideo_url(), selectedBean.getVideo_cover_img()
                                , currentHolder.videoView, width, height);
                        break;
                }
            }
        });
    }

    /**
     * 绑定事件监听器
     */
    private void bindListeners() {
        //item 滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滚动时检查当前播放的view是否处于可视状态，如果不可视就需要关闭视频
                if (playingContainer != null && !isViewVisible(playingContainer, recyclerView)) {
                    if (playStartTime > 0 && pendingBean != null) {
                        recordWatchTime(pendingBean);
                    }
                    videoPlayer.reset();
                    if (playerCallback != null) {
                        playerCallback.onReset();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

        });

        if (refreshLayout != null) {
            refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {

                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {

                }

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

                }

                @Override
                public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

                }

                @Override
                public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

                }

                @Override
                public void onHeaderFinish(RefreshHeader header, boolean isDragging) {

                }

                @Override
                public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

                }

                @Override
                public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

                }

                @Override
                public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

                }

                @Override
                public void onFooterFinish(RefreshFooter footer, boolean isDragging) {

                }

                @Override
                public void onStateChanged(RefreshLayout refreshlayout, RefreshState oldState, RefreshState newState) {
                    // Entering any dragging state of a pull or load-more gesture stops playback
                    // the same way that scrolling a row out of view does.
                    if (newState.isDragging) {
                        if (playStartTime > 0 && pendingBean != null) {
                            recordWatchTime(pendingBean);
                        }
                        if (videoPlayer != null) {
                            videoPlayer.reset();
                            if (playerCallback != null) {
                                playerCallback.onReset();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 接收评论回复事件
     */
    @Subscribe
    public void rceEvent(ReleaseCommentEvent event) {
        // The adapter updates the comment count from the event's data.
        adapter.setCommentNum(event);
    }

    /**
     * 请求列表数据
     */
    public void requestList() {
        Map<String, String> params = RequestParams.authParams(getHostActivity());
        // page_max is sent as "10", which matches the page-size test in showReleased.
        params.put("page_start", pageStart + "");
        params.put("page_max", "10");
        params.put("user_id", userId);
        if (BmNetWorkUtils.isNetworkAvailable()) {
            presenter.requestReleased(params);
        } else {
            // Without a network the request is never sent, so both spinners are finished here
            // and the timeout page is shown for the first page only.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            if (pageStart == 0) {
                loadService.showCallback(TimeoutCallback.class);
            }
            ToastUtils.show(getHostActivity(), "请检查网络");
        }

    }

    /**
     * 判断view在recyclerview中是否可见
     */
    private boolean isViewVisible(View view, RecyclerView recyclerView) {
        // Checks vertical containment only, in screen coordinates: the view must lie fully between
        // the list's top and bottom. E.g. a list at top 200 with height 1000 (bottom 1200) and a
        // view 300 high counts as visible for view tops from 200 through 900, and not at 901.
        if (view == null || recyclerView == null)
            return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewTop = location[1];

        int[] recyclerLocation = new int[2];
        recyclerView.getLocationOnScreen(recyclerLocation);
        int recyclerTop = recyclerLocation[1];
        int recyclerBottom = recyclerTop + recyclerView.getHeight();

        if (viewTop < recyclerTop || viewTop > recyclerBottom - view.getHeight())
            return false;
        return true;
    }

    /**
     * 暂停播放器
     */
    public void releasePlayback() {
        // Watch time is recorded before pausing, so time spent while the fragment is paused is not
        // counted; onReset then shows the cover and clears playingContainer.
        if (playStartTime > 0 && pendingBean != null) {
            recordWatchTime(pendingBean);
        }
        if (videoPlayer != null && videoPlayer.isPlaying2()) {
            videoPlayer.pause();
            if (playerCallback != null) {
                playerCallback.onReset();
            }
        }
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets the offset so that showReleased clears dataList and fills it with the first page;
        // the adapter's own load-more module is turned off, separately from the refresh layout's
        // footer.
        pageStart = 0;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        requestList();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next offset equals the number of items already held, e.g. 10 after one full page.
        pageStart = dataList.size();
        requestList();
    }


    //刷新布局处于空闲状态时才允许播放
    private boolean isRefreshIdle() {
        // Reads the state flags of refreshLayout; the result is true only when none of footer,
        // header, opening, finishing or dragging is set.
        boolean isFinishing = refreshLayout.getState().isFinishing;
        boolean isHeader = refreshLayout.getState().isHeader;
        boolean isFooter = refreshLayout.getState().isFooter;
        boolean isOpening = refreshLayout.getState().isOpening;
        boolean isDragging = refreshLayout.getState().isDragging;
        return refreshLayout != null
                && !isFooter
                && !isHeader
                && !isOpening
                && !isFinishing
                && !isDragging;
    }

    @Override
    public void showReleased(List<GVReleasedBean> data) {
        // Both spinners are finished whichever way the response ends.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list means the request failed: on the first page the timeout page shows without
        // network and the error page otherwise; on later pages the current list stays.
        if (data == null) {
            if (pageStart == 0) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        // An empty first page shows the empty page; an empty later page falls through, appends
        // nothing and turns off load more.
        if (data.size() == 0 && pageStart == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }

        if (pageStart == 0) {
            dataList.clear();
        }

        // A short page marks the end: e.g. 7 items disable load more, while exactly 10 leave it
        // on, so one last request may return 0 items.
        if (data.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        loadService.showSuccess();
        dataList.addAll(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showFollowers(List<GVFollowBean> followerList) {

    }

    @Override
    public void showResult(GVDataObject result) {
        // Without network only a toast is shown, and no row changes.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(getHostActivity(), "网断了，请检查网络");
            return;
        }
        if (selectedBean != null && result != null) {
            ToastUtils.show(getHostActivity(), result.getMsg());
            // State "0" shows the server message only and leaves the like unchanged.
            if (result.getState().equals("0")) {
                return;
            }
            int likeNum = selectedBean.getLike_num();
            // Flips from the current local is_like: e.g. a count of 4 that is not liked becomes 5
            // and liked, and a second answer brings it back to 4; the icon and count of
            // currentHolder follow.
            if (selectedBean.getIs_like().equals("0")) {
                likeNum = likeNum + 1;
                selectedBean.setIs_like("1");
                currentHolder.likeIcon.setBackground(this.getResources().getDrawable(R.drawable.ic_gv_like_yes));
            } else {
                likeNum = likeNum - 1;
                selectedBean.setIs_like("0");
                currentHolder.likeIcon.setBackground(this.getResources().getDrawable(R.drawable.gv_follow_like));
            }
            selectedBean.setLike_num(likeNum);
            currentHolder.likeNumText.setText(String.valueOf(likeNum));

        } else {
            ToastUtils.show(getHostActivity(), "修改失败");
        }
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * 播放指定下标视频，并处理播放回调
     */
    private void playVideoAt(int index) {
        // Nothing starts while the refresh layout is busy.
        if (!isRefreshIdle()) {
            return;
        }
        if (videoPlayer == null) {
            videoPlayer = VideoFeedHolder.newInstance();
        }
        //index为负数时从待播放列表中取出下一条视频播放
        boolean autoPlay = index >= 0;

        if (!autoPlay && (playPositions.size() == 0 || videoPlayer == null)) {
            return;
        }

        if (!autoPlay) {
            videoPlayer.reset();
        }

        // Wraps around: with one queued position, playIndex is 1 after a completion and is reset
        // to 0 here, so the same video plays again.
        if (!autoPlay) {
            if (playIndex >= playPositions.size()) {
                playIndex = 0;
            }
            index = playPositions.get(playIndex);
        }

        final int position = index;
        // The holder is null when the row is not laid out, and then nothing plays.
        final GVReleasedRvAdapter.MyHolder holder = (GVReleasedRvAdapter.MyHolder) recyclerView.findViewHolderForAdapterPosition(index);
        if (holder == null) {
            return;
        }
        playingContainer = holder.videoLayout;
        // pendingBean and playingContainer are set before any callback, so the scroll and refresh
        // handlers know which row to stop.
        pendingBean = adapter.getData().get(position);
        //控制视频容器
        if (autoPlay) {
            holder.playIcon.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.GONE);
        } else {
            //显示封面图
            holder.playIcon.setVisibility(View.GONE);
            holder.coverImage.setVisibility(View.VISIBLE);
            // The player is reset and initialised before the new URL is set, and prepareAsync
            // below is called only after the data source is in place.
            videoPlayer.reset();
            String videotUrl = adapter.getData().get(position).getVideo_url();
            videoPlayer.initPlayer();
            videoPlayer.setDataSource(videotUrl);
        }
        videoPlayer.setVolume(1f);

        //视频播放状态回调
        playerCallback = new VideoFeedHolder.PlayerListener() {

            @Override
            public void onProgress(long currentPosition) {

            }

            @Override
            public void onReset() {
                // Returns the row to its idle look and marks that nothing plays.
                holder.coverImage.setVisibility(View.VISIBLE);
                holder.playIcon.setVisibility(View.VISIBLE);
                playingContainer = null;
            }

            @Override
            public void onVideoRotation(int rotate) {
                holder.videoView.setRotation(rotate);
            }

            //视频播放完毕
            @Override
            public void onCompletion2() {
                // Advances the queue and plays the next entry, which wraps back to the same video
                // when only one is queued.
                takePlayIndex();
                playVideoAt(-1);
            }

            @Override
            public void onPrepared2() {
                holder.playIcon.setVisibility(View.GONE);
                // The cover is hidden 300 ms later rather than at once; if a refresh began during
                // preparation, the video is paused.
                holder.coverImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.coverImage.setVisibility(View.GONE);
                    }
                }, 300);
                if (!isRefreshIdle()) {
                    videoPlayer.pause();
                }
            }
        };

        videoPlayer.setListener(playerCallback);

        //绑定TextureView
        if (autoPlay) {
            // For a given index, the row's view takes the player's existing surface texture; for a
            // queued entry, the view gets a fresh texture, which is handed to the player before
            // prepareAsync.
            holder.videoView.resetTextureView(videoPlayer.getSurfaceTexture());
            videoPlayer.setTextureView(holder.videoView);
            holder.videoView.postInvalidate();
        } else {

            holder.videoView.resetTextureView();
            videoPlayer.setTextureView(holder.videoView);
            videoPlayer.setSurfaceTexture(holder.videoView.getSurfaceTexture());
            videoPlayer.prepareAsync();
        }
    }

    //在当前循环播放位置索引自增，准备播放下一条视频
    private int takePlayIndex() {
        // Post-increment: returns the current index, then moves to the next one.
        return playIndex++;
    }

    /**
     * Sends the seconds since playStartTime to the presenter; e.g. a start at 1000 and a stop at
     * 1012 sends 12. Timing stops only when a positive duration is sent, so a stop within the same
     * second keeps the original start time.
     */
    private void recordWatchTime(GVReleasedBean bean) {
        if (playStartTime > 0) {
            long duration = System.currentTimeMillis() / 1000 - playStartTime;
            if (duration > 0) {
                presenter.updateFollow(bean.getId(), duration);
                playStartTime = 0;
            }
        }
    }

    @Subscribe
    public void recEvent(RefreshShangFromFavoriteEvent event) {
        updateRewardNum(event);
    }

    /**
     * 修改打赏数量
     */
    public void updateRewardNum(RefreshShangFromFavoriteEvent event) {
        // Only events flagged "playerIssue", the shangType this fragment sends, are applied. The
        // event's amount is added to the count of the row at the event's position, e.g. 5 plus 3
        // gives 8, and that total is stored on selectedBean and shown in the row's reward text.
        if ("playerIssue".equals(event.getStatusFlag())) {
            int bmdNum = adapter.getData().get(event.getPosition()).getBm_dou_num() + event.getBmdNum();
            selectedBean.setBm_dou_num(bmdNum);
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(event.getPosition());
            ((TextView) holder.getViewOrNull(R.id.tv_gv_released_item_rewardnum)).setText(String.valueOf(selectedBean.getBm_dou_num()));
        }
    }

    /**
     * 开始播放指定位置的视频，移动网络下先询问是否允许播放。
     */
    private void startAutoPlay(int position) {
        // Three paths: no network shows a toast; Wi-Fi, or mobile data already allowed, queues
        // only this position and plays it; mobile data not yet allowed asks first with a dialog.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.show(getHostActivity(), "您暂无相关网络数据，请检测网络设置");
            return;
        }
        if (BmNetWorkUtils.Companion.isWifiConnected()) {//wifi
            playPositions.clear();
            playIndex = 0;
            playPositions.add(position);
            playVideoAt(-1);
        } else if (!VideoFragment.allowMobileData) {//移动网络且未允许时提醒是否允许播放，并保存用户的选择
            WifiCheckDialog wifiCheckDialog = new WifiCheckDialog(getHostActivity(), new WifiCheckDialog.Callback() {
                @Override
                public void leftClick() {
                    VideoFragment.allowMobileData = false;
                }

                @Override
                public void rightClick() {

                    VideoFragment.allowMobileData = true;
                    playPositions.clear();
                    playIndex = 0;
                    playPositions.add(position);
                    playVideoAt(-1);
                }
            });
            wifiCheckDialog.show();
        } else {//移动网络且已允许，直接播放
            playPositions.clear();
            playIndex = 0;
            playPositions.add(position);
            playVideoAt(-1);
        }
    }


    /**
     * releasePlayback records watch time and pauses before the fragment itself pauses.
     */
    @Override
    public void onPause() {
        //暂停当前播放
        releasePlayback();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // On destroy the player is only paused.
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.pause();
        }
    }
}
