/*
 * Runs a full-screen video feed that pages one item at a time and plays the snapped item through a
 * single shared VideoFeedHolder. The presenter fetches pages and hands them back through showFeed,
 * which fills the adapter and may start autoplay. When a scroll settles, tryPlay checks for Wi‑Fi
 * or mobile-data consent and then calls playCurrentItem. That method reports watch time for the
 * item just left, rebinds the player to the new item's texture view and installs listeners for
 * progress, looping and stutter detection. EventBus subscriptions, registered in onCreate and
 * removed in onDestroy, drive an upload-progress banner and forward like, comment and report
 * changes to the adapter.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.eventbus.braroria.VideoFragmentBus;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.ui.activity.base.BaseObserverForumFragment;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.ReleaseToMyBus;
import com.torvenix.braroria.bean.VideoHomeDataRequest;
import com.torvenix.braroria.bean.VideoRelaseSuccessBus;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.bean.VideoUploadBus;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.InterestRefreshEvent;
import com.torvenix.braroria.event.RefreshCommentEvent;
import com.torvenix.braroria.event.RefreshShangEvent;
import com.torvenix.braroria.event.RefreshStarEvent;
import com.torvenix.braroria.event.RefreshVidStarEvent;
import com.torvenix.braroria.event.ReportEvent;
import com.torvenix.braroria.mvp.view.activity.GVSearchActivity;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.braroria.mvp.view.adapter.VideoDetailsAdapter;
import com.torvenix.braroria.weiget.InterceptingFrameLayout;
import com.torvenix.braroria.weiget.VideoTouchView;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import app.util.ChannelUtils;
import app.util.StatisticsUtils;
import app.util.ToastUtils;
import app.config5.prefs.PrefHelper;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.common.util.BaseObserver;
import app.common.util.LoadSirHelper;
import app.common.util.StatusBarUtil;
import app.download.DownloadCache;
import app.braroria.api2.VideoFeedContract;
import braroria.presenter.VideoHomePresenter;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import app.util.ImageLoader;
import app.braroria.feed.VideoFeedHolder;

/**游戏视频Fragment
 */
@SuppressLint ("CheckResult")
public class VideoFragment extends BaseObserverForumFragment implements VideoFeedContract.VideoFeedView {

    public LoadService loadService;
    // Static, so one answer to the mobile-data dialog covers every instance for the rest of the
    // process; it starts false and only the dialog buttons change it.
    public static boolean allowMobileData;
    public InterceptingFrameLayout interceptLayout;
    public RelativeLayout uploadLayout;
    public LinearLayout releaseLayout;
    public LinearLayout releaseSuccessLayout;
    public LinearLayout releaseFailLayout;
    public ImageView releaseImage;
    public ImageView releaseStatusImage;
    public TextView releaseProgressText;
    public TextView releaseStatusText;
    public VideoDetailsAdapter adapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public VideoFeedHolder videoPlayer;

    // Handed to the adapter in initData; the swipe and playback code index it by adapter position.
    public List<BraroRiaHomeBean> videoList = new ArrayList<>();
    public PagerSnapHelper snapHelper;
    // Item view the player was last bound to. A settled scroll that lands on this same view does
    // nothing; onReset clears it after playback completes.
    public View snapView;
    // Adapter position last bound for playback. playCurrentItem compares it with the new snap
    // position to tell which neighbour was just left.
    public int currentPosition;
    public VideoFeedContract.VideoFeedPresenter presenter;
    public boolean hidden;
    // Starts at 0 and is set to 1 by refresh. Each non-null showFeed result increments it, and a
    // result that arrives while it is 1 replaces the adapter data instead of appending.
    public int pageIndex;
    // Sent with every feed request and replaced by the value from each showFeed call; it is never
    // left null after showFeed has run.
    public GVUserBehaviour userBehaviour;
    // Id of the video that last got a play record. A snap onto the same id makes playCurrentItem
    // return before rebinding the player.
    public int lastVideoId;
    // Epoch seconds set in onPrepared2 while the fragment is resumed. Zero means no watch time is
    // waiting to be reported.
    public long playStartTime;
    // True from an upload-start bus event until the banner hides. While it is false, progress and
    // status events are ignored.
    public boolean uploading;
    // Identifier of the upload shown in the banner; upload events for any other identifier are
    // ignored.
    public String uploadIdentification;
    public BraroRiaHomeBean shareBean;
    public int commentCount;
    public TextView failText;
    public View maskView;
    // Set by loadMore and cleared at the end of every showFeed. While it is true, tryPlay does
    // nothing, and showFeed clears the adapter before adding the next page.
    public boolean isLoadingMore;
    // Loads the feed only when no "is_exam" preference is stored for the current user id and the
    // cached user has a phone number. Otherwise the call is a no-op and no page is requested.
    private void checkExamStatus() {
        if (TextUtils.isEmpty(PrefHelper.Companion.getInstance(getActivity())
                .getString("is_exam" + SystemUserCache.loadUserCache().userId)) && !TextUtils.isEmpty(SystemUserCache.loadUserCache()
                .tel)) {
            presenter.loadFeed();
        }
    }

    // Presenter callback for a feed page; videoList is null when the request failed.
    @Override
    public void showFeed(List<BraroRiaHomeBean> videoList, GVUserBehaviour userBehaviour) {
        // The refresh is finished as failed only when the device is offline. Load-more is finished
        // in every case so neither indicator is left spinning.
        if (!BmNetWorkUtils.isConnected()) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishRefresh();
        }
        refreshLayout.finishLoadMore();

        this.userBehaviour = userBehaviour;
        if (this.userBehaviour == null) {
            this.userBehaviour = new GVUserBehaviour();
        }
        if (this.userBehaviour.getList() == null) {
            this.userBehaviour.setList(new ArrayList<>());
        }
        // A null list has two cases. Offline, an empty feed shows the timeout page and a non-empty
        // feed gets a toast. Online, only an empty feed shows the error page, and a non-empty feed
        // keeps its items without any message.
        if(videoList == null && !BmNetWorkUtils.isConnected()){
            if (adapter.getData().size() <= 0) {
                LoadSirHelper.showTimeoutCallback(loadService, "", R.drawable.gv_timeout_img, 0.8f, Color.parseColor("#000000"));
            } else {
                ToastUtils.showMessage(activity, getString(R.string.network_err));
            }
        }else if(videoList == null){
            if (adapter.getData().size() <= 0) {
                LoadSirHelper.showErrorCallback(loadService, "", R.drawable.gv_load_failure, 0.8f, Color.parseColor("#000000"));
            }
        }else{
            // Example: a pull-to-refresh sets pageIndex to 1, so this page replaces the list. The
            // first load arrives with pageIndex 0 and isLoadingMore false, so it appends to the
            // empty list and pageIndex becomes 1.
            if (pageIndex == 1) {
                adapter.setUserBehaviour(this.userBehaviour);
                adapter.getData().clear();
                adapter.addData(videoList);
            } else {
                adapter.setUserBehaviour(this.userBehaviour);
                if(isLoadingMore){
                    adapter.getData().clear();
                }
                adapter.addData(videoList);
            }

            loadService.showSuccess();
            pageIndex++;

            // needAutoPlay is set by requestVideoList and cleared once the user scrolls to another
            // item. Autoplay runs 200 ms later on the main thread, through tryPlay, so the Wi‑Fi
            // check still applies.
            if (needAutoPlay) {
                Flowable.timer(200, TimeUnit.MILLISECONDS).onBackpressureLatest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                tryPlay(false);
                            }
                        });
            }
        }
        // Reset on every outcome, including failures, so tryPlay is no longer blocked.
        isLoadingMore = false;
    }

    // Used for first load, pull-to-refresh, reload and the footer load-more. It re-arms autoplay
    // and sends the current user behaviour so the server can see what was watched.
    public void requestVideoList() {
        needAutoPlay = true;
        isLoadingMore = false;
        VideoHomeDataRequest request = new VideoHomeDataRequest();
        // Falls back to its own literal channel name when ChannelUtils returns null.
        request.setChannel_number(ChannelUtils.getChannel(getActivity()) == null ? "joke" :ChannelUtils.getChannel(getActivity()));
        request.setMobile_platform("android");
        request.setToken(SystemUserCache.loadUserCache().token);
        request.setPlatform_id("1");
        request.setStatistics_no(ChannelUtils.getChannelType(getContext()));
        request.setUser_behaviour(userBehaviour);
        presenter.requestFeed(request);
    }

    // Requests a page only while the local list is empty. The presenter is null until onCreateView
    // runs, hence the guard.
    public void loadIfEmpty() {
        isLoadingMore = false;
        if (videoList == null || videoList.size() <= 0) {
            VideoHomeDataRequest request = new VideoHomeDataRequest();
            request.setChannel_number(ChannelUtils.getChannel(getActivity()) == null ? "baidu" :ChannelUtils.getChannel(getActivity()));
            request.setMobile_platform("android");
            request.setToken(SystemUserCache.loadUserCache().token);
            request.setPlatform_id("1");
            request.setStatistics_no(ChannelUtils.getChannelType(getContext()));
            request.setUser_behaviour(userBehaviour);
            if (presenter != null) {
                presenter.requestFeed(request);
            }
        }
    }

    // Pauses only when the player reports it is playing, so calling this on an idle or
    // released-but-non-null player does nothing.
    public void pausePlayer() {
        // 暂停视频
        if (videoPlayer != null && videoPlayer.isPlaying2()) {
            videoPlayer.pause();
        }
    }

    // The isLoadingMore flag makes showFeed clear the adapter before adding the result, so the
    // returned page replaces what is shown. It also keeps tryPlay from starting playback until the
    // response arrives.
    public void loadMore() {
        isLoadingMore = true;
        VideoHomeDataRequest request = new VideoHomeDataRequest();
        request.setChannel_number(ChannelUtils.getChannel(getActivity()) == null ? "baidu" :ChannelUtils.getChannel(getActivity()));
        request.setMobile_platform("android");
        request.setToken(SystemUserCache.loadUserCache().token);
        request.setPlatform_id("1");
        request.setStatistics_no(ChannelUtils.getChannelType(getContext()));
        request.setUser_behaviour(userBehaviour);
        presenter.requestFeed(request);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Full-width params whose height comes from StatusBarUtil.getHeight.
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getHeight(getActivity()));

    }

    // Default EventBus mode, so the adapter is updated on whichever thread posted the event.
    @Subscribe
    public void gzEvent(GVGzEvent gzEvent) {
        adapter.onGzEvent(gzEvent, currentPosition);
    }

    // The item is removed first, so diff is the new size minus the removed index. Example: 5
    // items, remove index 3, size becomes 4, diff is 1, and the slot now holds the last item, so
    // another page is requested. Remove index 1 instead: diff is 3, and the item now snapped is
    // simply played.
    @Subscribe
    public void interestRefresh(InterestRefreshEvent interest) {
        adapter.clearInterest(interest.getPosition());
        adapter.removeItem(interest.getPosition());
        int diff = adapter.getData().size() - interest.getPosition();
        if (diff == 1) {
            requestVideoList();
        } else {
            tryPlay(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy; every @Subscribe method
        // below depends on it.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The lookups below read rootView, which must already be populated after the base call.
        super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.vf_recycler);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.gv_refreshLayout);
        // With a zero-height footer and auto load-more off, the next page is requested only by an
        // explicit pull past the last item, and no footer is drawn.
        refreshLayout.setFooterHeight(0f);
        refreshLayout.setEnableAutoLoadMore(false);
        // Goes through requestVideoList rather than loadMore, so the result follows the pageIndex
        // rule in showFeed.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestVideoList();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
        // Only onStateChanged does anything here; the other callbacks are required by the
        // interface and left empty.
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeaderHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeaderHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeaderHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean isSuccess) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int headerHeight, int extendHeaderHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeaderHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshlayout, RefreshState oldState, RefreshState newState) {
                // Dragging the header hides the parent's content overlay. Once the state is
                // neither dragging, header nor finishing (for example back at rest), the overlay
                // returns. Both steps apply only when the parent is a VideoMainFragment.
                if (newState.isDragging && newState.isHeader && getParentFragment() instanceof VideoMainFragment) {
                    ((VideoMainFragment) getParentFragment()).hideContentLayout();
                }
                if (!newState.isDragging && !newState.isHeader && !newState.isFinishing && getParentFragment() instanceof VideoMainFragment) {
                    ((VideoMainFragment) getParentFragment()).showContentLayout();
                }
            }
        });
        // Created before initData because the adapter receives it and checkExamStatus may call it
        // immediately.
        presenter = new VideoHomePresenter(getContext(), this);
        initViews(rootView);
        initData();
        onLoadOnClick();
        // loadService exists only after onLoadOnClick, so this loading page must come after that
        // call.
        LoadSirHelper.showLoadingCallback(loadService, 0.8f, Color.parseColor("#000000"));
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int screenW = display.getWidth();
        int screenH = display.getHeight();

        return rootView;
    }

    // Binds the upload banner and the swipe handlers on the intercepting container.
    private void initViews(View view) {
        interceptLayout = (InterceptingFrameLayout) view.findViewById(R.id.fl_container_video_fragment);
        uploadLayout = (RelativeLayout) view.findViewById(R.id.relase_upload_layout);
        releaseLayout = (LinearLayout) view.findViewById(R.id.gv_release_layout);
        releaseSuccessLayout = (LinearLayout) view.findViewById(R.id.release_layout_success);
        releaseFailLayout = (LinearLayout) view.findViewById(R.id.release_layout_fail);
        releaseImage = (ImageView) view.findViewById(R.id.gv_release_img);
        releaseStatusImage = (ImageView) view.findViewById(R.id.release_img_status);
        releaseProgressText = (TextView) view.findViewById(R.id.release_progress);
        failText = (TextView) view.findViewById(R.id.tv_fail);
        releaseStatusText = (TextView) view.findViewById(R.id.gv_release_status);
        maskView = view.findViewById(R.id.view_mengceng);
        // The banner is 50 dp tall with a top margin equal to the status bar height, so it sits
        // just below the status bar.
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UIUtil.dip2px(getActivity(), 50.0));
        titleParams.setMargins(0, StatusBarUtil.getStatusBarHeight((Context) getActivity()), 0, 0);
        uploadLayout.setLayoutParams(titleParams);
        interceptLayout.setOnLeftMoveListener(new InterceptingFrameLayout.OnLeftMoveListener() {
            @Override
            public void onLeftMove() {
                Intent intent = new Intent(getActivity(), GVSearchActivity.class);
                startActivity(intent);

            }
        });

        // Opens the player home of the snapped video's uploader and passes its position and a jump
        // source of 1. Nothing happens if no item is snapped.
        interceptLayout.setOnRightMoveListener(new InterceptingFrameLayout.OnRightMoveListener() {
            @Override
            public void onRightMove() {
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView == null) {
                    return;
                }

                int snapPosition = layoutManager.getPosition(snapView);
                if (snapPosition < 0) {
                    return;
                }

                BraroRiaHomeBean gvhb = videoList.get(snapPosition);

                Intent intent = new Intent(getActivity(), PlayerHomeActivity.class);
                intent.putExtra("userId", gvhb.getVideo_user_id());
                intent.putExtra("position", snapPosition);
                intent.putExtra("jump_source", 1);
                startActivity(intent);
            }
        });
    }

    // Wraps refreshLayout in a LoadSir service. Tapping reload on an error or timeout page shows
    // loading again and re-requests the feed.
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View view) {
                LoadSirHelper.showLoadingCallback(loadService, 0.8f, Color.parseColor("#000000"));
                requestVideoList();
            }
        });
    }

    // pageIndex 1 makes the next showFeed replace the list. The adapter's own load-more module is
    // turned off here.
    private void refresh() {
        pageIndex = 1;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        requestVideoList();
    }

    // PagerSnapHelper on a vertical LinearLayoutManager makes each item one full page, and
    // findSnapView then identifies the visible video.
    private void initData() {
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoDetailsAdapter(getActivity(), videoList, this, presenter);
        recyclerView.setAdapter(adapter);

        // 监听滚动: 自动播放, 更新观看时长
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reacts only when scrolling stops. The same snapped view means the user returned
                // to the item already bound; a new one clears needAutoPlay and plays it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView == VideoFragment.this.snapView) {
                        return;
                    }
                    needAutoPlay = false;
                    tryPlay(false);
                }
            }
        });

        // One player instance serves every item; playCurrentItem moves it between view holders.
        videoPlayer = VideoFeedHolder.newInstance();
        checkExamStatus();
    }

    // Called when the fragment becomes visible again. It returns early when no item was bound,
    // including after a completion cleared snapView.
    public void resumeCurrent() {
        if (videoPlayer == null) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        if (snapView == null) {
            return;
        }
        final VideoDetailsAdapter.MyViewHolder viewHolder = (VideoDetailsAdapter.MyViewHolder) recyclerView.getChildViewHolder(snapView);
        // With no texture view bound yet, a full play is done. If the status image is gone, which
        // playCurrentItem sets on the item it binds, the existing surface is reattached and
        // playback continues. Otherwise nothing starts.
        if (videoPlayer.textureView == null) {
            tryPlay(false);
        } else if (viewHolder.statusImage.getVisibility() == View.GONE) {
            // 恢复原视频，rebind surface显示界面，然后继续播放
            viewHolder.playTextureView.resetTextureView(videoPlayer.getSurfaceTexture());
            videoPlayer.setTextureView(viewHolder.playTextureView);
            viewHolder.playTextureView.postInvalidate();
            videoPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before unregistering, so no playback callbacks outlive the
        // fragment's views.
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Hiding pauses and showing resumes; the flag is also kept in the hidden field.
        if (hidden) {
            pausePlayer();
        } else {
            resumeCurrent();
        }
    }

    // Result of publishing the upload. Status 0 takes the failure branch and any other value the
    // success branch; both hide the banner 3 s later, clear uploading and restore the parent's
    // title bar.
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onHttpReuslt(VideoRelaseSuccessBus videoRelaseSuccessBus) {
        if (videoRelaseSuccessBus.getStatus() == 0) {
            releaseLayout.setVisibility(View.GONE);
            releaseFailLayout.setVisibility(View.VISIBLE);
            releaseProgressText.setVisibility(View.GONE);
            releaseSuccessLayout.setVisibility(View.GONE);
            releaseStatusImage.setVisibility(View.VISIBLE);
            releaseStatusImage.setImageResource(R.drawable.gv_upload_fail);
            // The offline text is set only when disconnected; otherwise failText keeps whatever
            // text it already has.
            if(!BmNetWorkUtils.isConnected()){
                failText.setText("网断了，请检查网络");
            }

            Flowable.timer(3, TimeUnit.SECONDS).onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            uploadLayout.setVisibility(View.GONE);
                            uploading = false;
                            if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                                ((VideoMainFragment) getParentFragment()).showTitleLayout();
                            }
                        }
                    });
            // The server message, if any, is shown after the failure layout.
            if (!TextUtils.isEmpty(videoRelaseSuccessBus.getMsg())) {
                ToastUtils.show(getActivity(), videoRelaseSuccessBus.getMsg());
            }
        } else {
            releaseLayout.setVisibility(View.GONE);
            releaseFailLayout.setVisibility(View.GONE);
            releaseProgressText.setVisibility(View.GONE);
            releaseSuccessLayout.setVisibility(View.VISIBLE);
            releaseStatusImage.setVisibility(View.VISIBLE);
            releaseStatusImage.setImageResource(R.drawable.gv_video_upload_success);
            // Success also posts ReleaseToMyBus(0) for other subscribers.
            EventBus.getDefault().post(new ReleaseToMyBus(0));
            Flowable.timer(3, TimeUnit.SECONDS).onBackpressureLatest()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            uploadLayout.setVisibility(View.GONE);
                            uploading = false;
                            if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                                ((VideoMainFragment) getParentFragment()).showTitleLayout();
                            }
                        }
                    });
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onShowLayout(VideoFragmentBus bean) {
        // Status 0 starts an upload display, 1 hides the banner, 2 re-runs the exam check, and any
        // other value is ignored.
        switch (bean.getStatus()) {
            case 0:
                if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                    ((VideoMainFragment) getParentFragment()).hideTitleLayout();
                }
                // Stored so later progress and status events can be matched to this upload.
                uploadIdentification = bean.getIdentification();
                ImageLoader.INSTANCE.loadUrlRound(getActivity(), bean.getImagePath(), releaseImage, 0);
                uploadLayout.setVisibility(View.VISIBLE);
                releaseLayout.setVisibility(View.VISIBLE);
                releaseProgressText.setVisibility(View.VISIBLE);
                // The starting percentage is shown right away; uploadProgress updates it.
                releaseProgressText.setText(bean.getProgress() + "%");
                releaseSuccessLayout.setVisibility(View.GONE);
                releaseFailLayout.setVisibility(View.GONE);
                releaseStatusImage.setVisibility(View.GONE);
                uploading = true;
                break;
            case 1:
                uploadLayout.setVisibility(View.GONE);
                uploading = false;
                break;
            case 2:
                checkExamStatus();
                break;
        }
    }

    // This handler and the four below run on the posting thread (default mode) and only forward
    // the event to the adapter.
    @Subscribe
    public void rStarEvent(RefreshStarEvent refreshStarEvent) {
        adapter.onRefreshStar(refreshStarEvent);
    }

    @Subscribe
    public void rceEvent(RefreshCommentEvent refreshShangEvent) {
        adapter.onRefreshComment(refreshShangEvent);
    }

    @Subscribe
    public void reportEvent(ReportEvent reportEvent) {
        adapter.onReport(reportEvent);
    }

    @Subscribe
    public void rseEvent(RefreshShangEvent refreshShangEvent) {
        adapter.onRefreshShang(refreshShangEvent);
    }

    @Subscribe
    public void rvsEvent(RefreshVidStarEvent refreshStarEvent) {
        adapter.onRefreshVidStar(refreshStarEvent);
    }

    // Any BraroRiaHomeBean posted on the default bus lands here and is just kept for later use.
    @Subscribe
    public void shareEvent(BraroRiaHomeBean shareBean) {
        this.shareBean = shareBean;
    }

    @Override
    public int updateProgress(Object object) {
        // The object is cast straight to AppInfo, so callers must pass one.
        AppInfo updateAppInfo = (AppInfo) object;
        // The adapter refreshes an app's download row when the app is in DownloadCache, or when
        // its state is -1 even though it is no longer cached.
        if (DownloadCache.containsApp(updateAppInfo.getAppid())) {
            adapter.updateDownloadProgress(updateAppInfo.getAppid());
        } else if (updateAppInfo.getState() == -1) {
            adapter.updateDownloadProgress(updateAppInfo.getAppid());
        }
        return super.updateProgress(updateAppInfo);
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void uploadProgress(VideoUploadBus bean) {
        // Updates only for the upload currently shown, and only while it is in progress.
        if (uploading) {
            if (bean.getIdentification().equals(uploadIdentification)) {
                // Re-shows the progress views if an earlier state change had hidden them.
                if (releaseProgressText.getVisibility() != View.VISIBLE) {
                    releaseLayout.setVisibility(View.VISIBLE);
                    releaseProgressText.setVisibility(View.VISIBLE);
                }
                int currentProgress = bean.getProgress();
                releaseProgressText.setText(currentProgress + "%");
            }
        }
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void uploadStatus(VideoUploadBean bean) {
        // equals is called on the event's identifier, so before any upload starts
        // (uploadIdentification null) nothing matches.
        if (bean.getIdentification().equals(uploadIdentification)) {
            if (uploading) {
                switch (bean.getUploadStatus()) {
                    // Status 3 shows the same failure layout and 3 s auto-hide as a failed
                    // release.
                    case 3:
                        releaseLayout.setVisibility(View.GONE);
                        releaseFailLayout.setVisibility(View.VISIBLE);
                        releaseProgressText.setVisibility(View.GONE);
                        releaseSuccessLayout.setVisibility(View.GONE);
                        releaseStatusImage.setVisibility(View.VISIBLE);
                        releaseStatusImage.setImageResource(R.drawable.gv_upload_fail);
                        if(!BmNetWorkUtils.isConnected()){
                            failText.setText("网断了，请检查网络");
                        }
                        Flowable.timer(3, TimeUnit.SECONDS).onBackpressureLatest()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        uploadLayout.setVisibility(View.GONE);
                                        uploading = false;
                                        if (getParentFragment() != null && getParentFragment() instanceof VideoMainFragment) {
                                            ((VideoMainFragment) getParentFragment()).showTitleLayout();
                                        }
                                    }
                                });

                        break;
                    // Status 4 means the file is uploaded and publishing is pending. The text
                    // changes and the percentage is hidden, but the banner stays until the release
                    // result arrives.
                    case 4:
                        releaseStatusText.setText("视频上传成功,发布中...");
                        releaseProgressText.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_video_fragment;
    }

    // replay true reattaches the player to the item it already holds; false loads the snapped
    // item's URL from scratch. Both paths then install fresh listeners bound to this item's view
    // holder.
    private void playCurrentItem(boolean replay) {
        // 获取当前显示view的Position
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int snapPosition = layoutManager.getPosition(snapView);
        if (snapPosition < 0) {
            return;
        }

        // Only a switch to a new item reports watch time and sends a play record.
        if (!replay) {
            // 如果切换了视频, 需要上报用户行为
            if (playStartTime > 0) {
                BraroRiaHomeBean previousBean;
                int previousPosition;
                // Assumes a move of one item. Example: currentPosition 2 and snap 3 means the user
                // moved forward, so index 2 is charged; currentPosition 3 and snap 2 charges index
                // 3. Past the end of the data the method returns without playing.
                if (currentPosition < snapPosition) {
                    previousPosition = snapPosition - 1;
                    previousBean = adapter.getData().get(previousPosition);
                } else {
                    previousPosition = snapPosition + 1;
                    if (previousPosition >= adapter.getData().size()) { return; }
                    previousBean = adapter.getData().get(previousPosition);
                }

                // Whole seconds. Example: start 100, now 107 gives 7. A zero result (same second)
                // leaves playStartTime set so the time is reported on a later switch.
                long now = System.currentTimeMillis() / 1000;
                long duration = now - playStartTime;
                if (duration > 0) {
                    // Cleared before reporting so the same interval is never sent twice.
                    playStartTime = 0;
                    adapter.updateWatchSecond(previousPosition, duration);
                    // 提交观看记录
                    presenter.updateWatchProgress(previousBean.getId(), duration);
                }
            }

            // Snapping back onto the last recorded video returns here, leaving the current binding
            // untouched.
            if (lastVideoId == videoList.get(snapPosition).getId()) {
                return;
            }
            // 播放记录
            presenter.likeVideo(videoList.get(snapPosition).getApp_id(), videoList.get(snapPosition).getId());
            lastVideoId = videoList.get(snapPosition).getId();
        }
        currentPosition = snapPosition;
        this.snapView = snapView;
        // snapView came from the snap helper, so it is a child of recyclerView and its holder can
        // be fetched directly.
        final VideoDetailsAdapter.MyViewHolder viewHolder = (VideoDetailsAdapter.MyViewHolder) recyclerView.getChildViewHolder(snapView);

        // A replay keeps the decoded frame on screen, so the cover is hidden and the player's
        // known rotation is reapplied. A new item shows its cover until onPrepared2 hides it.
        if (replay) {
            viewHolder.coverImage.setVisibility(View.GONE);
            viewHolder.playTextureView.setRotation(videoPlayer.getRotation());
        } else {
            if (viewHolder.coverImage == null) {
                return;
            }
            viewHolder.coverImage.setVisibility(View.VISIBLE);
            // reset, initPlayer, then setDataSource: the player is rebuilt before every new URL.
            videoPlayer.reset();
            videoPlayer.initPlayer();
            videoPlayer.setDataSource(videoList.get(snapPosition).getVideo_url());
        }
        BraroRiaHomeBean gvhb =videoList.get(snapPosition);
        // The adapter's follow maps override the icon. A user in neither map keeps whatever the
        // adapter bound.
        if(adapter.followedUserIds.keySet().contains(gvhb.getVideo_user_id())){
            viewHolder.followIcon.setVisibility(View.GONE);
            viewHolder.followIcon.setImageResource(R.drawable.braroria_home_gz_ed);
        }else if(adapter.unfollowedUserIds.keySet().contains(gvhb.getVideo_user_id())){
            viewHolder.followIcon.setVisibility(View.VISIBLE);
            viewHolder.followIcon.setImageResource(R.drawable.braroria_home_gz);
        }

        // resumeCurrent treats a gone status image as "this holder owns the player".
        viewHolder.statusImage.setVisibility(View.GONE);
        viewHolder.touchView.setOnTouchSlideListener(new VideoTouchView.OnTouchSlideListener() {
            @Override
            public void onSlide(float percent) {
            }
            @Override
            public void onUp() {
            }
        });
        // The listener is replaced on every call, so callbacks always refer to the most recently
        // bound holder.
        videoPlayer.setListener(new VideoFeedHolder.PlayerListener() {
            @Override
            public void onCompletion2() {
                // Resets the progress state, then asks tryPlay 200 ms later on the main thread to
                // play whatever is snapped.
                onReset();

                Flowable.timer(200, TimeUnit.MILLISECONDS).onBackpressureLatest()
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(new BaseObserver<Long>() {

                            @Override
                            public void onNext(Long aLong) {
                                tryPlay(false);
                            }
                        });

            }

            @Override
            public void onPrepared2() {
                // The cover is hidden 300 ms after preparation. If the fragment is not resumed,
                // the player is paused and no watch time starts.
                viewHolder.coverImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.coverImage.setVisibility(View.GONE);
                    }
                }, 300);
                if (!isResumed()) {
                    videoPlayer.pause();
                } else {
                    playStartTime = System.currentTimeMillis() / 1000;
                }
            }

            @Override
            public void onReset() {
                // Zeroes the counters the stutter check compares and clears snapView, so the next
                // settled scroll is treated as a new item.
                snapIndex = 0;
                bufferPercent = 0;
                viewHolder.playProgress.setSecondaryProgress(0);
                viewHolder.playProgress.setProgress(0);

                VideoFragment.this.snapView = null;
            }

            @Override
            public void onVideoRotation(int rotation) {
                viewHolder.playTextureView.setRotation(rotation);
            }

            @Override
            public void onProgress(long progress) {

                // Played share as a whole percentage. Example: progress 30000 of a 60000 duration
                // gives 50.
                snapIndex  = (int) (progress * 1f / videoPlayer.getDuration() * 100);
                viewHolder.playProgress.setProgress(snapIndex);
                // 接近结尾时跳回开头继续播放
                if (progress > videoPlayer.getDuration() - 1000) {
                    videoPlayer.seekTo(10);
                }
                checkNetworkStutter();
            }

            @Override
            public void onBufferingUpdate2(int percent) {
                // Buffered percentage; the stutter check compares it with the played percentage.
                bufferPercent  = percent;
                viewHolder.playProgress.setSecondaryProgress(percent);
            }
        });

        // A replay hands the existing SurfaceTexture back to the view. A new item gets a fresh
        // texture whose SurfaceTexture is given to the player before prepareAsync, which later
        // triggers onPrepared2.
        if (replay) {
            viewHolder.playTextureView.resetTextureView(videoPlayer.getSurfaceTexture());
            videoPlayer.setTextureView(viewHolder.playTextureView);
            viewHolder.playTextureView.postInvalidate();
        } else {
            viewHolder.playTextureView.resetTextureView();
            videoPlayer.setTextureView(viewHolder.playTextureView);
            videoPlayer.setSurfaceTexture(viewHolder.playTextureView.getSurfaceTexture());
            videoPlayer.prepareAsync();
        }
    }

    // Sends a comment through the presenter; it does nothing before onCreateView has created the
    // presenter.
    public void submitAction(String appId, String content) {
        if (presenter != null) {
            presenter.sendComment(appId, content);
        }
    }

    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    public void setCommentCount(int count) {
        this.commentCount = count;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /** The feed is the recommend page, page type 1: the adapter gives its daily browse reward there. */
    public int getPageType() {
        return 1;
    }

    /** Shows the browse reward that a video of the feed carries. */
    public void showStrategyGive(String strategyGive) {
        ToastUtils.show(activity, strategyGive);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    // Returns 0 for a missing or empty adapter; otherwise it reads the item at currentPosition,
    // which must still be within the data.
    public int getCurrentVideoId() {
        if (adapter == null || adapter.getData().size() == 0) {
            return 0;
        }
        return adapter.getData().get(currentPosition).getId();
    }

    @Override
    public VideoFeedHolder getFeedHolder() {
        return videoPlayer;
    }

    @Override
    public void showHome(GVDataObject<GVHomeBean> data) {
        requestVideoList();
    }

    // Read by showFeed to decide whether a new page autoplays.
    public boolean needAutoPlay = true;
    public WifiCheckDialog wifiCheckDialog;

    // Entry point for starting playback. It is skipped while a load-more is pending, plays at once
    // on Wi‑Fi or after earlier consent, and otherwise asks through a dialog.
    public void tryPlay(boolean replay) {
        if (isLoadingMore) {
            return;
        }
        // 当前是wifi，直接播放
        if (isWifiConnected(getContext())) {
            playCurrentItem(replay);
        } else {
            // 已经允许过
            if (allowMobileData) {
                playCurrentItem(replay);
                return;
            }

            // Only one dialog at a time; further calls while it is showing do nothing.
            if (wifiCheckDialog != null && wifiCheckDialog.isShowing()) {
                return;
            }

            // The left button keeps mobile data disallowed; the right button records a statistics
            // event, stores consent and plays.
            wifiCheckDialog = new WifiCheckDialog(getContext(), new WifiCheckDialog.Callback() {
                @Override
                public void leftClick() {
                    allowMobileData = false;
                }

                @Override
                public void rightClick() {
                    StatisticsUtils.onEvent(activity, "短视频页面", "播放视频");
                    allowMobileData = true;
                    playCurrentItem(replay);
                }
            });
            wifiCheckDialog.show();
        }
    }

    // True only when the active network is Wi‑Fi. A null context, a missing service or no active
    // network gives false.
    public static boolean isWifiConnected(Context context) {
        if (context == null) { return false; }
        Object o = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (o == null) { return false; }
        ConnectivityManager connectivityManager = (ConnectivityManager) o;
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
    // Holds the played percentage from onProgress, 0 to 100, and is reset in onReset.
    public int snapIndex = 0;
    public int bufferPercent = 0;
    // Counts confirmed stalls; the second one shows the warning.
    public int stutterCount = 0;
    // Once set, no further checks run for the life of this fragment.
    public boolean stutterWarned = false;

    // Fires when the played percentage has caught up with the buffered one (both equal and
    // non-zero), then re-checks 2.5 s later.
    private void checkNetworkStutter() {
        if (stutterWarned) { return; }
        if (bufferPercent != snapIndex) { return; }
        if(bufferPercent == 0){
            return;
        }

        if (recyclerView != null) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Still stalled means buffer at most one point ahead, non-zero and under 96.
                    // Example: both at 40, then after 2.5 s buffer 41 and played 41, and 41 ≤ 42
                    // counts. Every progress tick while the values are equal schedules its own
                    // check, so two counts can come from one stall.
                    if (bufferPercent <= snapIndex + 1 && bufferPercent != 0 && bufferPercent < 96) {
                        if (getActivity() == null) { return; }
                        stutterCount++;
                        if (stutterCount == 2 && !stutterWarned) {
                            stutterWarned = true;
                            ToastUtils.show(getActivity(), "您当前的网络环境不佳,视频播放会有卡顿,建议更换网络环境");
                        }
                    }
                }
            }, 2500);
        }
    }

}
