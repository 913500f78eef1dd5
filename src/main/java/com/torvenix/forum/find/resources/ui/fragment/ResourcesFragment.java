/*
 * Shows a paged, pull-to-refresh list of forum resource posts with inline video, topped by
 * bulletin header rows. Refresh and load-more both build a request from pageStart and PAGE_SIZE
 * and hand it to the presenter, which calls back into the show methods to fill the adapter, swap
 * in loading, error or empty views, or end paging. Only one post is tracked in playingBean; before
 * a video is stopped by scrolling away, pulling down, a visibility change or starting another
 * clip, its elapsed seconds are sent through reportWatchTime. Share callbacks log an event and
 * show a toast.
 */
package com.torvenix.forum.find.resources.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.forum.widget.BmScrollingBehavior;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.pellanix.forum.interfaces.AppBarStateChangeListener;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.forum.find.resources.ui.adapter.ResourcesAdapter;
import com.torvenix.braroria.mvp.view.activity.GVSearchActivity;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ToastUtils;
import app.util.ImageLoader;
import app.util.RequestParams;
import app.util.ChannelUtils;
import app.util.StatisticsUtils;
import app.loadmore.CustomLoadMoreView;
import app.download.util.CommonUtils;
import forum.find.resources.ResourcesContract;
import forum.find.resources.ResourcesPresenterImpl;
import forum.find.resources.ResourcesModelImpl;
import app.resources.share.ResourceShareListener;
import forum.banner.Preconditions;
import com.torvenix.braroria.utils.IntentUtils;
import app.forum.callbacks.VideoStateListener;
import forum.banner.RefreshListenerAdapter;
import forum.popup.ActionPopup;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Implements both the presenter's view callbacks and the share SDK listener, so one instance
 * receives list data and share outcomes.
 */
public class ResourcesFragment extends BaseStateBarLazyFragment implements ResourcesContract.ResourcesView, UMShareListener{

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageView floatingSearch, floatingTop;
    public LinearLayout searchLayout;
    public BaseQuickAdapter adapter;
    public ResourcesContract.ResourcesPresenter presenter;

    /**
     * Post whose video playVideoAt started last; its playing flag, not the player state, decides
     * whether watch time is still owed. reportWatchTime clears that flag, so each start is
     * reported at most once.
     */
    public ResourcesBean.SelectedPostListBean playingBean;
    /**
     * Zero-based item offset sent as page_start; it grows by PAGE_SIZE per page, e.g. 0, 10, 20,
     * and goes back to 0 on refresh.
     */
    public int pageStart = 0;
    public static final int PAGE_SIZE = 10;
    /**
     * Set by showLoadMoreError so the next loadMore retries the same offset instead of skipping a
     * page; cleared by each success callback.
     */
    public boolean loadFailed;
    /**
     * Vertical delta from the previous scroll event, compared with the current one to ignore small
     * changes.
     */
    public int scrollOffset;
    public final int pageMax = PAGE_SIZE;

    public static ResourcesFragment newInstance() {
        return new ResourcesFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_resources;
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rlv_resources);
        searchLayout = view.findViewById(R.id.ll_resources_search);
        floatingSearch = view.findViewById(R.id.iv_floating_search);
        floatingTop = view.findViewById(R.id.iv_floating_top);
        // Shared by the top search bar and the floating search button, so both open the search
        // screen.
        View.OnClickListener listener = v -> {
            startActivity(new Intent(getContext(), GVSearchActivity.class));
        };
        BmScrollingBehavior.compactRecyclerView(recyclerView, null, null, floatingTop);
        floatingTop.setOnClickListener(v -> recyclerView.smoothScrollToPosition(0));

        searchLayout.setOnClickListener(listener);
        floatingSearch.setOnClickListener(listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Must come before initAdapter, because the adapter receives the presenter in its
        // constructor and would otherwise get null.
        presenter = new ResourcesPresenterImpl(this, new ResourcesModelImpl());
        initAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            // When a row holding a player scrolls off screen, its video is released and any owed
            // watch time is sent first.
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                VideoView playerBar = view.findViewById(R.id.dk_player);
                if (playerBar == null) {
                    return;
                }
                // A player in fullscreen is skipped, so its row detaching does not end playback
                // there.
                if (playerBar.isFullScreen()) {
                    return;
                }
                // Sends the tracked post's time only when this player is playing and that post's
                // flag is still set.
                if (playerBar.isPlaying() && playingBean != null && playingBean.isPlaying()) {
                    reportWatchTime(playingBean);
                }
                playerBar.release();
            }
        });
        refreshLayout.setOnMultiPurposeListener(new RefreshListenerAdapter() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Starting a pull gesture ends playback: owed time is reported first, then every
                // player registered under the forum tag is released.
                if (newState.isDragging) {
                    if (playingBean != null && playingBean.isPlaying()) {
                        reportWatchTime(playingBean);
                    }
                    VideoViewManager.instance().releaseByTag("forum");
                }
            }
        });
        AppBarLayout appBarLayout = view.findViewById(R.id.al_fragment_resources);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the expanded state is handled here; the scroll listener below decides
                // visibility the rest of the time.
                if (state==State.EXPANDED){
                    floatingSearch.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy means the content moves up. The button changes only when dy differs
                // from the previous delta by more than 10, e.g. previous 4 and current 20 gives 16
                // and hides it, while 4 then 12 gives 8 and does nothing; previous 5 and current
                // -8 gives 13 and shows it.
                if (dy > 0 && Math.abs(dy - scrollOffset) > 10) { //向上滑动
                    floatingSearch.setVisibility(View.GONE);
                }
                if (dy <0 && Math.abs(dy - scrollOffset) > 10) {//向下滑动
                    floatingSearch.setVisibility(View.VISIBLE);
                }
                scrollOffset = dy;
            }
        });

    }

    /**
     * Idle means the refresh layout is in no header, footer, opening, finishing or dragging state;
     * playVideoAt refuses to start a video otherwise.
     */
    private boolean isListIdle() {
        boolean isFinishing = refreshLayout.getState().isFinishing;
        boolean isHeader = refreshLayout.getState().isHeader;
        boolean isFooter = refreshLayout.getState().isFooter;
        boolean isOpening = refreshLayout.getState().isOpening;
        boolean isDragging = refreshLayout.getState().isDragging;
        return refreshLayout != null && !isFooter && !isHeader && !isOpening && !isFinishing && !isDragging;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Releases every player registered under the forum tag in the shared VideoViewManager, which
     * is where inline playback registers them.
     */
    public void releaseVideos() {
        VideoViewManager.instance().releaseByTag("forum");
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (playingBean != null && playingBean.isPlaying()) {
            reportWatchTime(playingBean);
        }
        releaseVideos();
        if (isVisible) {
            StatisticsUtils.trackEvent(getContext(), "社区页面点击", "资源");
        }
    }

    @Override
    public void setPresenter(ResourcesContract.ResourcesPresenter presenter) {
        // Preconditions rejects null, and the given presenter replaces the one built in initView.
        this.presenter = Preconditions.requireNonNull(presenter);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        refresh();
    }

    private void initAdapter() {
        // The adapter starts with no data. Only the child ids listed next deliver clicks to the
        // child-click listener below.
        adapter = new ResourcesAdapter(getActivity(), R.layout.layout_item_forum_post, null, presenter);
        adapter.addChildClickViewIds(R.id.root_layout, R.id.iv_post_content_more_point, R.id.iv_post_belongs, R.id.tv_post_belongs,
                R.id.img_gv_common_item_cover, R.id.img_gv_common_item_play, R.id.tv_replay, R.id.dk_player);
        // Reaching the list end calls loadMore; CustomLoadMoreView supplies the footer for
        // loading, end and failure states.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is a data index; getData holds only posts, so header views do not shift it.
            ResourcesBean.SelectedPostListBean bean = (ResourcesBean.SelectedPostListBean) this.adapter.getData().get(position);
            // BaseQuickAdapter keeps all header views in one header layout at adapter position 0,
            // so any header shifts data rows by exactly one, e.g. data index 3 is found at adapter
            // position 4.
            BaseViewHolder holder = adapter.getHeaderLayoutCount() > 0 ? (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position + 1) : (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            // R.id values are not constants in this module, so no switch
            int id = view.getId();
            // Cover or play icon starts inline playback; without a network connection a toast is
            // shown and nothing plays.
            if (id == R.id.img_gv_common_item_cover || id == R.id.img_gv_common_item_play) {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    ToastUtils.showToast(getContext(), "网断了，请检查网络");
                    return;
                }
                VideoView playerBar = holder.getViewOrNull(R.id.dk_player);
                if (playerBar != null) {
                    // Registering under the forum tag lets the release calls in this class stop
                    // this player later.
                    VideoViewManager.instance().add(playerBar, "forum");
                    checkWifiAndPlay(position, holder);
                }
            } else if (id == R.id.dk_player) {
                VideoView player = holder.getViewOrNull(R.id.dk_player);
                if (player == null) {
                    return;
                }
                if (!player.isPlaying()) {
                    return;
                }
                if (bean == null || bean.getList_b_video() == null || bean.getList_b_video().size() <= 0) {
                    return;
                }
                // Width and height come from the first video's image size, with 300 and 200 passed
                // to parseIntOrDefault as defaults.
                int width = CommonUtils.parseIntOrDefault(bean.getList_b_video().get(0).getB_img_width(), 300);
                int height = CommonUtils.parseIntOrDefault(bean.getList_b_video().get(0).getB_img_height(), 200);
                IntentUtils.gotoVideoFullScreenActivity(getActivity(),
                        String.valueOf(bean.getId()),
                        "2",
                        bean.getList_b_video().get(0).getB_video_url(),
                        bean.getList_b_video().get(0).getB_img_url(),
                        holder.getViewOrNull(R.id.dk_player),
                        width,
                        height,
                        String.valueOf(bean.getId()),
                        bean.getPost_name(),
                        bean.getPost_content_introduction(),
                        bean.getList_b_video().get(0).getB_img_url(),
                        bean.getShare_url());
            } else if (id == R.id.tv_replay) {
                // Replay button restarts the row's player when one is bound.
                VideoView player = holder.getViewOrNull(R.id.dk_player);
                if (player != null) {
                    player.replay(true);
                }
            } else if (id == R.id.root_layout) {
                // Tapping the row logs an event and opens the topic page, passing the post id as a
                // string under topicId.
                StatisticsUtils.onEvent(getContext(), "社区-资源-进入详情");
                Bundle bundle = new Bundle();
                bundle.putString("topicId", String.valueOf(bean.getId()));
                ARouter.getInstance().build("/forum/TopicActivity").with(bundle).navigation();
            } else if (id == R.id.iv_post_content_more_point) {
                // The more button opens the action popup anchored to itself; its actions go to a
                // ResourceShareListener holding this fragment, the post and the clicked view.
                ImageView imageView = view.findViewById(R.id.iv_post_content_more_point);
                if (imageView != null) {
                    ActionPopup dialog = new ActionPopup(getContext(), String.valueOf(bean.getId()), "2");
                    dialog.show(imageView);
                    dialog.setActionListener(new ResourceShareListener(this, bean,view));
                }
            } else if (id == R.id.iv_post_belongs || id == R.id.tv_post_belongs) {
                // Board icon or name opens the board page with the post's forum id and name.
                Bundle bundleBoard = new Bundle();
                bundleBoard.putString("forumId", bean.getB_forum_id());
                bundleBoard.putString("forumName", bean.getB_forum_name());
                ARouter.getInstance().build("/forum/BoradDetailActivity").with(bundleBoard).navigation();
            }
        });
    }

    /**
     * Advances one page unless the previous request failed, in which case the same offset is asked
     * for again: after a failed request at 20, the retry asks for 20 again.
     */
    private void loadMore() {
        if (!loadFailed) {
            pageStart += PAGE_SIZE;
        }
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    /**
     * Disabling load-more must come after showLoadingView, because setEmptyView turns it back on;
     * this keeps load-more from firing while the first page loads.
     */
    private void refresh() {
        showLoadingView();
        pageStart = 0;
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
        resetListState();
    }

    /**
     * Asks for bulletins with an empty parameter map and drops the current header views, which
     * showBulletin rebuilds once bulletins arrive.
     */
    private void resetListState() {
        // 请求公告
        if (presenter != null) {
            presenter.loadBulletin(new HashMap<>());
        }
        if (adapter != null) {
            adapter.removeAllHeaderView();
        }
    }

    private void request() {
        // Starts from the login parameters and adds paging, a show-state flag and channel and
        // version numbers; e.g. the second page sends page_start 10 and page_max 10.
        Map<String, String> params = RequestParams.Companion.buildLoginParams(getContext());
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(pageMax));
        params.put("post_show_state", "1");
        params.put("channelNumber", ChannelUtils.getChannel(getContext()));
        params.put("versionNumber", String.valueOf(ChannelUtils.getVersionCode(getContext())));
        if (presenter != null) {
            presenter.loadResources(params);
        }
    }

    /**
     * On Wi-Fi the video plays at once. Otherwise, unless the static VideoFragment flag already
     * allows mobile data, a dialog asks: confirming sets the flag and plays, so later taps skip
     * the dialog, while declining leaves the video unplayed.
     */
    private void checkWifiAndPlay(int position, BaseViewHolder holder) {
        if (BmNetWorkUtils.Companion.isWifiConnected()) {
            playVideoAt(position, holder);
        } else if (!VideoFragment.allowMobileData) {
            WifiCheckDialog dialog = new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                @Override
                public void leftClick() {
                    VideoFragment.allowMobileData = false;
                }

                @Override
                public void rightClick() {
                    VideoFragment.allowMobileData = true;
                    playVideoAt(position, holder);
                }
            });
            dialog.show();
        } else {
            playVideoAt(position, holder);
        }
    }

    /**
     * Does nothing while the refresh layout is busy or the row has no bound player; otherwise
     * swaps in a fresh state listener and starts the post's first video.
     */
    public void playVideoAt(int position, BaseViewHolder holder) {
        if (!isListIdle()) {
            return;
        }
        if (holder == null) {
            return;
        }
        VideoView currentPlayer = holder.getViewOrNull(R.id.dk_player);
        if (currentPlayer == null) {
            return;
        }
        // The listener is kept as a tag keyed by the player's id, so the next call can remove it;
        // without this, repeated plays in a recycled row would stack listeners.
        Object previousListener = currentPlayer.getTag(R.id.dk_player);
        if (previousListener instanceof VideoView.OnStateChangeListener) {
            currentPlayer.removeOnStateChangeListener((VideoView.OnStateChangeListener) previousListener);
        }
        VideoStateListener stateListener = new VideoStateListener(holder);
        currentPlayer.setTag(R.id.dk_player, stateListener);
        currentPlayer.addOnStateChangeListener(stateListener);
        ResourcesBean.SelectedPostListBean bean = (ResourcesBean.SelectedPostListBean) adapter.getData().get(position);
        if (bean.getList_b_video() != null && bean.getList_b_video().size() > 0) {
            // A post still marked playing is reported before playingBean is replaced, since only
            // one post is tracked.
            if (playingBean != null && playingBean.isPlaying()) {
                reportWatchTime(playingBean);
            }
            currentPlayer.setUrl(bean.getList_b_video().get(0).getB_video_url());
            currentPlayer.start();
            playingBean = bean;
            playingBean.setPlaying(true);
            // Start time is kept in whole seconds to match the subtraction in reportWatchTime.
            playingBean.setVideoStartTime(System.currentTimeMillis() / 1000);
        }
    }

    @Override
    public void showResourcesList(boolean fresh, List<ResourcesBean.SelectedPostListBean> list) {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) {
            return;
        }
        if (fresh) {
            adapter.setNewData(list);
        } else {
            if (list.size() > 0) {
                adapter.addData(list);
            }
        }

        int size = list != null ? list.size() : 0;
        if (fresh && size < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(fresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
    @Override
    public void showBulletin(List<ResourcesBulletinBean> list) {
        if (adapter == null) {
            return;
        }
        View dividerView = createDividerView();
        adapter.addHeaderView(dividerView);
        for (int i = 0; i < list.size(); i++) {
            // Effectively final copy of i for the click listener.
            int d = i ;
            View itemView = createBulletinItem(list.get(i).getB_notice_name(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", list.get(d).getB_post_id());
                    ARouter.getInstance().build("/forum/TopicActivity").with(bundle).navigation();
                }
            });
            adapter.addHeaderView(itemView, 0);
            if (i == 0) {
                itemView.findViewById(R.id.view_bulletin_divider).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoadMoreError() {
        loadFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showErrorView() {
        refreshLayout.finishRefresh(false);
        // The empty view is skipped when ImageLoader reports the activity's context destroyed.
        if (ImageLoader.isContextDestroyed(getActivity())) {
            return;
        }
        if (recyclerView != null) {
            View emptyView = null;
            // Picks the network-error page when no network is available, else the generic failure
            // page; both carry a retry button that runs a full refresh.
            if (!BmNetWorkUtils.Companion.isNetworkAvailable()) {
                emptyView =
                        getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
            } else {
                emptyView =
                        getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
            }
            setEmptyView(emptyView);
            View reTryBt = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            reTryBt.setOnClickListener(view -> {
                refresh();
            });
        }
    }

    @Override
    public void showLoadingView() {
        if (recyclerView != null) {
            View emptyView =
                    getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    private void setEmptyView(View view) {
        // Data is cleared before the empty view is set, because BaseQuickAdapter shows the empty
        // view only while its data is empty. Load-more is switched back on here, so a caller that
        // needs it off must disable it afterwards, as refresh does.
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void showNoDataView() {
        // Success with no posts: clears the failure flag, ends the refresh as successful and shows
        // the no-data page.
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (recyclerView != null) {
            View emptyView =
                    getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showNoMoreData() {
        // Ends paging with the end footer shown, unlike the hidden footer after a short fresh
        // page.
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * The post is marked stopped before the time check, so it is never reported twice. Elapsed
     * whole seconds since playVideoAt are sent, e.g. started at 1000 and stopped at 1045 gives 45,
     * while zero or fewer seconds sends nothing.
     */
    private void reportWatchTime(ResourcesBean.SelectedPostListBean selectedPostListBean) {
        if (selectedPostListBean == null) {
            return;
        }
        selectedPostListBean.setPlaying(false);
        long watchTime = System.currentTimeMillis() / 1000 - selectedPostListBean.getVideoStartTime();
        if (watchTime <= 0) {
            return;
        }
        Map<String, String> params = RequestParams.Companion.buildLoginParams(getContext());
        params.put("relationId", String.valueOf(selectedPostListBean.getId()));
        params.put("relationType", "2");
        params.put("playPositionType", "0");
        params.put("videoSecondWatched", String.valueOf(watchTime));
        presenter.browseVideo(params);
    }

    /**
     * Inflates a bulletin row with the given text and click listener; the list's parent only
     * supplies layout params.
     */
    private View createBulletinItem(String bulletin, View.OnClickListener listener) {
        View view = getLayoutInflater().inflate(R.layout.layout_item_bulletin_board,
                (ViewGroup) recyclerView.getParent(), false);
        ((TextView)view.findViewById(R.id.tv_bulletin_content)).setText(bulletin);
        view.setOnClickListener(listener);
        return view;
    }

    private View createDividerView() {
        View view = new View(getActivity());
        // The height of 16 is in pixels, not dp.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 16));
        view.setBackgroundColor(Color.parseColor("#F3F3F3"));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can deliver callbacks from the share target
        // app.
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Share start, success, failure and cancel each log a tracking event with the target's
        // enum name.
        StatisticsUtils.trackEvent(getContext(),"帖子详情-分享拉起",share_media.name());
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        StatisticsUtils.trackEvent(getContext(),"帖子详情-分享成功",share_media.name());
        showShareSuccess(getActivity());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        StatisticsUtils.trackEvent(getContext(),"帖子详情-分享失败",share_media.name());
        // On failure a toast appears only if the target app is not installed.
        checkShareInstalled(getActivity(), share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        StatisticsUtils.trackEvent(getContext(),"帖子详情-分享取消",share_media.name());
        showShareCancel(getActivity());
    }

    /**
     * Handles four share targets, and the two targets of each app family show the same message;
     * any other target shows nothing.
     */
    public static void checkShareInstalled(Activity activity, SHARE_MEDIA share_media) {
        if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.showToast(activity,"未安装微信");
            }
        } else if (SHARE_MEDIA.QQ.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                ToastUtils.showToast(activity,"未安装QQ");
            }
        } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                ToastUtils.showToast(activity,"未安装QQ");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                ToastUtils.showToast(activity,"未安装微信");
            }
        }
    }

    public static void showShareSuccess(Activity activity) {
        ToastUtils.showToast(activity,  "分享成功");
    }

    public static void showShareCancel(Activity activity) {
        ToastUtils.showToast(activity, "分享取消");
    }
}
