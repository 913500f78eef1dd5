/*
 * Runs a vertically paged short-video feed: a RecyclerView with a PagerSnapHelper shows one video
 * per page, and the page the snap helper settles on is played in a VideoView registered under the
 * "forum" tag. requestData asks the presenter for related videos using pageOffset and the video id
 * from the arguments. showHomeVideos either replaces the list (offset 0) or appends to it, then
 * after 200 ms starts playback through playWithNetworkCheck, which may first ask for mobile-data
 * consent. playSnap credits watch time for the page being left, records the new video, and sets
 * currentIndex, snapView and currentHolder; the progress loop, seek bar, pause and resume all read
 * those fields. EventBus events, registered in onCreate and dropped in onDestroy, pass follow,
 * like, comment, reward and report changes to the adapter.
 */
package com.torvenix.forum.find.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.ui.activity.base.BaseObserverForumFragment;
import com.torvenix.forum.find.concerns.ui.adapter.VideoNewDetailsAdapter;
import com.torvenix.braroria.mvp.view.activity.GVSearchActivity;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.InterestRefreshEvent;
import com.torvenix.braroria.event.RefreshCommentEvent;
import com.torvenix.braroria.event.RefreshShangEvent;
import com.torvenix.braroria.event.RefreshStarEvent;
import com.torvenix.braroria.event.RefreshVidStarEvent;
import com.torvenix.braroria.event.ReportEvent;
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.fragment.VideoMainFragment;
import com.torvenix.braroria.weiget.InterceptingFrameLayout;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.util.ToastUtils;
import app.util.ImageLoader;
import app.util.StatisticsUtils;
import app.common.util.BaseObserver;
import app.common.util.LoadSirHelper;
import app.common.util.StatusBarUtil;
import app.download.DownloadCache;
import app.forum.mvp.VideoContract;
import app.forum.mvp.VideoPresenterImpl;
import app.braroria.feed.PlayStateViewListener;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Description: 一篇短视频
 */

public class VideoNewFragment extends BaseObserverForumFragment implements VideoContract.VideoHomeView, OnItemChildClickListener {

    /**
     * Message code the PlaybackHandler loops on. It is sent when a video reaches STATE_PLAYING and
     * after a seek. It is removed on completion, at the start of a seek-bar drag, and in
     * onDestroy.
     */
    public static final int MSG_UPDATE_PROGRESS = 1002;
    public WifiCheckDialog wifiDialog;
    /**
     * Static, so the choice is shared by every instance in the process. Once the user accepts
     * mobile data in the dialog, later calls to playWithNetworkCheck skip the dialog until
     * leftClick sets it back to false.
     */
    public static boolean allowMobileData = false;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public VideoNewDetailsAdapter adapter;
    /**
     * The same list is handed to the adapter's constructor. playSnap and the right-swipe handler
     * index videoList, while other code indexes adapter.getData() with the same position, so both
     * are expected to hold the same items in the same order.
     */
    public List<BraroRiaHomeBean> videoList = new ArrayList<>();
    /**
     * Offset sent with each request: 0 on refresh, the current list size on load more.
     * showHomeVideos checks it for 0 to decide between replacing and appending.
     */
    public int pageOffset = 0;
    public VideoContract.VideoPresenter presenter;
    public String videoId;
    public LinearLayoutManager layoutManager;
    public LoadService loadService;
    public StringBuilder formatBuilder;
    public Formatter formatter;
    /**
     * Built together with the fragment, so it posts to the Looper of the thread that constructs
     * the fragment.
     */
    public final PlaybackHandler handler = new PlaybackHandler(this);
    public View snapView;
    public PagerSnapHelper snapHelper;
    /**
     * Index of the page last started by playSnap. It still holds the previous page while playSnap
     * computes which page to credit watch time to.
     */
    public int currentIndex;
    public VideoNewDetailsAdapter.MyViewHolder currentHolder;
    public InterceptingFrameLayout container;
    public GVUserBehaviour userBehaviour;
    public double seekRatio;
    /**
     * Id of the last video reported through recordDownload, so settling again on the same video
     * does not report it twice.
     */
    public int currentVideoId;
    /**
     * These four fields feed scheduleStallCheck. stallWarned makes the poor-network toast appear
     * at most once per fragment.
     */
    public long lastBufferPosition = 0;
    public int bufferPosition = 0;
    public int stallCount = 0;
    public boolean stallWarned = false;
    /**
     * True whenever requestData issues a load. It is cleared after a settled scroll and by the
     * pull-to-refresh listener. showHomeVideos passes !autoPlay as the snap flag, so results that
     * arrive while it is false skip the watch-time and download recording in playSnap.
     */
    public boolean autoPlay = true;
    public long lastPosition;
    public BraroRiaHomeBean sharedBean;

    /**
     * When the buffer position is non-zero and has not moved since the last recorded value, this
     * looks again 2500 ms later. If the position is still at most one past the old value, non-zero
     * and below 96, it counts one stall. Example: both values at 40 and then 41 after the delay
     * counts a stall (41 <= 41). The second counted stall shows the toast and sets stallWarned,
     * which stops every later check. It is called on each user move of the seek bar.
     */
    private void scheduleStallCheck() {
        if (stallWarned) {
            return;
        }
        if (bufferPosition == lastBufferPosition && bufferPosition != 0) {
            if (recyclerView != null) {
                // Posting on the RecyclerView runs the delayed check on the UI thread. If the list
                // view is gone, no check is scheduled.
                recyclerView.postDelayed(() -> {
                    if (bufferPosition <= lastBufferPosition + 1 && bufferPosition != 0 && bufferPosition < 96) {
                        // A detached fragment has no activity for the toast, so the stall is not
                        // counted.
                        if (getActivity() != null) {
                            stallCount++;
                            if (stallCount == 2 && !stallWarned) {
                                stallWarned = true;
                                ToastUtils.showToast(getActivity(), "您当前的网络环境不佳,视频播放会有卡顿,建议更换网络环境");
                            }
                        }
                    }
                }, 2500);
            }
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(activity, msg);
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns null until playSnap has bound a page holder.
     */
    public VideoView getPlayer() {
        if (currentHolder != null) {
            return currentHolder.getViewOrNull(R.id.gv_video_dk_player);
        }
        return null;
    }


    /**
     * Returns 0 for an empty list; otherwise returns the id of the adapter item at currentIndex.
     */
    public int getCurrentVideoId() {
        if (adapter != null && adapter.getData().size() != 0) {
            return adapter.getData().get(currentIndex).getId();
        }
        return 0;
    }

    /**
     * Each MSG_UPDATE_PROGRESS repaints the progress UI and re-posts the same message 100 ms
     * later. The loop therefore runs until removeMessages clears it, or until the weak reference
     * no longer yields the fragment, in which case no new message is posted.
     */
    public class PlaybackHandler extends Handler {
        public final WeakReference<VideoNewFragment> fragmentRef;

        public PlaybackHandler(VideoNewFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoNewFragment fragment = fragmentRef.get();
            if (fragment != null && msg.what == MSG_UPDATE_PROGRESS) {
                refreshProgressBar();
                handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100);
            }
        }
    }

    /**
     * Wall-clock second at which the current video last entered STATE_PLAYING. Crediting watch
     * time resets it to 0, so a value above 0 means a playing span that has not been credited yet.
     */
    public long playStartTime;

    /**
     * Leaves cover, status and loading-indicator handling to the base listener. It adds starting
     * the progress loop and stamping playStartTime on PLAYING, and stopping the loop on
     * completion.
     */
    public class PlayStateListener extends PlayStateViewListener {

        public PlayStateListener(ImageView coverImage, ImageView statusImage, ProgressBar loadingProgress) {
            super(coverImage, statusImage, loadingProgress);
        }

        @Override
        public void onPlayStateChanged(int playState) {
            super.onPlayStateChanged(playState);
            switch (playState) {
                case VideoView.STATE_PLAYING:
                    handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                    playStartTime = System.currentTimeMillis() / 1000;
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    handler.removeMessages(MSG_UPDATE_PROGRESS);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests the page after the rows already held: with 10 videos loaded, the next request uses
     * offset 10.
     */
    private void loadMore() {
        if (videoList != null) {
            pageOffset = videoList.size();
            requestData();
        }
    }

    /**
     * Registers the refresh layout with LoadSir. A tap on the error or timeout page shows the dark
     * loading overlay and reloads from offset 0. loadService must exist before showHomeVideos
     * runs, which is why onCreateView calls this before initData.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(refreshLayout, (Callback.OnReloadListener) v -> {
            LoadSirHelper.showLoadingCallback(loadService, 0.8f, Color.parseColor("#000000"));
            refresh();
        });
    }

    /**
     * On Wi-Fi it plays at once. On any other connection it plays only if allowMobileData is set;
     * otherwise it shows WifiCheckDialog, returning early if one is already showing. The right
     * button records a statistics event, sets allowMobileData and plays. The left button keeps it
     * false, so the next call asks again.
     */
    public void playWithNetworkCheck(boolean snap) {
        if (ImageLoader.isContextDestroyed(getActivity())) {
            return;
        }
        if (BmNetWorkUtils.Companion.isWifiConnected()) {
            playSnap(snap);
        } else {
            if (!allowMobileData) {
                if (wifiDialog != null && wifiDialog.isShowing()) {
                    return;
                }
                wifiDialog = new WifiCheckDialog(getContext(), new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        allowMobileData = false;
                    }

                    @Override
                    public void rightClick() {
                        StatisticsUtils.recordEvent(activity, "短视频页面", "播放视频");
                        allowMobileData = true;
                        playSnap(snap);
                    }
                });
                wifiDialog.show();
            } else {
                playSnap(snap);
            }
        }
    }

    /**
     * Finds the snapped page and returns if there is none. With snap false it first credits watch
     * time to the page being left and reports the newly shown video. It then binds the holder
     * fields, sets the follow icon, registers the player under the "forum" tag, sets the URL and
     * starts playback.
     */
    private void playSnap(boolean snap) {
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) {
            return;
        }

        final int snapPosition = layoutManager.getPosition(view);
        if (snapPosition < 0) {
            return;
        }

        // If the activity is gone, every player under the "forum" tag is released instead of
        // starting a new one.
        if (ImageLoader.isContextDestroyed(getActivity())) {
            VideoViewManager.instance().releaseByTag("forum");
            return;
        }

        if (!snap) {
            if (playStartTime > 0) {
                // With snap false this runs after a scroll has settled, so the video that was
                // playing is assumed to sit one page behind the new snap position in the scroll
                // direction, or at it when the snap position has not moved. Watch time is credited
                // to that page.
                int playingVid = currentIndex < snapPosition ? snapPosition - 1
                        : currentIndex > snapPosition ? snapPosition + 1 : snapPosition;
                // After items are removed, the computed page can fall past the end of the list;
                // playSnap then returns without starting any playback.
                if (playingVid >= adapter.getData().size()) {
                    return;
                }
                BraroRiaHomeBean playingVideo = adapter.getData().get(playingVid);
                // Counted in whole seconds. Example: playStartTime 1000 and now 1012 credits 12 s
                // to the adapter row and to the presenter. A span under one second gives 0, leaves
                // playStartTime set, and keeps accumulating.
                long time = System.currentTimeMillis() / 1000 - playStartTime;
                if (time > 0) {
                    playStartTime = 0;
                    adapter.updateWatchSecond(playingVid, time);
                    presenter.recordWatchTime(playingVideo.getId(), time);
                }
            }
            // If the snapped video is the one already reported, the method stops here without
            // rebinding or restarting the player.
            if (currentVideoId == videoList.get(snapPosition).getId()) {
                return;
            }
            presenter.recordDownload(videoList.get(snapPosition).getApp_id(), videoList.get(snapPosition).getId());
            currentVideoId = videoList.get(snapPosition).getId();

        }
        // Set only after the crediting step, because that step needs the old currentIndex. The
        // progress loop, the seek listener and resumePlayback all read these three fields.
        currentIndex = snapPosition;
        snapView = view;
        currentHolder = (VideoNewDetailsAdapter.MyViewHolder) recyclerView.getChildViewHolder(view);
        if (currentHolder == null) {
            return;
        }

        BraroRiaHomeBean videoItem = videoList.get(snapPosition);

        // The adapter keeps follow changes in two maps keyed by author id. An author in the
        // followed map has the follow button hidden. An author in the unfollowed map has it shown.
        // An author in neither keeps whatever the adapter bound.
        Set<?> followUserIds = adapter.followedUserIds.keySet();
        if (followUserIds.contains(videoItem.getVideo_user_id())) {
            currentHolder.authorFollowImage.setVisibility(View.GONE);
            currentHolder.authorFollowImage.setImageResource(R.drawable.braroria_home_gz_ed);
        } else {
            Set<?> unFollowUserIds = adapter.unfollowedUserIds.keySet();
            if (unFollowUserIds.contains(videoItem.getVideo_user_id())) {
                currentHolder.authorFollowImage.setVisibility(View.VISIBLE);
                currentHolder.authorFollowImage.setImageResource(R.drawable.braroria_home_gz);
            }
        }


        if (videoList != null && videoList.get(snapPosition) != null) {
            // Registering under the "forum" tag lets onDestroy and the destroyed-context branch
            // above release this player by tag.
            VideoViewManager.instance().add(currentHolder.player, "forum");
            currentHolder.player.setUrl(videoList.get(snapPosition).getVideo_url());
            // A fresh listener for each start, so PLAYING restarts the progress loop and the
            // timestamp for this page.
            currentHolder.player.setOnStateChangeListener(new PlayStateListener(currentHolder.coverImage,
                    currentHolder.statusImage, currentHolder.loadingProgress));
            currentHolder.player.start();
        }
    }

    /**
     * Load more is switched off while the first page is being reloaded; requestData also sets
     * autoPlay back to true.
     */
    private void refresh() {
        pageOffset = 0;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        requestData();
    }

    public void requestData() {
        autoPlay = true;
        presenter.loadRelatedVideos(pageOffset, videoId);
    }

    /**
     * Full width, with a height equal to the status bar height.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        return new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
    }

    /**
     * Both arguments are read back in onCreateView.
     */
    public static VideoNewFragment newInstance(String videoId, long lastPositionId) {
        VideoNewFragment fragment = new VideoNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("video_id", videoId);
        bundle.putLong("last_position", lastPositionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Pauses the bound player, then credits any uncredited playing time to the page the snap
     * helper currently shows. Each missing piece returns early. Unlike playSnap, it reports only
     * to the presenter and does not update the adapter's watch counter. It is called from onPause.
     */
    public void pausePlayback() {
        // 暂停当前页面播放
        if (currentHolder != null && currentHolder.player != null) {
            currentHolder.player.pause();
        }

        // 获取当前snapView
        if (snapHelper == null) {
            return;
        }
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) {
            return;
        }

        if (layoutManager == null) {
            return;
        }

        if (adapter == null) {
            return;
        }

        if (presenter == null) {
            return;
        }

        int snapPosition = layoutManager.getPosition(view);
        // Guards against a snap position outside the adapter data, such as a page left over after
        // the list was cleared.
        if (snapPosition < 0 || snapPosition >= adapter.getData().size()) {
            return;
        }

        if (playStartTime > 0) {
            BraroRiaHomeBean playingVideo = adapter.getData().get(snapPosition);
            long time = System.currentTimeMillis() / 1000 - playStartTime;
            if (time > 0) {
                playStartTime = 0;
                if (playingVideo != null) {
                    presenter.recordWatchTime(playingVideo.getId(), time);
                }
            }
        }
    }

    /**
     * Uses the snapView stored by the last playSnap, so on the first onResume, before any page has
     * played, it does nothing. A player still idle is started; any other state is resumed.
     */
    public void resumePlayback() {

        if (recyclerView == null || snapView == null) {
            return;
        }

        VideoNewDetailsAdapter.MyViewHolder holder =
                (VideoNewDetailsAdapter.MyViewHolder) recyclerView.getChildViewHolder(snapView);

        if (holder == null) {
            return;
        }

        if (holder.player != null) {
            if (holder.player.getCurrentPlayState() == VideoView.STATE_IDLE) {
                holder.player.start();
            } else {
                holder.player.resume();
            }

        }

    }


    /**
     * Called every 100 ms by the handler loop. Primary progress is scaled to the bar's max: with
     * max 1000, 30 000 ms of 120 000 ms gives 250. A duration of 0 skips this step and avoids a
     * division by zero. Secondary progress is the buffered percent × 10, which matches the primary
     * scale when max is 1000; at 95 % or more it is set to full.
     */
    public void refreshProgressBar() {
        if (currentHolder != null) {
            if (currentHolder.player != null) {

                int position = (int) currentHolder.player.getCurrentPosition();
                int duration = (int) currentHolder.player.getDuration();
                if (currentHolder.progressSeekBar != null) {
                    if (duration > 0) {
                        int progress = (int) (position * 1.0f / duration * currentHolder.progressSeekBar.getMax());
                        currentHolder.progressSeekBar.setProgress(progress);
                    }
                    int percent = currentHolder.player.getBufferedPercentage();
                    if (percent >= 95) {
                        currentHolder.progressSeekBar.setSecondaryProgress(currentHolder.progressSeekBar.getMax());
                    } else {
                        currentHolder.progressSeekBar.setSecondaryProgress(percent * 10);
                    }

                }

                if (currentHolder.totalTimeText != null) {
                    currentHolder.totalTimeText.setText(formatTime(duration));
                }
                if (currentHolder.currTimeText != null) {
                    currentHolder.currTimeText.setText(formatTime(position));
                }
            }
        }
    }

    /**
     * Converts milliseconds to text: 65 000 gives "01:05", and 3 725 000 (3725 s) gives "1:02:05".
     * The Formatter appends to the shared formatBuilder, so the builder is emptied first. Both are
     * created in initData, which must run before any call.
     */
    public String formatTime(int duration) {
        int totalSeconds = duration / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * A left-move gesture on the container opens search. A right-move opens the profile of the
     * snapped video's author, passing the page position and a jump_source of 300.
     */
    private void initViews(View view) {
        container = view.findViewById(R.id.fl_container_video_fragment);
        container.setOnLeftMoveListener(() -> startActivity(new Intent(getActivity(), GVSearchActivity.class)));
        container.setOnRightMoveListener(() -> {
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView == null) {
                return;
            }
            int snapPosition = layoutManager.getPosition(snapView);
            if (snapPosition < 0) {
                return;
            }
            BraroRiaHomeBean item = videoList.get(snapPosition);
            Intent intent = new Intent(getActivity(), ForumUserActivity.class);
            intent.putExtra("byUserId", item.getVideo_user_id());
            intent.putExtra("position", snapPosition);
            intent.putExtra("jump_source", 300);
            startActivity(intent);
        });
    }

    /**
     * The presenter must already exist, because the adapter receives it and refresh calls it. The
     * adapter also gets this fragment as its view callback and a seek listener that drives the
     * bound player.
     */
    private void initData() {
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VideoNewDetailsAdapter(getActivity(), videoList, this, presenter, new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ignores changes made by setProgress in refreshProgressBar; only drags update the
                // time label and trigger the stall check.
                if (!fromUser) {
                    return;
                }

                if (currentHolder != null &&
                        currentHolder.player != null) {
                    long duration = currentHolder.player.getDuration();
                    long newPosition = 0;
                    if (currentHolder.progressSeekBar != null) {
                        // Maps the thumb to milliseconds: with duration 200 000, progress 250 and
                        // max 1000, the new position is 50 000.
                        newPosition = (duration * progress) / currentHolder.progressSeekBar.getMax();
                    }
                    if (currentHolder.currTimeText != null) {
                        currentHolder.currTimeText.setText(
                                formatTime((int) newPosition)
                        );
                    }
                }
                scheduleStallCheck();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the progress loop during a drag so refreshProgressBar does not pull the
                // thumb back.
                handler.removeMessages(MSG_UPDATE_PROGRESS);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (currentHolder != null &&
                        currentHolder.player != null) {
                    long duration = currentHolder.player.getDuration();
                    long newPosition = 0;
                    if (currentHolder.progressSeekBar != null) {
                        newPosition = (duration * seekBar.getProgress()) / currentHolder.progressSeekBar.getMax();
                    }
                    // Seeks once, on release, and then restarts the progress loop.
                    currentHolder.player.seekTo(newPosition);
                    handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                }

            }
        });

        // Without this registration, taps on the reward button would not reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.gv_video_detail_shang);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // If the list settled on the page already playing, nothing changes.
                        // Otherwise autoPlay is cleared and playWithNetworkCheck(false) credits
                        // the old page and plays the new one.
                        if (snapHelper.findSnapView(layoutManager) == snapView) {
                            return;
                        } else {
                            autoPlay = false;
                            playWithNetworkCheck(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Starts the first load; onCreateView then shows the loading overlay until the response
        // arrives.
        refresh();
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3006 && resultCode == Activity.RESULT_OK) {
            StatisticsUtils.recordEvent(getContext(), "短视频页面", "打赏");
            Intent shangIntent = new Intent(getContext(), GVShangActivity.class);
            if (data != null) {
                shangIntent.putExtra("video_id", data.getStringExtra("video_id"));
                shangIntent.putExtra("head_fragme_url", data.getStringExtra("head_fragme_url"));
                shangIntent.putExtra("user_nick", data.getStringExtra("user_nick"));
                shangIntent.putExtra("head_url", data.getStringExtra("head_url"));
                shangIntent.putExtra("video_user_id", data.getStringExtra("video_user_id"));
                shangIntent.putExtra("position", data.getStringExtra("position"));
                shangIntent.putExtra("shangType", data.getStringExtra("shangType"));
            }
            startActivity(shangIntent);
            if (activity != null) {
                activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
            }

        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // life, including while its view is off screen.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The base call must come first, because rootView, used below, comes from the base class.
        super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            videoId = getArguments().getString("video_id");
            lastPosition = getArguments().getLong("last_position");
        }

        recyclerView = rootView.findViewById(R.id.vf_recycler);
        refreshLayout = rootView.findViewById(R.id.gv_refreshLayout);

        // With no footer height and no auto load more, the next page loads only through the
        // pull-up gesture that calls loadMore.
        refreshLayout.setFooterHeight(0f);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> loadMore());

        // refresh sets autoPlay to true, and this line then clears it, so the refreshed list
        // starts with snap true and skips the watch-time and download recording.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            refresh();
            autoPlay = false;
        });
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // While the header is being dragged, the parent's content layout is hidden. It is
                // shown again once the state is neither dragging, header nor finishing. Both steps
                // apply only when the parent is a VideoMainFragment.
                if (newState.isDragging && newState.isHeader) {
                    Fragment parent = getParentFragment();
                    if (parent instanceof VideoMainFragment) {
                        VideoMainFragment videoMainFragment = (VideoMainFragment) parent;
                        videoMainFragment.hideContentLayout();
                    }
                }
                if (!newState.isDragging && !newState.isHeader && !newState.isFinishing) {
                    Fragment parent = getParentFragment();
                    if (parent instanceof VideoMainFragment) {
                        VideoMainFragment videoMainFragment = (VideoMainFragment) parent;
                        videoMainFragment.showContentLayout();
                    }
                }

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onFooterReleased(RefreshFooter refreshFooter, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter refreshFooter, boolean success) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader refreshHeader, int offset, int offsetMax) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader refreshHeader, boolean success) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterMoving(RefreshFooter refreshFooter, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader refreshHeader, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter refreshFooter, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });


        // Created before initData, which passes it to the adapter and triggers the first request
        // through refresh.
        presenter = new VideoPresenterImpl(getContext(), this);
        initViews(rootView);
        onLoadOnClick();
        initData();
        // The overlay stays until showHomeVideos calls showSuccess or switches to the error or
        // timeout page.
        LoadSirHelper.showLoadingCallback(loadService, 0.8f, Color.parseColor("#000000"));

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getWidth();
        display.getHeight();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the progress loop, releases every player under the "forum" tag, and unregisters
        // from EventBus.
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        VideoViewManager.instance().releaseByTag("forum");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        if (view.getId() == R.id.gv_video_detail_shang && !ImageLoader.isContextDestroyed(getActivity())) {
            BraroRiaHomeBean videoHomeBean = this.adapter.getData().get(position);
            Intent dialogIntent = new Intent(getActivity(), RealAuthenticationNewDialog.class);
            dialogIntent.putExtra("moduleCode", "reward_real_name_type");
            dialogIntent.putExtra("video_id", String.valueOf(videoHomeBean.getId()));
            dialogIntent.putExtra("head_fragme_url", String.valueOf(videoHomeBean.getHead_frame() != null ? videoHomeBean.getHead_frame().getUrl() : ""));
            dialogIntent.putExtra("user_nick", String.valueOf(videoHomeBean.getVideo_user_nick()));
            dialogIntent.putExtra("head_url", String.valueOf(videoHomeBean.getVideo_head_url()));
            dialogIntent.putExtra("video_user_id", String.valueOf(videoHomeBean.getVideo_user_id()));
            dialogIntent.putExtra("position", String.valueOf(position));
            dialogIntent.putExtra("shangType", "videoHome");
            startActivityForResult(dialogIntent, 3006);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayback();
    }


    @Override
    public void showHomeVideos(List<BraroRiaHomeBean> videoBeans) {
        if (!BmNetWorkUtils.isNetworkConnected()) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishRefresh();
        }
        refreshLayout.finishLoadMore();

        // Created once with an empty list and handed to the adapter on every successful load.
        if (userBehaviour == null) {
            userBehaviour = new GVUserBehaviour();
        }
        if (userBehaviour.getList() == null) {
            userBehaviour.setList(new ArrayList<>());
        }

        if (videoBeans == null && !BmNetWorkUtils.isNetworkConnected()) {
            if (adapter.getData().size() <= 0) {
                LoadSirHelper.showTimeoutCallback(loadService, "", R.drawable.gv_timeout_img, 0.8f, Color.parseColor("#000000"));
            } else {
                ToastUtils.showError(activity, getString(R.string.network_err));
            }
            return;
        }
        if (videoBeans == null) {
            //应该显示加载失败
            if (adapter.getData().size() <= 0) {
                LoadSirHelper.showErrorCallback(loadService, "", R.drawable.gv_load_failure, 0.8f, Color.parseColor("#000000"));
            }
            return;
        } else {
            if (pageOffset == 0) {
                adapter.setUserBehaviour(userBehaviour);
                adapter.getData().clear();
                adapter.addData(videoBeans);
            } else {
                adapter.setUserBehaviour(userBehaviour);
                adapter.addData(videoBeans);
            }
        }
        loadService.showSuccess();
        Flowable.timer(200, TimeUnit.MILLISECONDS).onBackpressureBuffer().
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Long>() {
            @Override
            public void onNext(@NonNull Long aLong) {
                playWithNetworkCheck(!autoPlay);
            }
        });
    }

    @Subscribe
    public void gzEvent(GVGzEvent event) {
        adapter.updateFollowState(event, currentIndex);
    }

    @Subscribe
    public void interestRefresh(InterestRefreshEvent event) {
        adapter.clearInterest(event.getPosition());
        adapter.removeItem(event.getPosition());
        if (adapter.getData().size() - event.getPosition() == 1) {
            pageOffset = adapter.getData().size();
            requestData();
        } else {
            playWithNetworkCheck(false);
        }
    }

    @Subscribe
    public void reportEvent(ReportEvent event) {
        adapter.markComplained(event);
    }


    @Subscribe
    public void rseEvent(RefreshShangEvent event) {
        adapter.updateShangNum(event);
    }

    @Subscribe
    public void rvsEvent(RefreshVidStarEvent event) {
        adapter.updateVidStarState(event);
    }

    @Subscribe
    public void rceEvent(RefreshCommentEvent event) {
        adapter.updateCommentNum(event);
    }

    @Subscribe
    public void rStarEvent(RefreshStarEvent event) {
        adapter.updateStarState(event);
    }


    @Subscribe
    public void shareEvent(BraroRiaHomeBean event) {
        sharedBean = event;
    }

    @Override
    public int updateProgress(Object obj) {
        AppInfo info = (AppInfo) obj;
        if (DownloadCache.containsApp(info.getAppid())) {
            adapter.updateDownloadProgress(info.getAppid());
        } else if (info.getState() == -1) {
            adapter.updateDownloadProgress(info.getAppid());
        }
        return super.updateProgress(obj);
    }


    @Override
    public int getLayoutId() {
        return R.layout.gv_video_fragment;
    }

}
