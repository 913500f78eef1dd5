/*
 * Shows paged search results for posts with pull-to-refresh, load-more, inline video playback, a
 * share menu and navigation to a post's topic page. A sticky KeyWordEvent sets the query and
 * triggers refresh, which calls request; the presenter answers through the show* callbacks, which
 * fill the adapter or swap in empty, error and no-more views. The shared fields pageStart and
 * loadFailed carry paging state between calls. playingBean tracks the one video counted as
 * playing. Each time playback stops (row detached, pull drag, visibility change, or another video
 * starting), reportPlayEnd sends the watched seconds through presenter.recordBrowse.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.find.search.bean.KeyWordEvent;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.ui.adapter.SearchPostAdapter;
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

import app.loadmore.CustomLoadMoreView;
import app.util.RequestParams;
import app.util.ToastUtils;
import app.download.util.CommonUtils;
import app.core.forum.dialog.ShareMenu;
import app.search.contract.SearchPostContract;
import app.search.presenter.SearchPostPresenterImpl;
import app.search.repository.SearchPostRepository;
import forum.banner.Preconditions;
import forum.banner.RefreshListenerAdapter;
import app.core.forum.util.VideoStateListener;
import app.core.gamevideo.feed.ShareDialog;
import app.core.gamevideo.feed.VideoLauncher;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * 全部搜索分类下的 圈子/帖子视频流
 */
public class SearchPostFragment extends BaseStateBarLazyFragment implements SearchPostContract.SearchPostView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SearchPostContract.SearchPostPresenter presenter;
    /**
     * Offset of the first result to request: 0 on refresh, then 10, 20, and so on as pages load.
     */
    private int pageStart = 0;
    private static final int PAGE_SIZE = 10;
    private BaseQuickAdapter adapter;
    /**
     * Set by showLoadMoreError and cleared by every successful callback, so the next loadMore asks
     * for the same offset again instead of skipping a page.
     */
    private boolean loadFailed;
    /**
     * The bean of the video last started by playVideo; its isPlaying flag and start time decide
     * whether a watch report is still owed.
     */
    private SearchPostBean playingBean;
    private long startTime;
    private String forumId;//搜索帖子所属圈子id
    /**
     * Set only from the sticky KeyWordEvent; request sends it as query_content.
     */
    private String keyWord;

    /**
     * The forum id is stored in the arguments and read back in initView; when it is null or empty,
     * request sends no forum_id.
     */
    public static SearchPostFragment newInstance(String forumId) {
        SearchPostFragment fragment = new SearchPostFragment();
        Bundle args = new Bundle();
        args.putString("forum_id", forumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_search_post;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            forumId = getArguments().getString("forum_id");
        }
        // Registering delivers any pending sticky KeyWordEvent at once, so getKeyWord, refresh and
        // request can run here before the views and presenter are assigned. showLoadingView skips
        // on a null recyclerView, and request creates a presenter itself; the next lines then
        // replace that presenter.
        EventBus.getDefault().register(this);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rlv_fragment_search_post);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        presenter = new SearchPostPresenterImpl(this, new SearchPostRepository());
        setupAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            refresh();
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Rows scrolled off screen release their player, so only visible rows keep one. A
                // fullscreen player is left alone. A watch report is sent first, and only if the
                // player and playingBean both still count as playing.
                VideoView videoView = view.findViewById(R.id.dk_player);
                if (videoView != null && !videoView.isFullScreen()) {
                    if (videoView.isPlaying() && playingBean != null && playingBean.isPlaying()) {
                        reportPlayEnd(playingBean);
                    }
                    videoView.release();
                }
            }
        });
        refreshLayout.setOnMultiPurposeListener(new RefreshListenerAdapter() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Starting a pull-to-refresh drag ends the current watch report and releases every
                // player registered under the "forum" tag.
                if (newState.isDragging) {
                    if (playingBean != null && playingBean.isPlaying()) {
                        reportPlayEnd(playingBean);
                    }
                    VideoViewManager.instance().releaseByTag("forum");
                }
            }
        });
    }


    /**
     * Builds the adapter with no initial data, hooks the load-more footer to loadMore, and routes
     * child-view taps by view id: row or comment count opens the topic, the menu icon opens a
     * share menu, cover or play starts inline video, and a tap on a playing player opens the full
     * player.
     */
    private void setupAdapter() {
        adapter = new SearchPostAdapter(getActivity(), R.layout.layout_item_forum_post, null, presenter);
        adapter.addChildClickViewIds(R.id.iv_post_more_point, R.id.root_layout,
                R.id.iv_post_content_more_point, R.id.tv_post_comment_num,
                R.id.img_gv_common_item_cover, R.id.img_gv_common_item_play, R.id.tv_replay, R.id.dk_player);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            SearchPostBean bean = (SearchPostBean) adapter.getData().get(position);
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            int id = view.getId();
            if (id == R.id.root_layout || id == R.id.tv_post_comment_num) {
                Bundle bundle;
                bundle = new Bundle();
                bundle.putString("topicId", String.valueOf(bean.getId()));
                ARouter.getInstance().build("/forum/TopicActivity").with(bundle).navigation();
            } else if (id == R.id.iv_post_more_point) {
                ImageView iv_create_topic_more_point = view.findViewById(R.id.iv_post_more_point);
                ShareMenu shareMenu = new ShareMenu(getContext(), String.valueOf(bean.getId()), "2");
                shareMenu.showAt(iv_create_topic_more_point);
                shareMenu.setOnShareClickListener(() -> {
                    VideoShareBean videoShareBean = new VideoShareBean();
                    videoShareBean.setId(String.valueOf(bean.getId()));
                    videoShareBean.setTitle(bean.getPost_name());
                    videoShareBean.setContent(bean.getPost_content_introduction());
                    if (bean.getList_b_video() != null && bean.getList_b_video().size() > 0) {
                        videoShareBean.setImage_url(bean.getList_b_video().get(0).getB_img_url());
                    }
                    videoShareBean.setShare_url(bean.getShare_url());
                    new ShareDialog(getContext(), false, videoShareBean, false).showAt(view);
                });
            } else if (id == R.id.img_gv_common_item_cover || id == R.id.img_gv_common_item_play) {
                // Inline play is refused with a toast when there is no network. The player is then
                // registered under the "forum" tag, so later releaseByTag calls can stop it.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.showError(getContext(), "网断了，请检查网络");
                    return;
                }
                VideoView videoPlayer = holder.getViewOrNull(R.id.dk_player);
                if (videoPlayer == null) {
                    return;
                }
                VideoViewManager.instance().add(videoPlayer, "forum");
                playWithWifiCheck(position, holder);
            } else if (id == R.id.dk_player) {
                VideoView videoPlayer = holder.getViewOrNull(R.id.dk_player);
                if (videoPlayer != null && videoPlayer.isPlaying()) {
                    if (bean != null && bean.getList_b_video() != null && bean.getList_b_video().size() > 0) {
                        // Width and height from the bean fall back to 300 and 200 when they cannot
                        // be parsed as integers.
                        int width = CommonUtils.parseIntOrDefault(bean.getList_b_video().get(0).getB_img_width(), 300);
                        int height = CommonUtils.parseIntOrDefault(bean.getList_b_video().get(0).getB_img_height(), 200);
                        VideoLauncher.launch(getActivity(), String.valueOf(bean.getId()), "2",
                                bean.getList_b_video().get(0).getB_video_url(), bean.getList_b_video().get(0).getB_img_url(),
                                (holder.getViewOrNull(R.id.dk_player)), width, height, String.valueOf(bean.getId()), bean.getPost_name(),
                                bean.getPost_content_introduction(), bean.getList_b_video().get(0).getB_img_url(), bean.getShare_url());
                    }
                }
            }
        });
    }

    /**
     * Marks the bean as not playing, then reports whole seconds watched. For example, start 1000
     * and end 1045 give 45. When start and end fall in the same second, the result is 0 and
     * nothing is sent, but the bean is still marked stopped.
     */
    private void reportPlayEnd(SearchPostBean postBean) {
        if (postBean == null) {
            return;
        }
        postBean.setPlaying(false);
        long endTime = System.currentTimeMillis() / 1000;
        long second = endTime - postBean.getVideoStartTime();
        if (second <= 0) {
            return;
        }
        Map<String, String> param = RequestParams.Companion.buildLoginParams(getContext());
        param.put("relationId", String.valueOf(postBean.getId()));
        param.put("relationType", "2");
        param.put("playPositionType", "0");
        param.put("videoSecondWatched", String.valueOf(second));
        presenter.recordBrowse(param);
    }


    /**
     * True only when the refresh layout is in none of the header, footer, opening, finishing or
     * dragging states; playVideo uses this so that no video starts while a refresh gesture or
     * animation is under way.
     */
    private boolean isRefreshIdle() {
        boolean finish = refreshLayout.getState().isFinishing;
        boolean Header = refreshLayout.getState().isHeader;
        boolean Footer = refreshLayout.getState().isFooter;
        boolean Opening = refreshLayout.getState().isOpening;
        boolean Draging = refreshLayout.getState().isDragging;
        if (refreshLayout != null && !Footer && !Header && !Opening && !finish && !Draging) {
            return true;
        }
        return false;
    }

    /**
     * Advances the offset only after a successful load. For example, offset 10 fails; the retried
     * loadMore requests 10 again, and only the next success moves on to 20.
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
     * Clears the list with a loading view, resets the offset and disables load-more, so the footer
     * cannot fire while page one is pending; showPosts enables it again.
     */
    private void refresh() {
        showLoadingView();
        pageStart = 0;
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    /**
     * Builds the login-based parameter map with offset, page size and query for
     * presenter.searchPosts; the presenter is created here when the sticky event arrives before
     * initView has made one.
     */
    private void request() {
        Map<String, String> params = RequestParams.Companion.buildLoginParams(getContext());
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        params.put("query_content", keyWord);
        if (!TextUtils.isEmpty(forumId)) {
            params.put("forum_id", forumId);
        }
        if (presenter == null) {
            presenter = new SearchPostPresenterImpl(this, new SearchPostRepository());
        }
        presenter.searchPosts(params);
    }

    /**
     * Every state view replaces the list contents; load-more is re-enabled along with it.
     */
    private void setEmptyView(View view) {
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(view);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }


    @Override
    public void setPresenter(SearchPostContract.SearchPostPresenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showLoadingView() {
        if (recyclerView != null) {
            // The inflated views use the RecyclerView's parent for layout params but are not
            // attached there; the adapter shows them as its empty view.
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false));
        }
    }

    @Override
    public void showNoDataView() {
        // An empty result ends the refresh as successful and clears the retry flag before showing
        // the no-data page.
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (recyclerView != null) {
            setEmptyView(getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false));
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
    public void showError(String errorMsg) {
        refreshLayout.finishRefresh(false);
        if (recyclerView != null) {
            View view;
            if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("搜索内容不能小于2个字符或者大于15个字符")) {
                ToastUtils.showMessage(getActivity(), errorMsg);
                view = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
            } else {
                if (!BmNetWorkUtils.Companion.isConnected()) {
                    view = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
                } else {
                    ToastUtils.showError(getActivity(), errorMsg);
                    view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
                }
                TextView textView = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                textView.setOnClickListener(v -> {
                    refresh();
                });
            }
            setEmptyView(view);
        }
    }

    @Override
    public void showLoadMoreError() {
        // Makes the next loadMore retry the same offset and puts the footer into its failed state.
        loadFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showPosts(boolean isRefresh, List<SearchPostBean> list) {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) {
            return;
        }
        if (isRefresh) {
            adapter.setNewData(list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        } else {
            if (list.size() > 0) {
                adapter.addData(list);
            }
        }
        int size = list != null ? list.size() : 0;
        // A first page with fewer than 10 items ends paging at once. For example, 7 results call
        // loadMoreEnd(true), and the library's gone flag hides the end footer. Other pages finish
        // normally; ending after a later page happens through showNoMoreData.
        if (isRefresh && size < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Does nothing while a refresh is active or when the row or its player cannot be found. A
     * video starts only when the bean has at least one video entry, and then the first entry's URL
     * is used.
     */
    public void playVideo(int position, BaseViewHolder holder) {
        if (!isRefreshIdle()) {
            return;
        }
        if (holder == null) {
            return;
        }
        VideoView videoPlayer = holder.getViewOrNull(R.id.dk_player);
        if (videoPlayer == null) {
            return;
        }
        // The state listener is kept as a view tag keyed by the player id. A recycled row
        // therefore drops its old listener before getting a new one, instead of piling up
        // listeners.
        Object oldListener = videoPlayer.getTag(R.id.dk_player);
        if (oldListener instanceof VideoStateListener) {
            videoPlayer.removeOnStateChangeListener((VideoStateListener) oldListener);
        }
        VideoStateListener stateListener = new VideoStateListener(holder);
        videoPlayer.setTag(R.id.dk_player, stateListener);
        videoPlayer.addOnStateChangeListener(stateListener);
        SearchPostBean bean = (SearchPostBean) adapter.getData().get(position);
        if (bean.getList_b_video() != null && bean.getList_b_video().size() > 0) {
            // A video still counted as playing is reported before the new one replaces playingBean
            // and records its start second.
            if (playingBean != null && playingBean.isPlaying()) {
                reportPlayEnd(playingBean);
            }
            videoPlayer.setUrl(bean.getList_b_video().get(0).getB_video_url());
            videoPlayer.start();
            playingBean = bean;
            playingBean.setPlaying(true);
            playingBean.setVideoStartTime(System.currentTimeMillis() / 1000);
        }
    }

    /**
     * On Wi-Fi, playback starts at once. Otherwise, the dialog appears only while mobile-data
     * consent is off; declining stores false, and accepting stores true and plays.
     */
    private void playWithWifiCheck(int position, BaseViewHolder holder) {
        if (BmNetWorkUtils.Companion.isWifiConnected()) {
            playVideo(position, holder);
        } else {
            // the user's consent to play over mobile data is shared with the video feed
            if (!VideoFragment.allowMobileData) {
                new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        VideoFragment.allowMobileData = false;
                    }

                    @Override
                    public void rightClick() {
                        VideoFragment.allowMobileData = true;
                        playVideo(position, holder);
                    }
                }).show();
            } else {
                playVideo(position, holder);
            }

        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Presenter subscriptions bound with this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Showing and hiding both end the current watch report and release all "forum" players.
        if (playingBean != null && playingBean.isPlaying()) {
            reportPlayEnd(playingBean);
        }
        VideoViewManager.instance().releaseByTag("forum");
    }

    @Override
    public void onPause() {
        // Players are released before the superclass pause runs.
        releaseVideos();
        super.onPause();
    }

    /**
     * Being sticky, the event is also received when it was posted before registration; each
     * keyword starts a new search from offset 0.
     */
    @Subscribe(sticky = true)
    public void getKeyWord(KeyWordEvent event) {
        keyWord = event.keyWord;
        refresh();
    }


    public void releaseVideos() {
        VideoViewManager.instance().releaseByTag("forum");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initView registered.
        EventBus.getDefault().unregister(this);
    }

}
