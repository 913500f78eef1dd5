/*
 * Shows paged video search results for a keyword that arrives as a sticky EventBus event, and
 * plays one result inline at a time. Data flows from getKeyWord or a pull through refresh or
 * loadMore into request, which sends offset, page size and keyword to the presenter. The presenter
 * answers through the view callbacks (showVideos, showNoDataView, showNoMoreData, showError,
 * showLoadMoreError), which update the adapter and finish the refresh. pageStart and loadFailed
 * are shared between those calls to decide the next offset. playingVideo tracks the timed video,
 * and stopAndReport sends its watched seconds whenever scrolling, dragging, visibility changes or
 * a new play cut it off.
 */
package com.torvenix.forum.find.search.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.find.search.bean.KeyWordEvent;
import com.torvenix.forum.find.search.bean.SearchVideoBean;
import com.torvenix.forum.find.search.ui.adapter.SearchVideoAdapter;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.ToastUtils;
import app.util.RequestParams;
import app.util.RouterNavigator;
import app.loadmore.CustomLoadMoreView;
import app.search.contract.SearchVideoContract;
import app.search.presenter.SearchVideoPresenterImpl;
import app.search.repository.SearchVideoRepository;
import forum.banner.Preconditions;
import app.core.forum.util.PlayerStateListener;
import forum.banner.RefreshListenerAdapter;
import app.core.forum.popup.PostMorePopup;
import app.core.video.share.ShareVideoPopup;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class SearchVideoFragment extends BaseStateBarLazyFragment implements SearchVideoContract.SearchVideoView {

    /**
     * Used both as the page_max request value and as the step added to pageStart, so the offset
     * always advances by exactly one page.
     */
    public static final int PAGE_SIZE = 10;
    public RecyclerView recyclerView;
    public SearchVideoContract.SearchVideoPresenter presenter;
    //开始的位置
    public int pageStart = 0;
    //跟页面关联的adapter
    public BaseQuickAdapter adapter;
    /**
     * Set only by getKeyWord and sent as the "content" parameter; it is null until a KeyWordEvent
     * has been received.
     */
    public String keyWord;
    /**
     * The one bean whose playback is being timed; its playing flag and start time are what
     * stopAndReport reads.
     */
    public SearchVideoBean playingVideo;
    public SmartRefreshLayout refreshLayout;
    //加载更多失败，下次加载时不递增页码
    public boolean loadFailed;

    public static SearchVideoFragment newInstance() {
        SearchVideoFragment fragment = new SearchVideoFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_search_video;
    }

    @Override
    public void setPresenter(SearchVideoContract.SearchVideoPresenter presenter) {
        // Rejects a null presenter, though initView and request also create their own.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void initView(View parentView) {
        // A sticky KeyWordEvent that is already posted is delivered during this call, before the
        // views and adapter below exist. That is why showLoadingView, refresh and request each
        // check for a null recycler, adapter or presenter.
        EventBus.getDefault().register(this);
        refreshLayout = parentView.findViewById(R.id.refreshLayout);
        recyclerView = parentView.findViewById(R.id.rlv_fragment_search_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        // Created before initAdapter because the adapter is constructed with this presenter.
        presenter = new SearchVideoPresenterImpl(this, new SearchVideoRepository());
        initAdapter();
        recyclerView.setAdapter(adapter);

        // A pull-to-refresh restarts the search from offset 0 with the current keyword.
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> refresh());

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) { //列表滑动时回收播放器
                // Rows without a player view are ignored, and a fullscreen player is left running
                // when its row scrolls away.
                VideoView dkPlayer = view.findViewById(R.id.dk_player);
                if (dkPlayer != null && !dkPlayer.isFullScreen()) {
                    if (dkPlayer.isPlaying()) {
                        if (playingVideo != null && playingVideo.isPlaying()) {
                            stopAndReport(playingVideo);
                        }
                    }
                    // Released whether or not it was playing, so a recycled row never keeps an old
                    // player alive.
                    dkPlayer.release();

                }

            }
        });

        refreshLayout.setOnMultiPurposeListener(new RefreshListenerAdapter() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Any pull down or up stops and reports the tracked video, then releases every
                // player registered under "forum". Playback therefore never continues through a
                // refresh or load-more gesture.
                if (newState.isDragging) { //下拉或者上拉
                    if (playingVideo != null && playingVideo.isPlaying()) {
                        stopAndReport(playingVideo);
                    }
                    VideoViewManager.instance().releaseByTag("forum");
                }
            }
        });

    }


    /**
     * Each keyword event replaces the keyword and reloads the list from the first page.
     */
    @Subscribe(sticky = true)
    public void getKeyWord(KeyWordEvent eventData) {
        keyWord = eventData.keyWord;
        refresh();
    }

    @Override
    public void showLoadingView() {

        if (recyclerView != null) {
            // Inflated against the recycler's parent only for layout params, without attaching it;
            // setEmptyView is what displays it.
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showNoDataView() {
        // Clearing the flag lets the next load-more advance the offset again.
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (recyclerView != null) {
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    /**
     * Clears the current rows so the empty view is actually shown, and re-enables load-more in
     * case an earlier refresh had disabled it.
     */
    private void setEmptyView(View emptyView) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(emptyView);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void showNoMoreData() {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showError(String message) {
        refreshLayout.finishRefresh(false);
        if (recyclerView != null) {
            View errorView;
            // A server message about keyword length is treated as an unusable keyword: it shows a
            // tip toast and the no-data page, which has no retry button.
            if (!TextUtils.isEmpty(message) &&
                    message.contains("搜索内容不能小于2个字符或者大于15个字符")) {

                //不可用词条的情形，呈现暂无内容样式
                ToastUtils.showTip(getHostActivity(), message);
                errorView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
            } else {

                // Without a network connection, the network-error page appears without a toast.
                // Otherwise the message is toasted and the load-failure page is used. Both pages
                // wire the retry id to refresh.
                if (!BmNetWorkUtils.Companion.isNetworkAvailable()) {
                    errorView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
                } else {
                    ToastUtils.show(getHostActivity(), message);
                    errorView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
                }
                TextView reTry = errorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                reTry.setOnClickListener(view -> refresh());
            }

            setEmptyView(errorView);
        }
    }

    @Override
    public void showLoadMoreError() {
        // Keeps pageStart unchanged so the retried load-more asks for the same offset. For
        // example, a failed request at 20 is retried at 20, not 30.
        loadFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showVideos(boolean isRefresh, List<SearchVideoBean> videos) {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) {
            return;
        }

        if (isRefresh) {
            adapter.setNewData(videos);
        } else {
            if (videos.size() > 0) {
                adapter.addData(videos);
            }
        }
        // On refresh, a short first page ends load-more; for example, 7 results, fewer than 10,
        // means no footer request follows. An appended page always completes, even if short.
        int size = videos != null ? videos.size() : 0;
        //头部刷新，数据不足
        if (isRefresh && size < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * showLoadingView runs first because its setEmptyView re-enables load-more. The disable below
     * must come after it so the footer cannot fire while the first page loads.
     */
    private void refresh() {
        showLoadingView();

        pageStart = 0;
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    //加载更多
    private void loadMore() {
        // The offset advances by one page unless the previous load-more failed. With no failures,
        // pageStart goes 0, 10, 20.
        if (!this.loadFailed) {
            pageStart = pageStart + PAGE_SIZE;
        }
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    private void request() {
        // Starts from the shared public request parameters, then adds paging and keyword.
        Map params = RequestParams.Companion.getPublicParams(getContext());

        // page_start is an item offset, not a page number.
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        params.put("content", keyWord);

        // Covers calls that arrive before initView has created the presenter, such as a sticky
        // event delivered during registration.
        if (presenter == null) {
            presenter = new SearchVideoPresenterImpl(this, new SearchVideoRepository());
        }
        presenter.searchVideos(params);
    }


    private void initAdapter() {
        // Starts with no data; rows arrive through showVideos.
        adapter = new SearchVideoAdapter(getHostActivity(), R.layout.layout_item_forum_post, null, presenter);
        // Only ids registered here are delivered to the child click listener below.
        adapter.addChildClickViewIds(R.id.img_gv_common_item_cover,//封面
                R.id.img_gv_common_item_play,//播放按钮
                R.id.tv_replay, //重新播放
                R.id.dk_player, //播放器
                R.id.iv_post_more_point, //更多按钮
                R.id.root_layout    //整体
                );
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        //加载更多
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchVideoBean videoBean = (SearchVideoBean) adapter.getData().get(position);

            // The holder is looked up by position so each branch can reach that row's player.
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            int viewId = view.getId();
            if (viewId == R.id.img_gv_common_item_cover ||
                    viewId == R.id.img_gv_common_item_play) { //点击封面和播放按钮

                // Playback is refused with a toast when there is no connection, before any player
                // is registered.
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    ToastUtils.show(getContext(), "网断了，请检查网络");
                    return;
                }

                VideoView dkPlayer = viewHolder.getViewOrNull(R.id.dk_player);
                if (dkPlayer != null) {
                    // Registering under "forum" is what lets releaseByTag stop this player later
                    // on drag, pause or visibility change.
                    VideoViewManager.instance().add(dkPlayer, "forum");
                    checkWifiAndPlay(position, viewHolder);
                }

            } else if (viewId == R.id.dk_player) {
                // Tapping a playing player opens the video detail screen; tapping it when it is
                // not playing does nothing here.
                VideoView dkPlayer = viewHolder.getViewOrNull(R.id.dk_player);
                if (dkPlayer != null && dkPlayer.isPlaying()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(videoBean.getId()));
                    bundle.putBoolean("at", true);
                    bundle.putBoolean("pullUpComment", false);
                    RouterNavigator.navigateWithBundle(bundle, "/braroRia/VideoFromCommentActivity");
                }
            } else if (viewId == R.id.root_layout) {
                // Tapping anywhere else on the row opens the same screen with the same arguments.
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(videoBean.getId()));
                bundle.putBoolean("at", true);
                bundle.putBoolean("pullUpComment", false);
                RouterNavigator.navigateWithBundle(bundle, "/braroRia/VideoFromCommentActivity");
            } else if (viewId == R.id.iv_post_more_point) { //设置按钮dialog
                ImageView ivPostMore = view.findViewById(R.id.iv_post_more_point);

                // The popup's share action builds a VideoShareBean from this row's id, title,
                // cover and jump rule.
                PostMorePopup morePopup = new PostMorePopup(getContext(), String.valueOf(videoBean.getId()), "1");
                morePopup.show(ivPostMore);
                morePopup.setOnShareListener(() -> {
                    VideoShareBean videoShareBean = new VideoShareBean();
                    videoShareBean.setId(String.valueOf(videoBean.getId()));
                    videoShareBean.setContent(videoBean.getTitle());
                    videoShareBean.setImage_url(videoBean.getVideo_cover_img());
                    videoShareBean.setShare_url(videoBean.getJump_rule());
                    ShareVideoPopup sharePopup = new ShareVideoPopup(getContext(), true, videoShareBean,false);
                    sharePopup.show(view);
                });
            }
        });
    }

    /**
     * On Wi-Fi the video plays at once. Otherwise the static VideoFragment.allowMobileData flag,
     * shared with that class, decides whether to ask first. Once allowed, later plays skip the
     * dialog for as long as the flag holds.
     */
    private void checkWifiAndPlay(int position, BaseViewHolder baseViewHolder) {
        if (BmNetWorkUtils.Companion.isWifiConnected()) {//wifi连接了
            playVideo(position, baseViewHolder);
        } else {
            //是否已经允许过流量播放
            if (!VideoFragment.allowMobileData) { //还未允许过流量播放
                new WifiCheckDialog(getHostActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() { //不允许，下次继续显示此对话
                        VideoFragment.allowMobileData = false;
                    }

                    @Override
                    public void rightClick() { //允许播放
                        VideoFragment.allowMobileData = true;
                        playVideo(position, baseViewHolder);
                    }
                }).show();
            } else {
                playVideo(position, baseViewHolder);
            }
        }
    }

    /**
     * Does nothing while the refresh layout is not idle, or when the row, player, bean or URL is
     * missing. Before starting, it stops and reports any other tracked video, then records the new
     * one with a start time in whole seconds.
     */
    public void playVideo(int position, BaseViewHolder baseViewHolder) {
        if (!isRefreshIdle()) {
            return;
        }

        if (baseViewHolder == null) {
            return;
        }

        VideoView dkPlayer = baseViewHolder.getViewOrNull(R.id.dk_player);
        if (dkPlayer == null) {
            return;
        }

        // The previous state listener is kept in the player's tag under its own id and removed
        // first, so a reused player never stacks listeners.
        Object oldListener = dkPlayer.getTag(R.id.dk_player);
        if (oldListener instanceof PlayerStateListener) {
            dkPlayer.removeOnStateChangeListener((PlayerStateListener) oldListener);
        }
        PlayerStateListener stateListener = new PlayerStateListener(baseViewHolder);
        dkPlayer.setTag(R.id.dk_player, stateListener);
        dkPlayer.addOnStateChangeListener(stateListener);
        SearchVideoBean videoBean = (SearchVideoBean) adapter.getData().get(position);
        if (videoBean == null) {
            return;
        }
        if (videoBean.getVideo_url() == null) {
            return;
        }

        if (playingVideo != null && playingVideo.isPlaying()) {
            stopAndReport(playingVideo);
        }

        dkPlayer.setUrl(videoBean.getVideo_url());
        dkPlayer.start();

        playingVideo = videoBean;
        playingVideo.setPlaying(true);
        playingVideo.setVideoStartTime(System.currentTimeMillis() / 1000);

    }

    /**
     * True only when the refresh layout is in none of the header, footer, opening, finishing or
     * dragging states.
     */
    private boolean isRefreshIdle() {
        boolean finishing = refreshLayout.getState().isFinishing;
        boolean header = refreshLayout.getState().isHeader;
        boolean footer = refreshLayout.getState().isFooter;
        boolean opening = refreshLayout.getState().isOpening;
        boolean dragging = refreshLayout.getState().isDragging;
        return refreshLayout != null && !footer && !header && !opening && !finishing && !dragging;
    }

    //判断view在竖直方向上是否完整显示在container内
    private boolean isViewFullyInside(View view, View container) {
        boolean inside = false;
        if (view != null && container != null) {
            int[] viewLocation = new int[2];
            view.getLocationOnScreen(viewLocation);
            int[] containerLocation = new int[2];
            container.getLocationOnScreen(containerLocation);
            if (viewLocation[1] >= containerLocation[1]
                    && viewLocation[1] <= containerLocation[1] + container.getHeight() - view.getHeight()) {
                inside = true;
            }
        }
        return inside;
    }

    /**
     * Clears the playing flag first, so later checks on the same bean do not report twice.
     */
    private void stopAndReport(SearchVideoBean searchVideoBean) {
        if (searchVideoBean == null) {
            return;
        }
        searchVideoBean.setPlaying(false);
        long videoCurrTime = System.currentTimeMillis() / 1000;
        // Watched time is in whole seconds. For example, a start of 1000 and a stop at 1012 gives
        // 12. A play shorter than one second computes 0 and is not reported.
        long videoRunTime = videoCurrTime - searchVideoBean.getVideoStartTime();

        if (videoRunTime > 0) {
            Map params = RequestParams.Companion.getPublicParams(getContext());

            params.put("relationId", String.valueOf(searchVideoBean.getId()));
            params.put("relationType", "1");
            params.put("playPositionType", "0");
            params.put("videoSecondWatched", String.valueOf(videoRunTime));
            presenter.requestGvData(params);
        }
    }


    //fagment是否可见修改
    @Override
    public void onFragmentVisibilityChanged(boolean visible) {
        super.onFragmentVisibilityChanged(visible);
        if (playingVideo != null && playingVideo.isPlaying()) {
            stopAndReport(playingVideo);
        }
        VideoViewManager.instance().releaseByTag("forum");
    }

    /**
     * Releases only the players registered under the "forum" tag.
     */
    public void releaseAllVideos() {
        VideoViewManager.instance().releaseByTag("forum");
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    //activity生命周期实现
    @Override
    public void onPause() {
        // Players are released before the fragment finishes pausing, so none keeps playing in the
        // background.
        releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no further keyword events reach this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
