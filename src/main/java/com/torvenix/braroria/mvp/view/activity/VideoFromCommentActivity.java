/*
 * Shows one short video opened from a comment list, with playback, a progress bar, like, follow,
 * comment, reward, share and game-download controls. initData asks the presenter for the video
 * details. showVideoDetails stores the bean in videoDetails, sizes the player, checks Wi-Fi,
 * starts playback and calls bindDetails to fill the views. Several click handlers read
 * videoDetails, so they assume the details have already loaded. While the video plays, a weakly
 * referenced Handler polls the player every 100 ms to move the seek bar and time labels, and
 * EventBus events update follow state, counts and download progress.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.braroria.bean.GVVideoDetailsBean;
import com.torvenix.braroria.bean.TitleInfos;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.PlayerGzEvent;
import com.torvenix.braroria.event.VideoDetailShangEvent;
import com.torvenix.braroria.event.VideoFromCommentEvent;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.weiget.VideoTouchView;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.torvenix.braroria.weiget.downbtn.GVProgressButton;
import com.torvenix.braroria.weiget.like.LikeButton;
import com.torvenix.braroria.weiget.like.OnLikeListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import app.util.ChannelUtils;
import app.util.ImageLoader;
import app.util.ImageLoader2;
import app.util.StatisticsUtils;
import app.util.ToastUtils;
import app.download.util.CommonUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import app.download.task.DownloadRecord;
import app.model.ValueHolderE;
import app.model.ValueHolderF;
import app.download.DownloadCache;
import app.util2.DownloadTaskHelper;
import app.util2.PackageUtils;
import app.callback4.ResultCallback;
import braroria.constant.BraroRiaConstants;
import app.braroria.api2.VideoDetailsContract;
import braroria.presenter.VideoDetailPresenter;
import app.braroria.feed.PlayStateViewListener;
import app.braroria.feed.StatusBarUtils;
import com.torvenix.braroria.utils.SharePop;
import com.torvenix.braroria.utils.IntentUtils;
import app.braroria.feed.RequestParams;
import app.braroria.feed.AppUtils;
import app.braroria.feed.TitleThumbnailRenderer;
import com.alibaba.android.arouter.launcher.ARouter;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * desc   :短视频从评论列表进入页面
 */
@Route(path = "/braroRia/VideoFromCommentActivity")
public class VideoFromCommentActivity extends BaseBraroRiaActivity implements VideoDetailsContract.VideoDetailsView {
    //处理进度更新
    public static final int MSG_PROGRESS_UPDATE = 1001;
    /**
     * Root view. LoadSir registers on it to swap in loading, empty and timeout pages, and the
     * share popup uses it as its anchor.
     */
    public RelativeLayout rootLayout;
    /**
     * Created in initData by LoadSir. showVideoDetails and startPlayback call showSuccess on it,
     * and its reload listener shows LoadingCallback before requesting the details again.
     */
    public LoadService loadService;
    //是否允许在非wifi网络下流量播放
    public static boolean mobileDataAllowed = false;
    public VideoTouchView touchView;
    public VideoView videoView;
    public ImageView coverImage;
    public ImageView statusImage;
    public ProgressBar loadingProgressBar;
    public ImageView backgroundImage;
    public SeekBar progressSeekBar;
    public ImageView backButton;
    public ImageView commentBackButton;
    public ImageView shareButton;
    public TextView currentTimeView, totalTimeView;
    public ImageView headFrameImage, headIcon, gameIcon, followImage;
    public TextView gameNameView, authorNameView, describeView;
    public ImageView commentButton, rewardButton;
    public GVProgressButton downloadButton;
    public TextView likeCountView, commentCountView, rewardCountView;
    public LikeButton likeButton;
    public RelativeLayout headLayout;
    public ImageView sendCommentButton;
    public EditText commentEditText;
    /**
     * Set from the last_position intent extra in initData, defaulting to 0.
     */
    public long lastPosition;
    public long seekPosition = 0L;
    public LinearLayout authorTitleLayout;
    /**
     * Backing buffer for formatter. A Formatter appends to its buffer, so formatTime clears this
     * first or each result would contain every earlier one.
     */
    public StringBuilder formatBuilder;
    public Formatter formatter;
    /**
     * Null until showVideoDetails receives a non-null bean. Comment sending, the reward count
     * event and resumeVideo check for null first.
     */
    public GVVideoDetailsBean videoDetails;
    public VideoDetailsContract.VideoDetailsPresenter presenter;
    /**
     * Kept so that a later showVideoDetails call can see that a mobile-data prompt is already on
     * screen and not open a second one.
     */
    public WifiCheckDialog wifiCheckDialog;
    /**
     * Seconds since the epoch. onDestroy compares it with the current time in seconds and reports
     * watch time only when it is positive.
     */
    public long startTime;
    public double playRate;

    /**
     * Wires every tappable control to its action. RxView click streams use throttleFirst, so
     * further taps inside the window are dropped: 2 s for most controls, 1 s for follow and 500 ms
     * for the video surface. The like button uses its own listener instead.
     */
    @SuppressLint("CheckResult")
    private void bindClickListeners() {
        //发送评论
        RxView.clicks(sendCommentButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        StatisticsUtils.bindStatisticsData(VideoFromCommentActivity.this, "", "");
                        // The text is trimmed first, so input made only of spaces counts as empty
                        // and gets the empty-content toast.
                        String content = commentEditText.getText().toString().trim();
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.show(VideoFromCommentActivity.this, "评论内容不能为空");
                            return;
                        }
                        if (videoDetails == null) {
                            ToastUtils.show(VideoFromCommentActivity.this, "视频内容为空");
                            return;
                        }
                        // showResult dismisses this progress dialog and clears the input field.
                        showProgressDialog("");
                        Map<String, String> params = RequestParams.authParams(VideoFromCommentActivity.this);
                        params.put("video_id", String.valueOf(videoDetails.getId()));
                        params.put("content", content);
                        // The comment goes out through presenter.likeVideo with the auth params,
                        // video_id and content.
                        presenter.likeVideo(params);
                    }
                });
        //返回按钮
        RxView.clicks(backButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        finish();
                    }
                });
        //评论列表的返回按钮
        RxView.clicks(commentBackButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        finish();
                    }
                });
        //跳转游戏详情页面
        RxView.clicks(gameIcon)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        StatisticsUtils.bindStatisticsData(VideoFromCommentActivity.this, "", "");
                        StatisticsUtils.bindStatisticsData(VideoFromCommentActivity.this, "", videoDetails.getApp_name());
                        IntentUtils.gotoGameDetailsActivity(VideoFromCommentActivity.this, videoDetails.getJump_rule(), String.valueOf(videoDetails.getApp_id()));
                    }
                });
        //点击头像，跳转到用户详情页面
        RxView.clicks(headLayout)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Tapping the avatar on one's own video does nothing. For another user's
                        // video, the forum user page opens with byUserId and jump_source 300, and
                        // the player is released.
                        if (SystemUserCache.loadUserCache().userId == Integer.parseInt(videoDetails.getVideo_user_id())
                                ) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("byUserId", videoDetails.getVideo_user_id());
                        bundle.putInt("jump_source", 300);
                        ARouter.getInstance().build("/forum/ForumUserActivity").with(bundle).navigation();
                        if (videoView != null) {
                            videoView.release();
                        }
                    }
                });
        //点赞
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton button) {
                // A like sends flag "1" through presenter.requestDetails, together with the video
                // id and the device IMEI.
                Map<String, String> params = RequestParams.authParams(VideoFromCommentActivity.this);
                params.put("video_id", String.valueOf(videoDetails.getId()));
                params.put("flag", "1");
                params.put("imei", SystemUtil.Companion.getImei(context));
                presenter.requestDetails(params, new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        StatisticsUtils.bindStatisticsData(context, "", "");
                        // On success the count is changed locally by one instead of being fetched
                        // again, then the button is set to the liked drawable.
                        videoDetails.setLike_num(videoDetails.getLike_num() + 1);
                        likeCountView.setText(String.valueOf(videoDetails.getLike_num()));
                        likeButton.setLiked(true);
                        likeButton.setLikeDrawableRes(R.drawable.ic_heart);
                    }

                    @Override
                    public void onFailure(String msg) {
                        StatisticsUtils.bindStatisticsData(VideoFromCommentActivity.this, "", "");
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(VideoFromCommentActivity.this, "");
                        } else {
                            ToastUtils.showToast(VideoFromCommentActivity.this, msg);
                        }
                        // On failure the button goes back to unliked, undoing the toggle the user
                        // just made. The toast uses the server message when there is one.
                        likeButton.setLiked(false);
                        likeButton.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    }
                });
            }

            @Override
            public void unLiked(LikeButton button) {
                // Unlike is the same request with flag "2". Its success lowers the local count by
                // one.
                Map<String, String> params = RequestParams.authParams(VideoFromCommentActivity.this);
                params.put("video_id", String.valueOf(videoDetails.getId()));
                params.put("flag", "2");
                params.put("imei", SystemUtil.Companion.getImei(VideoFromCommentActivity.this));
                presenter.requestDetails(params, new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        StatisticsUtils.bindStatisticsData(VideoFromCommentActivity.this, "", "取消点赞成功");
                        videoDetails.setLike_num(videoDetails.getLike_num() - 1);
                        likeCountView.setText(String.valueOf(videoDetails.getLike_num()));
                        likeButton.setLiked(false);
                        likeButton.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    }

                    @Override
                    public void onFailure(String msg) {
                        StatisticsUtils.bindStatisticsData(VideoFromCommentActivity.this, "", "");
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(VideoFromCommentActivity.this, "");
                        } else {
                            ToastUtils.showToast(VideoFromCommentActivity.this, msg);
                        }
                        // On a failed unlike the button is put back to liked.
                        likeButton.setLiked(true);
                        likeButton.setLikeDrawableRes(R.drawable.ic_heart);
                    }
                });
            }
        });
        //跳转到评论列表Activity
        RxView.clicks(commentButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    StatisticsUtils.bindStatisticsData(VideoFromCommentActivity.this, "", "");
                    Intent intent = new Intent(VideoFromCommentActivity.this, GVCommentActivity.class);
                    intent.putExtra("video_id", String.valueOf(videoDetails.getId()));
                    // The comment list is told it was opened as "videoFrom", the same value
                    // showVideoDetails sends when pullUpComment is set.
                    intent.putExtra("commentType", "videoFrom");
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                });
        //跳转到打赏页面
        RxView.clicks(rewardButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Reward first opens the real-name check screen for a result with code 3005.
                    // onActivityResult then passes the extras it returns on to GVShangActivity.
                    Intent intent = new Intent(VideoFromCommentActivity.this, RealAuthenticationNewDialog.class);
                    intent.putExtra("moduleCode", "reward_real_name_type");
                    intent.putExtra("video_id", String.valueOf(videoDetails.getId()));
                    // A missing head frame becomes an empty string, so the extra is never the text
                    // "null" for that case.
                    intent.putExtra("head_fragme_url", String.valueOf(videoDetails.getHead_frame() != null ? videoDetails.getHead_frame().getUrl() : ""));
                    intent.putExtra("user_nick", String.valueOf(videoDetails.getVideo_user_nick()));
                    intent.putExtra("head_url", String.valueOf(videoDetails.getVideo_head_url()));
                    intent.putExtra("video_user_id", String.valueOf(videoDetails.getVideo_user_id()));
                    intent.putExtra("shangType", "videoDetail");
                    startActivityForResult(intent, 3005);
                });
        //一键下载游戏
        RxView.clicks(downloadButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    StatisticsUtils.bindStatisticsData(VideoFromCommentActivity.this, "", "");
                    //一键下载游戏
                    StatisticsUtils.bindStatisticsData(VideoFromCommentActivity.this, "短视频页面下载游戏", videoDetails.getApp_name());
                    // toAppInfo builds a download descriptor from the video's game fields.
                    AppInfo applicationInfobean = toAppInfo(videoDetails);
                    // An installed package forces appstatus 2. startDownload later checks status 2
                    // against the installed package again.
                    if (PackageUtils.isPackageInstalled(VideoFromCommentActivity.this, videoDetails.getPackage_name())) {
                        applicationInfobean.setAppstatus(2);
                    }
                    // States 0 to 4 skip the behaviour record. Any other state records it, unless
                    // the app id is empty or "-10", the same default toAppInfo uses when the id
                    // cannot be parsed.
                    switch (applicationInfobean.getState()) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            break;
                        default:
                            if (!TextUtils.isEmpty(videoDetails.getApp_id())
                                    && !TextUtils.equals("-10", videoDetails.getApp_id())) {
                                presenter.recordBehaviour(SystemUserCache.loadUserCache().userId
                                        , videoDetails.getId(), videoDetails.getApp_id());
                            }
                            break;
                    }
                    // Downloading starts in every state; the switch only decides whether to
                    // record.
                    startDownload(applicationInfobean, downloadButton);
                });
        //关注
        RxView.clicks(followImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        StatisticsUtils.bindStatisticsData(VideoFromCommentActivity.this, "", "");
                        // is_follow picks the request. typeNone sends flag "1" (follow) and
                        // FLAG_ON sends flag "2" (unfollow). Any other value sends nothing.
                        String isFollow = videoDetails.getIs_follow();
                        Map<String, String> params = RequestParams.authParams(VideoFromCommentActivity.this);
                        params.put("by_user_id", String.valueOf(videoDetails.getVideo_user_id()));
                        if (BraroRiaConstants.typeNone.equals(isFollow)) {//未关注
                            params.put("flag", "1");
                            presenter.requestRelated(params, new ResultCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    // After a follow the icon is hidden, the same look bindDetails
                                    // and the follow events give a followed author.
                                    videoDetails.setIs_follow(BraroRiaConstants.FLAG_ON);
                                    followImage.setVisibility(View.INVISIBLE);
                                    followImage.setImageResource(R.drawable.braroria_home_gz_ed);
                                }

                                // Failures leave is_follow and the icon unchanged, so the next tap
                                // sends the same request again.
                                @Override
                                public void onFailure(String msg) {

                                }
                            });
                        } else if (BraroRiaConstants.FLAG_ON.equals(isFollow)) {
                            params.put("flag", "2");
                            presenter.requestRelated(params, new ResultCallback() {
                                @Override
                                public void onSuccess(Object data) {
                                    videoDetails.setIs_follow(BraroRiaConstants.typeNone);
                                    followImage.setVisibility(View.VISIBLE);
                                    followImage.setImageResource(R.drawable.braroria_home_gz);
                                }

                                @Override
                                public void onFailure(String msg) {

                                }
                            });
                        }
                    }
                });
        //点击屏幕，开始播放、暂停
        RxView.clicks(videoView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        StatisticsUtils.bindStatisticsData(context, "", "");
                        if (videoView == null) {
                            return;
                        }
                        // A tap toggles playback. Pausing shows the status icon and hides the
                        // loading spinner. Resuming hides the status icon.
                        if (videoView.isPlaying()) {
                            videoView.pause();
                            statusImage.setVisibility(View.VISIBLE);
                            loadingProgressBar.setVisibility(View.GONE);
                        } else {
                            videoView.resume();
                            statusImage.setVisibility(View.GONE);
                        }
                    }
                });
        //点击分享
        RxView.clicks(shareButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        // Opens the share popup for this video id below the root layout. Its
                        // result listener does nothing.
                        SharePop request = new SharePop(context, videoDetails.getId(), 0, "1", true);
                        request.setOnClickResultlistener(new OnClickResultlistener<Integer>() {
                            @Override
                            public void onResult(Integer result) {
                            }
                        });
                        request.showAsDropDown(rootLayout);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_video_comment;
    }

    @Override
    public void showResult(GVDataObject result) {
        dismissProgressDialog();
        if (result == null) {
            ToastUtils.show(VideoFromCommentActivity.this, "");
            return;
        }
        ToastUtils.show(VideoFromCommentActivity.this, result.getMsg());
        // The input is cleared only for a non-null result. A null result keeps the typed text for
        // another try.
        commentEditText.setText("");
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The video id comes from the "id" extra. last_position is read as a long defaulting to 0.
        String videoId = intent.getExtras().getString("id");
        lastPosition = intent.getLongExtra("last_position", 0);
        presenter = new VideoDetailPresenter(VideoFromCommentActivity.this, this);
        Map<String, String> params = RequestParams.authParams(VideoFromCommentActivity.this);
        params.put("video_id", videoId);
        // The details request also carries the channel number and the version code as strings.
        params.put("channelNumber", ChannelUtils.INSTANCE.getChannelNumberOrDefault(VideoFromCommentActivity.this));
        params.put("versionNumber", String.valueOf(ChannelUtils.INSTANCE.getVersionCode(VideoFromCommentActivity.this)));
        presenter.requestVideoDetails(params);
        // Listeners are bound right after the request goes out. Several of them read videoDetails,
        // which stays null until the reply arrives.
        bindClickListeners();
        // The reload listener reuses the same params map, so a retry sends the identical request
        // and shows the loading page meanwhile.
        loadService = LoadSir.getDefault().register(rootLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                presenter.requestVideoDetails(params);
            }
        });
    }

    @Subscribe
    public void onEvent(ValueHolderF valueHolderObject) {
        updateProgress(valueHolderObject.value);
    }

    @Subscribe
    public void gzEvent(GVGzEvent event) {
        if (event.isGz()) {
            followImage.setVisibility(View.INVISIBLE);
            followImage.setImageResource(R.drawable.braroria_home_gz_ed);
        } else {
            followImage.setVisibility(View.VISIBLE);
            followImage.setImageResource(R.drawable.braroria_home_gz);
        }
    }

    @Subscribe
    public void playerGzEvent(PlayerGzEvent event) {
        if (event.isGz()) {
            followImage.setVisibility(View.INVISIBLE);
            followImage.setImageResource(R.drawable.braroria_home_gz_ed);
        } else {
            followImage.setVisibility(View.VISIBLE);
            followImage.setImageResource(R.drawable.braroria_home_gz);
        }
    }

    /**
     * 评论数变化时更新显示
     */
    @Subscribe
    public void rceEvent(VideoFromCommentEvent event) {
        // The new comment total is shown through formatCount, so 10000 or more is shown scaled
        // down.
        commentCountView.setText(formatCount(event.getCommentNum()));
    }

    /**
     * 打赏后更新八门豆数量
     */
    @Subscribe
    public void rceEvent(VideoDetailShangEvent event) {
        // Adds the rewarded amount to the stored count and shows the sum. For example, 120 stored
        // plus an event of 30 stores and shows 150.
        if (videoDetails == null) return;
        int bm_dou_num = videoDetails.getBm_dou_num();
        videoDetails.setBm_dou_num(bm_dou_num + event.getBmdNum());
        rewardCountView.setText(formatCount(bm_dou_num + event.getBmdNum()));
    }

    public void updateProgress(Object msg) {
        AppInfo appInfo = (AppInfo) msg;
        // Apps not held in DownloadCache are ignored.
        if (!DownloadCache.containsApp(appInfo.getAppid())) {
            return;
        }
        // Only progress for this video's game is applied. The app id is parsed with -10 as the
        // default, so an unparsable id matches only an AppInfo whose id is -10.
        if (appInfo.getAppid() == CommonUtils.parseLongOrDefault(videoDetails.getApp_id(), -10L)) {
            downloadButton.updateProgress(appInfo.getProgress());
            downloadButton.updateStatus(appInfo);
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_short_video_details_page);
    }

    /**
     * Copies the loaded bean into the views: counts, game name and icon, author, head frame, title
     * badges, follow state and like state.
     */
    private void bindDetails(GVVideoDetailsBean data) {
        likeCountView.setText(formatCount(data.getLike_num()));
        commentCountView.setText(formatCount(data.getComment_num()));
        rewardCountView.setText(formatCount(data.getBm_dou_num()));
        gameNameView.setText(data.getApp_name());
        // When the "at" extra is true the author name gets a leading "@".
        boolean blongingForum = getIntent().getExtras().getBoolean("at", false);
        if (blongingForum) {
            authorNameView.setText("@" + data.getVideo_user_nick());
        } else {
            authorNameView.setText(data.getVideo_user_nick());
        }
        describeView.setText(data.getTitle());
        ImageLoader.INSTANCE.loadUrlRoundWithPlaceholder(this, data.getApp_icon(), gameIcon, 10, R.drawable.default_icon);
        ImageLoader2.loadCircleImage(this, data.getVideo_head_url(), headIcon, -1);

        String headFrame = "";
        if (data.getHead_frame() != null) {
            headFrame = data.getHead_frame().getUrl();
        }
        // With no head-frame URL the frame view is hidden rather than loaded.
        if (TextUtils.isEmpty(headFrame)) {
            headFrameImage.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader2.loadImage(this, headFrame, headFrameImage, R.drawable.__picker_default_weixin);
        }
        List<TitleInfos> titleInfos = null;
        // Title badges are converted only when the list is non-empty. The renderer is then built
        // on authorTitleLayout with the converted list.
        if (data.getTitle_infos() != null && data.getTitle_infos().size() != 0) {
            titleInfos = new ArrayList<>();
            for (int i = 0; i < data.getTitle_infos().size(); i++) {
                GVVideoDetailsBean.TitleInfosBean infosBean = data.getTitle_infos().get(i);
                TitleInfos titleInfos1 = new TitleInfos(infosBean.getUrl(), infosBean.getHeight(), infosBean.getWeight());
                titleInfos.add(titleInfos1);
            }
            new TitleThumbnailRenderer(VideoFromCommentActivity.this, authorTitleLayout, titleInfos);
        }
        // The follow icon is hidden on one's own video. Otherwise FLAG_ON hides it as followed and
        // any other value shows the follow drawable.
        if (data.getVideo_user_id().equals(String.valueOf(SystemUserCache.loadUserCache().userId))) {
            followImage.setVisibility(View.INVISIBLE);
        } else {
            if (data.getIs_follow().equals(BraroRiaConstants.FLAG_ON)) {
                followImage.setVisibility(View.INVISIBLE);
                followImage.setImageResource(R.drawable.braroria_home_gz_ed);
            } else {
                followImage.setVisibility(View.VISIBLE);
                followImage.setImageResource(R.drawable.braroria_home_gz);
            }
        }
        // Like state comes from is_praise. Only FLAG_ON counts as liked.
        if (data.getIs_praise().equals(BraroRiaConstants.FLAG_ON)) {
            likeButton.setLiked(true);
            likeButton.setLikeDrawableRes(R.drawable.ic_heart);
        } else {
            likeButton.setLiked(false);
            likeButton.setUnlikeDrawableRes(R.drawable.ic_heart_off);
        }
    }

    /**
     * Drives the progress polling loop. It holds the activity through a WeakReference, so a queued
     * message does not keep a finished activity alive.
     */
    public static class MyHandler extends Handler {
        public final WeakReference<VideoFromCommentActivity> activityRef;

        public MyHandler(VideoFromCommentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoFromCommentActivity activity = activityRef.get();
            // When the activity has been collected the message is dropped and the loop stops,
            // because nothing reschedules it.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_PROGRESS_UPDATE:
                    activity.refreshProgress();
                    // Each tick refreshes the progress and queues the next one 100 ms later. The
                    // loop runs until MSG_PROGRESS_UPDATE is removed, which happens on completion,
                    // when a seek drag starts and in onDestroy.
                    activity.messageHandler.sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE, 100);
                    break;
            }
        }
    }

    /**
     * Maps the player position onto the seek bar and the time labels. The view null checks let it
     * run even when a view is missing from the layout.
     */
    public void refreshProgress() {
        if (videoView == null) {
            return;
        }
        int currentPosition = (int) videoView.getCurrentPosition();
        int duration = (int) videoView.getDuration();
        if (progressSeekBar != null) {
            // The duration check avoids dividing by zero before the media length is known. For
            // example, at 30000 ms of 120000 ms with a max of 1000 the progress is 250.
            if (duration > 0) {
                int progress = (int) (currentPosition * 1.0f / duration * progressSeekBar.getMax());
                progressSeekBar.setProgress(progress);
            }
            int percent = videoView.getBufferedPercentage();
            // Buffering of 95 percent or more fills the secondary bar to its max. Below that, the
            // percentage is multiplied by ten.
            if (percent >= 95) {
                progressSeekBar.setSecondaryProgress(progressSeekBar.getMax());
            } else {
                progressSeekBar.setSecondaryProgress(percent * 10);
            }
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(currentPosition));
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3725000 ms is 3725 s,
     * which gives 1 h, 2 min and 5 s. The hours form is chosen only when hours are above zero.
     */
    public String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("", hours, minutes, seconds)
                    .toString();
        } else {
            return formatter.format("", minutes, seconds).toString();
        }
    }

    /**
     * Playback state listener that also starts and stops the progress polling loop.
     */
    public class PlaybackStateListener extends PlayStateViewListener {
        public PlaybackStateListener(ImageView coverImage, ImageView statusImage, ProgressBar loadingProgressBar) {
            super(coverImage, statusImage, loadingProgressBar);
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // The parent class handles the state first. This override only adds the polling start
            // and stop.
            super.onPlayStateChanged(playState);
            switch (playState) {
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    // Completion stops the polling, so the bar stays where playback ended.
                    messageHandler.removeMessages(MSG_PROGRESS_UPDATE);
                    break;
                case VideoView.STATE_PLAYING:
                    // Entering the playing state starts polling. It also restarts it after a pause
                    // or a resume.
                    messageHandler.sendEmptyMessage(MSG_PROGRESS_UPDATE);
                    break;
            }
        }
    }


    /**
     * Created when the activity object is constructed, so the state listener and the seek bar can
     * use it as soon as initView adds them.
     */
    public final MyHandler messageHandler = new MyHandler(this);

    @Override
    public void onResume() {
        super.onResume();
        resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events are not delivered to a destroyed page.
        EventBus.getDefault().unregister(this);
        //播放退出
        if (startTime > 0) {
            long endTime = System.currentTimeMillis() / 1000;
            long watchTime = endTime - startTime;
            if (watchTime > 0) {
                presenter.updateWatchProgress(videoDetails.getId(), watchTime);
            }
        }
        if (videoView != null) {
            videoView.release();
        }
        // Pending ticks are removed after the release. A tick's refreshProgress would otherwise
        // reach the player again.
        messageHandler.removeMessages(MSG_PROGRESS_UPDATE);
    }

    public void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Needs both the player and loaded details. STATE_IDLE means start has not run yet, so start
     * is called. Any other state is resumed.
     */
    public void resumeVideo() {
        if (videoView != null && videoDetails != null) {
            if (videoView.getCurrentPlayState() == VideoView.STATE_IDLE) {
                videoView.start();
            } else {
                videoView.resume();
            }
        }
    }

    /**
     * Plays videoDetails' URL. It stops early if the player view is missing or the context is
     * already destroyed.
     */
    public void startPlayback() {
        if (videoView == null) {
            return;
        }
        // If the page is already destroyed, the player is released instead of started.
        if (ImageLoader.INSTANCE.isContextDestroyed(this)) {
            if (videoView != null) {
                videoView.release();
            }
            return;
        }
        // Without details or a URL the load page is simply cleared, and nothing plays.
        if (videoDetails == null || TextUtils.isEmpty(videoDetails.getVideo_url())) {
            loadService.showSuccess();
            return;
        }

        videoView.setUrl(videoDetails.getVideo_url());
        videoView.start();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        //设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar is made translucent, so content can draw under
            // it. adjustVideoSize allows for this in its height limit.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        rootLayout = findView(R.id.rl_gv_video_parent);
        touchView = findView(R.id.gv_videofmc_TouchView);

        videoView = findView(R.id.gv_videofmc_dk_player);
        coverImage = findView(R.id.gv_iv_videofmc_cover);
        backgroundImage = findView(R.id.gv_video_bg);
        statusImage = findView(R.id.gv_videofmc_status);

        headFrameImage = findView(R.id.gv_videofmc_detail_headframe);
        headIcon = findView(R.id.gv_videofmc_detail_headIcon);

        gameNameView = findView(R.id.gv_videofmc_detail_game_name);
        gameIcon = findView(R.id.gv_videofmc_detail_game_icon);
        downloadButton = findView(R.id.gv_videofmc_detail_down_game);

        likeButton = findView(R.id.gv_videofmc_detail_star);
        likeCountView = findView(R.id.gv_videofmc_detail_starnum);

        commentButton = findView(R.id.gv_videofmc_detail_comment);
        commentCountView = findView(R.id.gv_videofmc_detail_commentnum);

        rewardButton = findView(R.id.gv_videofmc_detail_shang);
        rewardCountView = findView(R.id.gv_videofmc_detail_shangnum);

        authorNameView = findView(R.id.gv_videofmc_detail_author_name);
        followImage = findView(R.id.gv_videofmc_detail_author_gz);
        describeView = findView(R.id.gv_videofmc_detail_describe);

        authorTitleLayout = findView(R.id.gv_videofmc_detail_author_title);

        headLayout = findView(R.id.layout_head);
        sendCommentButton = findView(R.id.img_gv_videofmc_comment);
        commentEditText = findView(R.id.ed_gv_videofmc_comment);
        backButton = findView(R.id.img_gv_videofmc_back);
        shareButton = findView(R.id.gv_video_share);
        commentBackButton = findView(R.id.iv_gv_video_comment_back);

        loadingProgressBar = findView(R.id.pb_video_loading);
        progressSeekBar = findView(R.id.pb_videofmc_play_progress);
        totalTimeView = findView(R.id.total_time);
        currentTimeView = findView(R.id.curr_time);

        videoView.addOnStateChangeListener(new PlaybackStateListener(coverImage, statusImage, loadingProgressBar));
        formatBuilder = new StringBuilder();
        // The Formatter writes into formatBuilder with the device's default locale.
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic updates from refreshProgress are ignored. Only a user drag previews
                // the target time.
                if (!fromUser) {
                    return;
                }
                long duration = videoView.getDuration();
                // The preview maps the bar position back to milliseconds without seeking. For
                // example, progress 500 of 1000 on a 120000 ms video shows 60000 ms.
                long newPosition = (duration * progress) / progressSeekBar.getMax();
                if (currentTimeView != null) {
                    currentTimeView.setText(formatTime((int) newPosition));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Polling stops during the drag, so refreshProgress cannot move the thumb under
                // the user's finger.
                messageHandler.removeMessages(MSG_PROGRESS_UPDATE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                long duration = videoView.getDuration();
                long newPosition = (duration * seekBar.getProgress()) / progressSeekBar.getMax();
                // The seek happens only when the drag ends, using the same mapping as the preview.
                // Then polling resumes.
                videoView.seekTo(newPosition);
                messageHandler.sendEmptyMessage(MSG_PROGRESS_UPDATE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to UMShareAPI, so share callbacks work no matter which request
        // code came back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Code 3005 comes from the reward button. On RESULT_OK the reward page opens, carrying the
        // extras the check screen returned. If data is null, it opens with no extras.
        if (requestCode == 3005 && resultCode == Activity.RESULT_OK) {
            StatisticsUtils.bindStatisticsData(VideoFromCommentActivity.this, "", "");
            Intent intent = new Intent(VideoFromCommentActivity.this, GVShangActivity.class);
            if (data != null) {
                intent.putExtra("video_id", data.getStringExtra("video_id"));
                intent.putExtra("head_fragme_url", data.getStringExtra("head_fragme_url"));
                intent.putExtra("user_nick", data.getStringExtra("user_nick"));
                intent.putExtra("head_url", data.getStringExtra("head_url"));
                intent.putExtra("video_user_id", data.getStringExtra("video_user_id"));
                intent.putExtra("shangType", data.getStringExtra("shangType"));
            }
            startActivity(intent);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showVideoDetails(GVVideoDetailsBean data) {
        // showSuccess runs first, so a loading page from a reload is always cleared before the
        // outcome is shown.
        loadService.showSuccess();
        if (data == null) {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(EmptyCallback.class);
                commentBackButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        videoDetails = data;
        // The width and height arrive as strings and are parsed to size the touch view to the
        // video's aspect ratio.
        adjustVideoSize(touchView,
                Integer.parseInt(data.getWidth()),
                Integer.parseInt(data.getHeight()));
        ImageLoader2.loadImage(this, data.getVideo_cover_img(), coverImage);
        ImageLoader2.loadImage(this, data.getVideo_cover_img(), backgroundImage);
        // Wi-Fi plays at once. On mobile data it plays only if the user has allowed it, otherwise
        // the prompt is shown.
        if (BmNetWorkUtils.Companion.isWifi()) {
            startPlayback();
        } else if (!mobileDataAllowed) {//是否允许在非wifi网络下流量播放
            Dialog dialog = wifiCheckDialog;
            // When the prompt is already showing, this returns before bindDetails and the
            // pullUpComment handling, so the views are not filled on this call.
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            if (!ImageLoader.INSTANCE.isContextDestroyed(this)) {
                wifiCheckDialog = new WifiCheckDialog(this, new WifiCheckDialog.Callback() {
                    @Override
                    public void leftClick() {
                        // Declining only keeps the flag false. Because the field is static,
                        // accepting once allows mobile playback on every later page in the same
                        // process.
                        mobileDataAllowed = false;
                    }

                    @Override
                    public void rightClick() {
                        mobileDataAllowed = true;
                        startPlayback();
                    }
                });
                wifiCheckDialog.show();
            }
        } else {
            startPlayback();
        }
        // Views are filled after playback is decided, so the counts and buttons reflect the bean
        // just received.
        bindDetails(data);
        // When the pullUpComment extra is set, the comment list opens on top right after loading.
        boolean pullUpComment = getIntent().getExtras().getBoolean("pullUpComment", false);
        if (pullUpComment) {
            Intent intent = new Intent(this, GVCommentActivity.class);
            intent.putExtra("video_id", String.valueOf(videoDetails.getId()));
            intent.putExtra("commentType", "videoFrom");
            startActivity(intent);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
    }

    /**
     * Counts below 10000 are shown as whole numbers, with any fraction cut off: 9999.7 shows as
     * 9999. Larger counts are divided by 10000 before formatting.
     */
    public String formatCount(float count) {
        if (count < 10000) {
            return String.valueOf((int) count);
        }
        return String.format("", (double) (count / 10000)) + "";
    }

    /**
     * Fits the view into the screen at the video's aspect ratio. A video at least as wide as the
     * screen ratio takes the full width; a narrower one takes the full height. For example,
     * 1080x1920 (0.5625) on a 1080x2340 screen (about 0.46) gets 1080 by 1920.
     */
    private void adjustVideoSize(VideoTouchView v, int width, int height) {
        float ar = (float) width / (float) height;
        int maxWidth = AppUtils.getScreenWidth();
        // The height limit adds the status bar to the screen height, while sar uses the screen
        // height alone.
        int maxHeight = AppUtils.getScreenHeight() + StatusBarUtils.getStatusBarHeight((Context) this);
        float sar = (float) AppUtils.getScreenWidth()
                / (float) AppUtils.getScreenHeight();

        int lpWidth, lpHeight;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (ar >= sar) {
            lpWidth = maxWidth;
            lpHeight = (int) (maxWidth / ar);
        } else {
            lpHeight = maxHeight;
            lpWidth = (int) (maxHeight * ar);
        }
        lp.width = lpWidth;
        lp.height = lpHeight;
        v.setLayoutParams(lp);
    }

    /**
     * Loads the game fields of the video into a DownloadRecord, with developer fixed to "0", and
     * lets DownloadTaskHelper build the AppInfo used by the download button.
     */
    private AppInfo toAppInfo(GVVideoDetailsBean item) {
        DownloadRecord downloadFileInfo = new DownloadRecord();
        downloadFileInfo.setSavePath(item.getDownload_url());
        downloadFileInfo.setUrl(item.getApp_name());
        downloadFileInfo.setMd5(item.getApp_icon());
        // An app id that cannot be parsed becomes -10.
        downloadFileInfo.setDownloadedBytes(CommonUtils.parseLongOrDefault(item.getApp_id(), -10L));
        downloadFileInfo.setCategory(item.getPackage_name());
        downloadFileInfo.setVersionName(item.getVersion_code());
        downloadFileInfo.setDeveloper("0");

        return DownloadTaskHelper.buildDefaultAppInfo(downloadFileInfo);
    }

    /**
     * Downloads or opens the game when storage write permission is granted. Without it, a dialog
     * with request code 125 asks the user to grant it in the settings.
     */
    public void startDownload(AppInfo applicationInfoBean, GVProgressButton gvProgressButton) {
        if (EasyPermissions.hasPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            // Status 2 with the package no longer installed means it was removed. The status goes
            // back to 0 and a sticky ValueHolderE is posted, so listeners see the reset and no
            // download starts on this tap.
            if (applicationInfoBean.getAppstatus() == 2 && !PackageUtils.isPackageInstalled(context, applicationInfoBean.getApppackagename())) {
                ToastUtils.show(context, "发现您已经卸载该应用，请重新安装");
                applicationInfoBean.setAppstatus(0);
                EventBus.getDefault().postSticky(new ValueHolderE(applicationInfoBean));
            } else {
                DownloadTaskHelper.openDetailsAndDownload(context, applicationInfoBean, gvProgressButton, videoDetails.getJump_rule());
            }
        } else {
            new AppSettingsDialog.Builder((Activity) context)
                    .setTitle(context.getString(R.string.permission_requirements))
                    .setRationale(context.getString(R.string.permission_requirements_hint))
                    .setPositiveButton(context.getString(R.string.setting))
                    .setNegativeButton(context.getString(R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show();
        }
    }


}
