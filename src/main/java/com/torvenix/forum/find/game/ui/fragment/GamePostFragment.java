/*
 * Shows a paged, pull-to-refresh list of game posts and videos with an optional banner header, and
 * plays row videos inline. refresh shows a loading view, starts the banner load, resets the offset
 * to 0 and requests the first page; loadMore moves the offset forward by PAGE_SIZE unless the
 * previous page failed. GamePresenterImpl answers through the GameView2 callbacks, which fill the
 * adapter, end or fail paging, or swap in an empty-state view. Tapping a cover registers its
 * VideoView under the "forum" tag and starts it, after a Wi-Fi or mobile-data check; playingBean
 * marks the current item, and stopping it reports the seconds watched. Players are released on
 * pause, on visibility change, when a pull drag starts and when their row leaves the window.
 */
package com.torvenix.forum.find.game.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.forum.find.concerns.ui.adapter.GameAdapter;
import com.torvenix.forum.find.game.bean.GameBean;
import com.torvenix.forum.find.ui.activity.VideoDetailsActivity;
import com.torvenix.forum.vm.GameBannerVM;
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
import com.youth.banner.Banner;

import java.util.List;
import java.util.Map;

import app.util.ImageLoader;
import app.util.ToastUtils;
import app.util.RequestParams;
import app.util.ChannelUtils;
import app.util.StatisticsUtils;
import app.loadmore.CustomLoadMoreView;
import app.download.util.CommonUtils;

import forum.find.game.GameContract;
import forum.find.game.GameModelImpl;
import forum.find.game.GamePresenterImpl;
import forum.banner.BannerBinder;
import forum.banner.Preconditions;
import forum.banner.RefreshListenerAdapter;
import app.forum.callbacks.VideoStateListener;
import com.torvenix.braroria.utils.IntentUtils;
import com.torvenix.braroria.utils.SharePop;
import forum.popup.ActionPopup;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class GamePostFragment extends BaseStateBarLazyFragment implements GameContract.GameView2 {
    /**
     * Argument key; onCreate copies its value into type, which request sends as list_state.
     */
    public static final String ARG_TYPE="type";
    public GameContract.GamePresenter presenter;

    /**
     * Sent as page_max; pageStart advances in steps of it: 0, 10, 20 and so on.
     */
    public static final int PAGE_SIZE = 10;
    public int pageStart = 0;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public BaseQuickAdapter adapter;
    public Banner banner;
    public View bannerHeader;

    /**
     * List category sent to the server; request substitutes "0" while it is null.
     */
    public String type;

    /**
     * Cleared at the start of each banner load and set only when the first banner entry has at
     * least one item; showGameList reads it on refresh to decide whether to attach the banner
     * header.
     */
    public boolean hasBanner;

    public GameBannerVM bannerVM = new GameBannerVM();


    public static GamePostFragment newInstance(String type) {
        GamePostFragment fragment = new GamePostFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Item whose video playVideo last started; its playing flag and start time feed the watch-time
     * report in stopPlaying.
     */
    public GameBean playingBean;

    @Override
    public void setPresenter(GameContract.GamePresenter presenter) {
        this.presenter = Preconditions.requireNonNull(presenter);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_game_post;
    }

    public void releaseVideos(){
        // Releases every VideoView registered under the "forum" tag, which the cover-click handler
        // adds before playback.
        VideoViewManager.instance().releaseByTag("forum");
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions bound with this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (playingBean != null && playingBean.isPlaying()){
            stopPlaying(playingBean);
        }
        VideoViewManager.instance().releaseByTag("forum");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments type stays null, and request then sends "0".
        if (getArguments()!=null){
            this.type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits until the fragment is first visible rather than running at view
        // creation.
        refresh();
    }

    @Override
    public void onPause() {
        // Players are released before the superclass pause handling runs.
        releaseVideos();
        super.onPause();
    }

    @Override
    public void showErrorView() {
        // Ends any pull animation as failed before the empty-state view is chosen.
        refreshLayout.finishRefresh(false);
        if (ImageLoader.isContextDestroyed(getActivity())) return;
        if (recyclerView == null) return;
        View view;
        // No network selects the network-error page; otherwise the generic load-failure page. Both
        // layouts are expected to contain the retry text view looked up below.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            // Inflated against the list's parent without attaching, so the view gets that parent's
            // layout params.
            view = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);

        } else {
            view = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
        }
        setEmptyView(view);
        TextView textView = view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
        textView.setOnClickListener(v -> refresh());
    }

    @Override
    public void showLoadingView() {
        if (recyclerView == null) return;
        View view = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);
        setEmptyView(view);
    }

    @Override
    public void showNoDataView() {
        // Cleared so the next loadMore advances the offset normally.
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (recyclerView == null) return;
        View view = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
        setEmptyView(view);
    }

    /**
     * The adapter data is cleared so the empty view becomes the visible content; load-more is
     * switched back on so paging works after the next refresh.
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
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rlv_fragment_game_post);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The presenter is built here with a fresh model, so it exists before initAdapter hands it
        // to the adapter.
        presenter = new GamePresenterImpl(this, new GameModelImpl());

        // Inflated without a parent; it becomes a list header only on a refresh where hasBanner is
        // true.
        bannerHeader= getLayoutInflater().inflate(R.layout.bm_head_banner_adv, null);
        banner= bannerHeader.findViewById(R.id.banner_adv);

        initAdapter();

        recyclerView.setAdapter(adapter);

        // The cast tells the lambda which listener type it implements.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> refresh());

        // When a row leaves the window its inline player is released. If that player is running
        // and the current item is marked playing, the watch time is reported first. A player in
        // fullscreen is left untouched.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                VideoView videoView = view.findViewById(R.id.dk_player);
                if (videoView != null && !videoView.isFullScreen()) {
                    if (videoView.isPlaying()
                            && getPlayingBean(GamePostFragment.this) !=null
                            && getPlayingBean(GamePostFragment.this).isPlaying()){
                        releasePlayingBean(GamePostFragment.this, getPlayingBean(GamePostFragment.this));
                    }
                    videoView.release();
                }
            }
        });

        // As soon as a pull drag starts, the current video is stopped and reported and every
        // tagged player is released, so no video keeps playing during refresh.
        refreshLayout.setOnMultiPurposeListener(new RefreshListenerAdapter(){
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                if (newState.isDragging){
                    if (getPlayingBean(GamePostFragment.this) !=null
                            && getPlayingBean(GamePostFragment.this).isPlaying()){
                        releasePlayingBean(GamePostFragment.this, getPlayingBean(GamePostFragment.this));
                    }
                    VideoViewManager.instance().releaseByTag("forum");
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Content moving up (dy > 0) hides the parent's floating icon and moving down
                // shows it; dy of 0 leaves it unchanged. The null checks cover a list whose parent
                // never set the icon.
                if (dy > 0){
                    if (getFloatingView(GamePostFragment.this)!=null)getFloatingView(GamePostFragment.this).setVisibility(View.GONE);
                }
                if (dy < 0){
                    if (getFloatingView(GamePostFragment.this) != null) getFloatingView(GamePostFragment.this).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Earlier observers are removed first, so repeated refreshes do not stack callbacks on the
     * activity-scoped LiveData. Each emission requests the list for the current pageStart, even
     * when it is null or empty. Only the first response entry is used: an entry holding three
     * items sets hasBanner and fills the banner with them.
     */
    private void loadBanners() {
        hasBanner=false;
        bannerVM.getHotClassifyList().removeObservers(this.getActivity());
        bannerVM.getHotClassifyList().observe(this.getActivity(), bmResponse -> {
            request();
            if (bmResponse==null || bmResponse.isEmpty()) return;
            List<BmHomeAppInfoEntity> bmHomeAppInfoEntities = bmResponse.get(0).getData();
            if (bmHomeAppInfoEntities!=null&&bmHomeAppInfoEntities.size() > 0) {
                hasBanner = true;
                BannerBinder.setupBanner(this.getActivity(), banner, bmHomeAppInfoEntities, bmResponse.get(0).getStatisticsType());
            }
        });

    }


    private void initAdapter() {
        // Starts with no data; rows arrive through setNewInstance or addData.
        adapter = new GameAdapter(getActivity(), R.layout.layout_item_forum_post, null,presenter);
        adapter.addChildClickViewIds(R.id.root_layout,R.id.iv_post_content_more_point,R.id.iv_post_belongs, R.id.tv_post_belongs,
                R.id.img_gv_common_item_cover, R.id.img_gv_common_item_play,R.id.tv_replay,
                R.id.dk_player);
        // The load-more listener is paging's only entry point; refresh and showGameList switch it
        // on and off.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            GameBean bean = (GameBean) adapter.getData().get(position);
            // position indexes the data, so the header count is added to find the holder. With the
            // banner header present, data item 0 sits at adapter position 1. The holder is null
            // when that row is not laid out.
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position + adapter.getHeaderLayoutCount());

            // Connectivity is checked before any player work, and the player is registered under
            // "forum" only after it is found, so releaseByTag can reach it later.
            if (view.getId() == R.id.img_gv_common_item_cover|| view.getId() == R.id.img_gv_common_item_play) {
                //先判断网络
                if (!BmNetWorkUtils.isConnected()) {
                    ToastUtils.show(getContext(), "网断了，请检查网络");
                    return;
                }
                // The player is registered under the "forum" tag once it is known to exist, so
                // releaseByTag can reach it later.
                VideoView videoView = viewHolder == null ? null : viewHolder.getViewOrNull(R.id.dk_player);
                if (videoView == null) return;
                VideoViewManager.instance().add(videoView, "forum");
                checkWifiAndPlay(position, viewHolder);
            } else if (view.getId() == R.id.iv_post_content_more_point){
                ImageView pointImageView = view.findViewById(R.id.iv_post_content_more_point);
                ActionPopup menu = new ActionPopup(getContext(),bean.getTarget_id(),bean.getState());
                menu.show(pointImageView);
                menu.setActionListener(() -> {
                    VideoShareBean shareBean = new VideoShareBean();
                    shareBean.setId(bean.getTarget_id());
                    shareBean.setTitle(bean.getTitle());
                    shareBean.setContent(bean.getIntroduction());
                    if (bean.getVideo_list()!=null&&bean.getVideo_list().size()>0){
                        shareBean.setImage_url(bean.getVideo_list().get(0).getImg_url());
                    }
                    if (TextUtils.equals("1", bean.getState())){
                        shareBean.setShare_url(bean.getVideo_share_url());
                    } else if (TextUtils.equals("2",bean.getState())){
                        shareBean.setShare_url(bean.getPost_share_url());
                    }
                    boolean isForum = "1".equals(bean.getState());
                    SharePop shareDialog;
                    if (isForum) {
                        shareDialog = new SharePop(getContext(),true,shareBean,false);
                    } else {
                        shareDialog = new SharePop(getContext(),false,shareBean,false);
                    }
                    shareDialog.showAsDropDown(view);
                });

            } else if (view.getId() == R.id.iv_post_belongs || view.getId() == R.id.tv_post_belongs) {
                if (TextUtils.equals("1", bean.getState())){
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", bean.getForum_id());
                    ARouter.getInstance().build("/appCenter/BmAppDetailActivity").with(bundle).navigation();
                }else if (TextUtils.equals("2",bean.getState())){
                    Bundle bundle = new Bundle();
                    bundle.putString("forumId", bean.getForum_id());
                    bundle.putString("forumName", bean.getForum_name());
                    ARouter.getInstance().build("/forum/BoradDetailActivity").with(bundle).navigation();
                }
            } else if (view.getId() == R.id.dk_player) {
                VideoView videoView = viewHolder.getViewOrNull(R.id.dk_player);
                if (videoView == null || !videoView.isPlaying()) {
                    return;
                }
                if (TextUtils.equals("1",bean.getState())){
                    Intent intentVideo = new Intent(getContext(), VideoDetailsActivity.class);
                    intentVideo.putExtra("video_id", bean.getTarget_id());
                    startActivity(intentVideo);

                }else if (bean != null && bean.getVideo_list() != null && bean.getVideo_list().size() > 0) {
                    int width = CommonUtils.parseIntOrDefault(bean.getVideo_list().get(0).getImg_weight(), 300);
                    int height = CommonUtils.parseIntOrDefault(bean.getVideo_list().get(0).getImg_height(), 200);
                    IntentUtils.gotoVideoFullScreenActivity(getActivity(),bean.getTarget_id(),bean.getState(),
                            bean.getVideo_list().get(0).getVideo_url(),
                            bean.getVideo_list().get(0).getImg_url(),
                            viewHolder.getViewOrNull(R.id.dk_player),
                            width ,height,bean.getTarget_id(),bean.getTitle(),
                            bean.getIntroduction(),
                            bean.getVideo_list().get(0).getImg_url(),
                            bean.getPost_share_url());
                }
            } else if (view.getId() == R.id.tv_replay) {
                VideoView video = viewHolder.getViewOrNull(R.id.dk_player);
                if (video!=null) {
                    video.replay(true);
                }
            } else if (view.getId() == R.id.root_layout ) {
                if (TextUtils.equals("1", bean.getState())){
                    StatisticsUtils.onEvent(getContext(),"社区-游戏-进入详情");
                    Intent intentVideo = new Intent(getContext(), VideoDetailsActivity.class);
                    intentVideo.putExtra("video_id", bean.getTarget_id());
                    startActivity(intentVideo);
                } else if (TextUtils.equals("2", bean.getState())){
                    StatisticsUtils.onEvent(getContext(),"社区-游戏-进入详情");
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId",bean.getTarget_id());
                    ARouter router = ARouter.getInstance();
                    router.build("/forum/TopicActivity").with(bundle).navigation();
                }
            }
        });
    }

    /**
     * The parent sets this when it adds or reuses the fragment; the scroll listener toggles the
     * icon's visibility.
     */
    public void setFloatingView(ImageView floatingView) {
        this.floatingView = floatingView;
    }

    public ImageView floatingView;

    public static ImageView getFloatingView(GamePostFragment gamePostFragment){
        return gamePostFragment.floatingView;
    }

    /**
     * On Wi-Fi the video plays at once. Otherwise the static VideoFragment.allowMobileData flag
     * decides: when it is false a dialog asks, and its right button sets the flag and plays, while
     * the left button only keeps it false. Because the flag is static, one approval applies to
     * every later play in the process.
     */
    private void checkWifiAndPlay(final int position, final BaseViewHolder viewHolder) {
        if (BmNetWorkUtils.Companion.isWifiConnected()) {
            //如果是wifi状态，直接播放
            playVideo(position, viewHolder);
        }
        //如果不是wifi状态，并且没有同意使用流量
        else if (!VideoFragment.allowMobileData) {
            new WifiCheckDialog(getActivity(), new WifiCheckDialog.Callback() {
                @Override
                public void leftClick() {
                    VideoFragment.allowMobileData = false;
                }

                @Override
                public void rightClick() {
                    VideoFragment.allowMobileData = true;
                    playVideo(position, viewHolder);
                }
            }).show();
        } else {
            playVideo(position, viewHolder);
        }
    }

    /**
     * True only when the refresh layout is in none of the header, footer, opening, finishing or
     * dragging states, so playback never starts during a refresh or a load animation.
     */
    private boolean isRefreshIdle() {
        boolean finishing = refreshLayout.getState().isFinishing;
        boolean header = refreshLayout.getState().isHeader;
        boolean footer = refreshLayout.getState().isFooter;
        boolean opening = refreshLayout.getState().isOpening;
        boolean dragging = refreshLayout.getState().isDragging;
        return refreshLayout != null
                && !footer
                && !header
                && !opening
                && !finishing
                && !dragging;
    }

    /**
     * Set by showLoadMoreError and cleared by each success callback. While it is set, loadMore
     * keeps pageStart, so after a failure at offset 20 the retry asks for 20 again, and the next
     * success moves on to 30.
     */
    public boolean loadFailed = false;

    private void loadMore() {
        if (!loadFailed){
            pageStart += PAGE_SIZE;
        }
        if (adapter!=null){
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    /**
     * The banner observer is attached before the banner load is triggered so its emission is
     * caught. Load-more stays off during the refresh; showGameList turns it back on.
     */
    private void refresh() {
        showLoadingView();
        loadBanners();
        Map<String, String> params = RequestParams.Companion.buildDeviceParams(getContext());
        params.put("appVersion", ChannelUtils.getVersionCode(getContext()) + "");
        bannerVM.loadHotClassifyList("forum", params);
        pageStart = 0;
        if (adapter!=null){
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    private void request(){
        Map<String, String> params = RequestParams.Companion.buildLoginParams(getContext());
        // A missing type is fixed to "0" once and then reused by later requests.
        if (type == null) type = "0";
        params.put("list_state", type);
        // Offset-based paging: the server receives the item offset and the page size, not a page
        // number.
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        params.put("channelNumber", ChannelUtils.getChannel(GamePostFragment.this.getContext()));
        params.put("versionNumber", String.valueOf(ChannelUtils.getVersionCode(GamePostFragment.this.getContext())));
        if (presenter!=null){
            presenter.loadGameList(params);
        }
    }

    @Override
    public void showGameList(boolean isRefresh, List<GameBean> list) {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter == null) return;
        if (isRefresh){
            if (hasBanner) {
                adapter.removeAllHeaderView();
                adapter.addHeaderView(bannerHeader);
            }
            adapter.setNewInstance(list);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        else {
            if (list.size() > 0) {
                adapter.addData(list);
            }
        }
        int size = 0;
        if (list != null) {
            size = list.size();
        }
        // Only a refresh can end paging from size: 7 items on a refresh gives loadMoreEnd(true),
        // while a short load-more page still completes normally and relies on showNoMoreData to
        // end.
        if (isRefresh && size < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showNoMoreData() {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        if (adapter!=null) {
            // Marks the end of paging without passing the true flag that the short-refresh case
            // uses.
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showLoadMoreError() {
        // Makes the next loadMore retry the same offset.
        loadFailed = true;
        refreshLayout.finishRefresh(false);
        if (adapter!=null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    public void playVideo(int position, BaseViewHolder viewHolder) {
        // Nothing starts while a refresh is in motion or the row has no holder or player.
        if (!isRefreshIdle()) return;
        if (viewHolder == null) return;
        VideoView videoView = viewHolder
                .getViewOrNull(R.id.dk_player);
        if (videoView == null) {
            return;
        }
        // The state listener is stored in the player's own tag keyed by dk_player, so playing
        // again on a recycled view swaps the listener instead of adding a second one.
        Object previousListener = videoView.getTag(R.id.dk_player);
        if (previousListener instanceof VideoStateListener) {
            videoView.removeOnStateChangeListener((VideoStateListener) previousListener);
        }
        VideoStateListener stateListener = new VideoStateListener(viewHolder);
        videoView.setTag(R.id.dk_player, stateListener);
        videoView.addOnStateChangeListener(stateListener);
        GameBean bean = (GameBean)adapter.getData().get(position);
        if (bean!=null && bean.getVideo_list()!=null && bean.getVideo_list().size()>0){
            // Only one item is tracked at a time: the previous one is stopped and its watch time
            // reported before the new URL starts.
            if (playingBean!=null&& playingBean.isPlaying()){
                stopPlaying(playingBean);
            }
            videoView.setUrl(bean.getVideo_list().get(0).getVideo_url());
            videoView.start();
            playingBean =bean;
            playingBean.setPlaying(true);
            // Start time in whole epoch seconds, matching the subtraction in stopPlaying.
            playingBean.setVideoStartTime(System.currentTimeMillis()/1000);
        }
    }

    /**
     * Seconds watched is now minus the start time: started at 1000, stopped at 1045 reports 45. A
     * result of zero or less sends nothing. State "1" reports through report with relationType
     * "1"; any other state goes through browseVideo with relationType "2".
     */
    private void stopPlaying(GameBean bean){
        if (bean == null) return;
        bean.setPlaying(false);
        long currentTime = System.currentTimeMillis()/1000;
        long seconds = currentTime - bean.getVideoStartTime();
        if (seconds > 0){
            if (TextUtils.equals("1", bean.getState())){
                Map<String,String> params = RequestParams.Companion.buildLoginParams(getContext());
                params.put("relationId",bean.getTarget_id());
                params.put("relationType","1");
                params.put("playPositionType","0");
                params.put("videoSecondWatched",String.valueOf(seconds));
                presenter.report(params);
            } else {
                Map<String,String> params = RequestParams.Companion.buildLoginParams(getContext());
                params.put("relationId",bean.getTarget_id());
                params.put("relationType","2");
                params.put("playPositionType","0");
                params.put("videoSecondWatched",String.valueOf(seconds));
                presenter.browseVideo(params);
            }
        }
    }


    /**
     * Static accessors let the anonymous list listeners read and stop the current item through
     * this fragment.
     */
    public static GameBean getPlayingBean(GamePostFragment gamePostFragment){
        return gamePostFragment.playingBean;
    }

    public static void releasePlayingBean(GamePostFragment gamePostFragment, GameBean bean){
        gamePostFragment.stopPlaying(bean);
    }
}
