/*
 * Shows one paged list of a user's favorites in a pull-to-refresh RecyclerView and acts as the
 * view side of a collection presenter. refresh resets the offset, and request builds login params
 * with list_state, page_start, page_max and a user id, then hands them to the presenter. The
 * presenter's callbacks either fill the adapter or swap its empty view, and they finish the pull.
 * Item child clicks open profiles, comment, topic, app or board pages, a share popup, or inline
 * playback. playingBean is the one shared record of the item playing inline: stopPlaying clears
 * its flag and reports seconds watched, and dragging, row detach, visibility changes and pause
 * stop or release the players tagged "forum".
 */
package com.torvenix.forum.user.favorite.ui.fragment;

import android.content.Intent;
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
import com.torvenix.forum.find.concerns.ui.adapter.FavoriteAdapter;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;
import java.util.Map;

import app.util.RequestParams;
import app.util.RouterNavigator;
import app.util.ToastUtils;
import app.loadmore.CustomLoadMoreView;
import app.download.util.CommonUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import user.collection.CollectionApiImpl;
import user.collection.CollectionContract;
import user.collection.CollectionPresenterImpl;
import forum.banner.Preconditions;
import app.forum.callbacks.VideoStateListener;
import forum.banner.RefreshListenerAdapter;
import com.torvenix.braroria.utils.IntentUtils;
import com.torvenix.braroria.utils.SharePop;
import forum.popup.ActionPopup;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class ForumUserFavoritePostFragment extends BaseStateBarLazyFragment implements CollectionContract.CollectionView {
    public static final String ARG_TITLE = "title";
    public static final String ARG_TYPE = "type";
    public static final int PAGE_SIZE = 10;

    /**
     * Offset in items of the page being requested. refresh sets it to 0, and each load-more step
     * that follows a success adds PAGE_SIZE.
     */
    public int pageStart = 0;

    public String title;
    public String type;

    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public CollectionContract.CollectionPresenter presenter;
    public TextView emptyTextView;

    /**
     * The item last started inline. Its playing flag and its start time in seconds are what
     * stopPlaying reads to report watch time.
     */
    public FavoriteBean playingBean;

    /**
     * Set by showLoadMoreError and cleared by the success callbacks, so the next loadMore retries
     * the same offset instead of skipping a page.
     */
    public boolean loadFailed;

    /**
     * Title and type travel in the arguments bundle, and onCreate reads them back, so they survive
     * the system recreating the fragment.
     */
    public static ForumUserFavoritePostFragment newInstance(String title, String type) {
        ForumUserFavoritePostFragment fragment = new ForumUserFavoritePostFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rlv_fragment_favorite_post);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Created before initAdapter because the adapter receives this presenter in its
        // constructor; assigning it later would hand the adapter null.
        presenter = new CollectionPresenterImpl(this, new CollectionApiImpl());
        initAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refresh());

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Runs when a row leaves the window. A player in that row is released unless it is
                // fullscreen. If it was playing while playingBean is marked playing, watch time is
                // reported through stopPlaying first.
                VideoView videoView = view.findViewById(R.id.dk_player);
                if (videoView != null && !videoView.isFullScreen()) {
                    if (videoView.isPlaying()) {
                        if (playingBean != null && playingBean.isPlaying()) {
                            stopPlaying(playingBean);
                        }
                    }
                    videoView.release();
                }
            }
        });


        refreshLayout.setOnMultiPurposeListener(new RefreshListenerAdapter() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // As soon as the user starts pulling, inline playback stops and every player
                // registered under "forum" is released. playVideo also refuses to start while the
                // layout is in a non-idle state.
                if (newState.isDragging) {
                    if (playingBean != null && playingBean.isPlaying()) {
                        stopPlaying(playingBean);
                    }

                    VideoViewManager.instance().releaseByTag("forum");
                }
            }
        });
    }


    private void initAdapter() {
        // Starts with null data. The child ids listed next are the views whose clicks reach the
        // item-child listener below.
        adapter = new FavoriteAdapter(getActivity(), R.layout.layout_item_forum_post, null, presenter);
        adapter.addChildClickViewIds(R.id.include_user_with_label, R.id.root_layout, R.id.iv_post_more_point, R.id.iv_post_belongs, R.id.tv_post_belongs, R.id.img_gv_common_item_cover, R.id.img_gv_common_item_play, R.id.tv_replay, R.id.dk_player);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's data, and the holder is looked up for the same
            // position. The branches below pick an action by the id of the clicked view.
            FavoriteBean favoriteBean = (FavoriteBean) this.adapter.getData().get(position);
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            int id = view.getId();
            if (id == R.id.include_user_with_label) {
                // Opens the author's profile only when the item's user id differs from the
                // logged-in user's id, with both compared as strings.
                if (!String.valueOf(SystemUserCache.loadUserCache().userId).equals(favoriteBean.getUser_id())) {
                    Intent intent = new Intent(getActivity(), ForumUserActivity.class);
                    intent.putExtra("byUserId", favoriteBean.getUser_id());
                    startActivity(intent);
                }
            } else if (id == R.id.img_gv_common_item_cover || id == R.id.img_gv_common_item_play) {
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    // The row's player is registered under the "forum" tag so that later
                    // releaseByTag calls reach it; playback then goes through the Wi-Fi check.
                    VideoView videoview = (VideoView) holder.getViewOrNull(R.id.dk_player);
                    if (videoview != null) {
                        VideoViewManager.instance().add(videoview, "forum");
                        playWithWifiCheck(position, holder);
                    }
                } else {
                    ToastUtils.show(getContext(), "网断了，请检查网络");
                }
            } else if (id == R.id.dk_player) {
                VideoView videoview = (VideoView) holder.getViewOrNull(R.id.dk_player);
                // Reacts only when the player is already playing. State "1" opens the video
                // comment page. Any other state opens full screen with the first video's url,
                // cover and size, where 300 and 200 are the defaults given for width and height.
                if (videoview != null && videoview.isPlaying()) {
                    //1表示视频跳转评论
                    if (TextUtils.equals("1", favoriteBean.getState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", String.valueOf(favoriteBean.getTarget_id()));
                        bundle.putBoolean("at", true);
                        bundle.putBoolean("pullUpComment", false);
                        RouterNavigator.navigateWithBundle(bundle, "/braroRia/VideoFromCommentActivity");
                    } else {
                        if (favoriteBean != null && favoriteBean.getVideo_list() != null && favoriteBean.getVideo_list().size() > 0) {
                            int image_weight = CommonUtils.parseIntOrDefault(favoriteBean.getVideo_list().get(0).getImg_weight(),300);
                            int image_height = CommonUtils.parseIntOrDefault(favoriteBean.getVideo_list().get(0).getImg_height(),200);
                            String videoUrl = favoriteBean.getVideo_list().get(0).getVideo_url();

                            String videoRelationId = favoriteBean.getTarget_id();

                            // The target id fills all three id positions as videoRelationId.
                            IntentUtils.gotoVideoFullScreenActivity(getActivity(), videoRelationId, favoriteBean.getState(), videoUrl,
                                    favoriteBean.getVideo_list().get(0).getImg_url(), holder.getViewOrNull(R.id.dk_player),
                                    image_weight, image_height,
                                    videoRelationId, videoRelationId,
                                    favoriteBean.getIntroduction(), favoriteBean.getVideo_list().get(0).getImg_url(),
                                    favoriteBean.getPost_share_url());
                        }
                    }
                }
            } else if (id == R.id.tv_replay) {
                BaseVideoView videoView = (VideoView) holder.getViewOrNull(R.id.dk_player);
                if (videoView != null) {
                    videoView.replay(true);
                }
            } else if (id == R.id.root_layout) {
            //1表示视频跳转评论
            if (TextUtils.equals("1", favoriteBean.getState())) {
                // A tap on the row body opens the video comment page for state "1" or the topic
                // page keyed by the target id for state "2"; any other state does nothing.
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(favoriteBean.getTarget_id()));
                bundle.putBoolean("at", true);
                bundle.putBoolean("pullUpComment", false);
                RouterNavigator.navigateWithBundle(bundle, "/braroRia/VideoFromCommentActivity");
            } else if (TextUtils.equals("2", favoriteBean.getState())) {
                Bundle bundle = new Bundle();
                bundle.putString("topicId", favoriteBean.getTarget_id());
                ARouter.getInstance().build("/forum/TopicActivity").with(bundle).navigation();
            }

        } else if (id == R.id.iv_post_more_point) {
            // findViewById on a view returns the view itself when its id matches, so this is the
            // clicked icon, which anchors the popup.
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_post_more_point);
            ActionPopup popupMenu = new ActionPopup(getContext(), favoriteBean.getTarget_id(), favoriteBean.getState());
            popupMenu.show(imageView);


            //分享
            popupMenu.setActionListener(() -> {

                // Runs only when the popup fires its action. The share cover comes from the first
                // video when one exists, and the share url is the video or post url depending on
                // state. SharePop's second argument is true only for state "1".
                VideoShareBean videoShareBean = new VideoShareBean();
                videoShareBean.setId(favoriteBean.getTarget_id());
                videoShareBean.setTitle(favoriteBean.getTitle());
                videoShareBean.setContent(favoriteBean.getIntroduction());
                if (favoriteBean.getVideo_list() != null && favoriteBean.getVideo_list().size() > 0) {
                    videoShareBean.setImage_url(favoriteBean.getVideo_list().get(0).getImg_url());
                }
                //1表示视频，2表示帖子
                if (TextUtils.equals("1", favoriteBean.getState())) {
                    videoShareBean.setShare_url(favoriteBean.getVideo_share_url());
                } else if (TextUtils.equals("2", favoriteBean.getState())) {
                    videoShareBean.setShare_url(favoriteBean.getPost_share_url());
                }
                SharePop videoShareDialog = "1".equals(favoriteBean.getState()) ?
                        new SharePop(getContext(), true, videoShareBean, false) :
                        new SharePop(getContext(), false, videoShareBean, false);
                videoShareDialog.showAsDropDown(view);

            });


        } else if (id == R.id.iv_post_belongs || id == R.id.tv_post_belongs) {
            // State "1" passes forum_id as the app id for the app detail page. State "2" opens the
            // board page with the forum id and name. Other states do nothing.
            if (TextUtils.equals("1", favoriteBean.getState())) {
                Bundle bundle = new Bundle();
                bundle.putString("appId", favoriteBean.getForum_id());
                ARouter.getInstance().build("/appCenter/BmAppDetailActivity").with(bundle).navigation();
            } else if (TextUtils.equals("2", favoriteBean.getState())) {
                Bundle bundle = new Bundle();
                bundle.putString("forumId", favoriteBean.getForum_id());
                bundle.putString("forumName", favoriteBean.getForum_name());
                ARouter.getInstance().build("/forum/BoradDetailActivity").with(bundle).navigation();
            }
        }
        });
    }

    /**
     * On Wi-Fi, playback starts at once. Off Wi-Fi, the static allowMobileData flag shared with
     * VideoFragment decides: while it is false, a dialog asks first, where the right button sets
     * it true and plays and the left keeps it false. Once the flag is true, later plays off Wi-Fi
     * skip the dialog.
     */
    private void playWithWifiCheck(int position, BaseViewHolder holder) {
        if (BmNetWorkUtils.Companion.isWifiConnected()) {
            playVideo(position, holder);
        } else if (!VideoFragment.allowMobileData) {
            WifiCheckDialog dialog = new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                @Override
                public void leftClick() {
                    VideoFragment.allowMobileData = false;
                }

                @Override
                public void rightClick() {
                    VideoFragment.allowMobileData = true;
                    playVideo(position, holder);
                }
            });
            dialog.show();
        } else {
            playVideo(position, holder);
        }
    }

    /**
     * Example: pages at 0 and 10 succeed and the step to 20 fails. The next call requests 20
     * again, because loadFailed blocks the increment.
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
     * 刷新，从第一页重新请求
     */
    private void refresh() {
        // showLoadingView clears the list and turns load more back on through setEmptyView.
        // Disabling load more therefore has to come after it, so it stays off while the first page
        // loads.
        showLoadingView();
        pageStart = 0;
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }

        request();
    }

    private void request() {
        Map<String, String> params = RequestParams.Companion.buildLoginParams(getContext());
        // A fragment built without a type argument asks for list_state "0".
        if (type == null) {
            type = "0";
        }
        params.put("list_state", type);// 0 全部 1 视频 2 帖子
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        // The host must be a ForumUserActivity or the cast fails. When its byUserId is non-empty,
        // it selects whose favorites load; otherwise the cached logged-in user's id is sent.
        String id = ((ForumUserActivity) getActivity()).getByUserId();
        if (!TextUtils.isEmpty(id)) {
            params.put("user_id", id);
        } else {
            params.put("user_id", String.valueOf(SystemUserCache.loadUserCache().userId));
        }
        if (presenter != null) {
            presenter.loadFavorites(params);
        }
    }

    @Override
    public void showFavorites(boolean isFirstLoad, List<FavoriteBean> favoriteBeanList) {
        loadFailed = false;
        refreshLayout.finishRefresh(true);

        if (adapter == null) {
            return;
        }

        // A first load replaces the list; a later load appends only a non-empty page.
        if (isFirstLoad) {
            adapter.setNewData(favoriteBeanList);
        } else if (favoriteBeanList.size() > 0)
            adapter.addData(favoriteBeanList);

        int count = favoriteBeanList != null ? favoriteBeanList.size() : 0;
        // A short first page, such as 7 items with PAGE_SIZE 10, ends load more at once. A later
        // short page, such as 4 items, only completes, which leaves ending to showNoMoreData.
        if (isFirstLoad && count < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(isFirstLoad);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void setPresenter(CollectionContract.CollectionPresenter presenter) {
        // requireNonNull rejects a null presenter when it is assigned.
        this.presenter = Preconditions.requireNonNull(presenter);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_forum_user_favorite_post;
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        // Runs on both showing and hiding, so any visibility switch stops the current item and
        // releases every "forum" player.
        if (playingBean != null && playingBean.isPlaying()) {
            stopPlaying(playingBean);
        }

        VideoViewManager.instance().releaseByTag("forum");
    }




    public void playVideo(int position, BaseViewHolder holder) {
        //刷新中不播放视频
        if (!isRefreshIdle()) {
            return;
        }

        if (holder == null) {
            return;
        }

        BaseVideoView videoView = (VideoView) holder.getViewOrNull(R.id.dk_player);
        if (videoView == null) {
            return;
        }

        // The previous listener is kept in the player's tag under R.id.dk_player and removed
        // before a new one is added, so a reused row does not pile up listeners.
        Object previousListener = videoView.getTag(R.id.dk_player);
        if (previousListener instanceof VideoStateListener) {
            videoView.removeOnStateChangeListener((VideoStateListener) previousListener);
        }
        VideoStateListener stateListener = new VideoStateListener(holder);
        videoView.setTag(R.id.dk_player, stateListener);
        videoView.addOnStateChangeListener(stateListener);

        final FavoriteBean favoriteBean = (FavoriteBean) adapter.getData().get(position);
        if (favoriteBean.getVideo_list() != null && favoriteBean.getVideo_list().size() > 0) {

            // Stopping the old item before replacing playingBean keeps one tracked playing item
            // and reports the old item's watch time.
            if (playingBean != null && playingBean.isPlaying()) {
                stopPlaying(playingBean);
            }

            //设置视频地址
            videoView.setUrl(favoriteBean.getVideo_list().get(0).getVideo_url());
            //开始播放
            videoView.start();

            playingBean = favoriteBean;
            playingBean.setPlaying(true);
            // The start time is stored in whole seconds to match the subtraction in stopPlaying.
            playingBean.setVideoStartTime(System.currentTimeMillis() / 1000);
        }
    }

    private boolean isRefreshIdle() {
        // Idle means none of the finishing, header, footer, opening or dragging flags is set on
        // the layout's current state.
        boolean finishing = refreshLayout.getState().isFinishing;
        boolean header = refreshLayout.getState().isHeader;
        boolean footer = refreshLayout.getState().isFooter;
        boolean opening = refreshLayout.getState().isOpening;
        boolean dragging = refreshLayout.getState().isDragging;
        if (refreshLayout != null && !footer && !header && !opening && !finishing && !dragging) {
            return true;
        }
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // The first page is requested only when the fragment first becomes visible, so a tab that
        // is never opened makes no request.
        refresh();
    }

    @Override
    public void showLoadMoreError() {
        // Marks the failure so the next loadMore reuses the offset, and ends any running pull as
        // failed.
        loadFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showNoMoreData() {
        // No further pages exist, so load more ends and a running pull finishes as successful.
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showNoDataView() {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (recyclerView != null) {
            // Inflated with the list's parent only for its layout parameters, without attaching.
            // setEmptyView then also clears the list.
            View inflate = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(inflate);
        }
    }

    @Override
    public void showLoadingView() {
        if (recyclerView != null) {
            View inflate = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);
            setEmptyView(inflate);
        }
    }

    @Override
    public void showErrorView() {
        refreshLayout.finishRefresh(false);
        if (recyclerView != null) {
            View inflate = null;
            // Without connectivity the network-error page is used, and otherwise the load-failure
            // page. Both are expected to hold the retry view id_tv_defaultPage_loadFailure_reTry,
            // whose click runs refresh.
            if (!BmNetWorkUtils.Companion.isConnected()) {
                inflate = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
            } else {
                inflate = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
            }
            setEmptyView(inflate);
            TextView errorTv = inflate.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            errorTv.setOnClickListener(v -> refresh());
        }
    }
    //设置空view
    private void setEmptyView(View emptyView) {

        // Data is cleared and the list notified before the empty view is set, so the empty view is
        // what shows. Load more is switched back on afterwards, which refresh then overrides.
        if (adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(emptyView);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }


    public void releaseVideos() {
        VideoViewManager.instance().releaseByTag("forum");
    }

    @Override
    public void onPause() {
        // Players are released before the superclass pause runs.
        releaseVideos();
        super.onPause();
    }

    private void stopPlaying(FavoriteBean favoriteBean) {
        if (favoriteBean == null) {
            return;
        }
        favoriteBean.setPlaying(false);

        // Seconds since playVideo stored the start time. For example, a start at 1000 and a stop
        // at 1012 gives 12, while a stop within the same second gives 0 and nothing is sent.
        long videoDuration = System.currentTimeMillis() / 1000 - favoriteBean.getVideoStartTime();
        if (videoDuration > 0) {
            //记录浏览时间
            if(TextUtils.equals("1",favoriteBean.getState())){
                Map<String, String> params = RequestParams.Companion.buildLoginParams(getContext());
                params.put("relationId", favoriteBean.getTarget_id());
                params.put("relationType", "1");
                params.put("playPositionType", "0");
                params.put("videoSecondWatched", String.valueOf(videoDuration));//视频播放时间
                presenter.fetchGvData(params);
            }else {
                Map<String, String> params = RequestParams.Companion.buildLoginParams(getContext());
                params.put("relationId", favoriteBean.getTarget_id());
                params.put("relationType", "2");
                params.put("playPositionType", "0");
                params.put("videoSecondWatched", String.valueOf(videoDuration));//视频播放时间
                presenter.recordVideoBrowse(params);
            }
        }
    }

    private boolean isViewAligned(View videoView, View parentView) {
        if (videoView != null && parentView != null) {
            int[] videoViewLocation = new int[2];
            videoView.getLocationOnScreen(videoViewLocation);

            int[] recyclerViewLocation = new int[2];
            parentView.getLocationOnScreen(recyclerViewLocation);

            // 判断播放视频是否在 recyclerView 视图内
            if (videoViewLocation[1] >= recyclerViewLocation[1] && videoViewLocation[1] <= recyclerViewLocation[1] + parentView.getHeight() - videoView.getHeight()) {
                return true;
            }
        }

        return false;
    }

}
