/*
 * Binds each video in a vertically paged feed to a full-screen row and wires its like, follow,
 * comment, game-download, profile and "not interested" actions to the presenter and to new
 * screens. convert fills a MyViewHolder from a BraroRiaHomeBean and records that row's views in
 * maps keyed by the item's list index as a string. Later event handlers, called from outside with
 * a position, look up those maps to change counts and states without rebinding. A GVUserBHInfo per
 * video collects behaviour flags such as like, follow, share, download and watch time;
 * setUserBehaviour should run before rows bind so these records also land in the shared
 * GVUserBehaviour list.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.forum.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.find.ui.fragments.VideoNewFragment;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.braroria.bean.GVUserBHInfo;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.bean.GVVidStarViewBean;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.event.GVGzEvent;
import com.torvenix.braroria.event.RefreshCommentEvent;
import com.torvenix.braroria.event.RefreshShangEvent;
import com.torvenix.braroria.event.RefreshStarEvent;
import com.torvenix.braroria.event.RefreshVidStarEvent;
import com.torvenix.braroria.event.ReportEvent;
import com.torvenix.braroria.mvp.view.activity.GVCommentActivity;
import com.torvenix.braroria.weiget.VideoTouchView;
import com.torvenix.braroria.weiget.dialog.GVInterestDialog;
import com.torvenix.braroria.weiget.downbtn.GVProgressButton;
import com.torvenix.braroria.weiget.like.LikeButton;
import com.torvenix.braroria.weiget.like.OnLikeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import app.util.ToastUtils;
import app.util.StatisticsUtils;
import app.util.PreferenceHelper;
import app.download.task.DownloadRecord;
import app.download.callback.DownloadView;
import app.download.util.CommonUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.common.util.TipFlagStore;
import app.common.util.TimeUtils;
import app.common.util.DensityUtil2;
import app.callback5.AppInfoEvent;
import app.util2.PackageUtils;
import app.util2.DownloadTaskHelper;
import app.forum.mvp.VideoContract;
import forum.concerns.callback.FollowResultConsumer;
import forum.concerns.callback.FollowSuccessCallback;
import forum.concerns.callback.UnfollowSuccessCallback;
import app.callback4.ResultCallback;
import app.util.ImageLoader;
import app.braroria.feed.TitleThumbnailRenderer;
import app.braroria.feed.RequestParams;
import app.braroria.feed.AppUtils;
import app.braroria.feed.StatusBarUtils;
import com.torvenix.braroria.utils.IntentUtils;
import braroria.constant.BraroRiaConstants;

import com.jakewharton.rxbinding2.view.RxView;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 用法：视频页adapter
 */
public class VideoNewDetailsAdapter extends BaseQuickAdapter<BraroRiaHomeBean, VideoNewDetailsAdapter.MyViewHolder> implements LoadMoreModule {

    /**
     * Used for image loading, toasts, statistics and starting activities; the casts to Activity in
     * the game-icon and download handlers need it to be an Activity.
     */
    public Context context;
    /**
     * Supplies the player that single taps pause and resume, the activity that opens the comment
     * screen, and showToast for recordBrowsedUser.
     */
    public VideoNewFragment fragment;

    /**
     * 下载按钮数组
     */
    public ConcurrentHashMap<Long, DownloadView> downloadTasks = new ConcurrentHashMap<>();
    /**
     * 评论数控件数组
     */
    public ConcurrentHashMap<String, TextView> commentNumViews = new ConcurrentHashMap<>();

    /**
     * 打赏数控件数组
     */
    public ConcurrentHashMap<String, TextView> rewardNumViews = new ConcurrentHashMap<>();
    /**
     * 用户行为数组
     */
    public ConcurrentHashMap<String, GVUserBHInfo> behaviourInfos = new ConcurrentHashMap<>();
    /**
     * 关注用户id记录
     */
    public ConcurrentHashMap<String, String> followedUserIds = new ConcurrentHashMap<>();
    /**
     * 取消关注用户id记录
     */
    public ConcurrentHashMap<String, String> unfollowedUserIds = new ConcurrentHashMap<>();
    /**
     * 点赞次数控件数组
     */
    public ConcurrentHashMap<String, TextView> likeNumViews = new ConcurrentHashMap<>();
    /**
     * 点赞控件数组
     */
    public ConcurrentHashMap<String, LikeButton> likeButtons = new ConcurrentHashMap<>();
    /**
     * 关注控件数组
     */
    public ConcurrentHashMap<String, ImageView> followImages = new ConcurrentHashMap<>();
    /**
     * 点赞控件数组2
     */
    public List<GVVidStarViewBean> starViewBeans = new ArrayList<>();

    // 用户行为记录
    public GVUserBehaviour userBehaviour;
    /**
     * The same listener instance is set on every row's progress bar, so it receives changes from
     * whichever row moves.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener;
    /**
     * Written only by recordBrowsedUser and read through getUserId.
     */
    public String userId;

    /**
     * Carries every network action started here: like and unlike, follow and unfollow, play
     * reporting and dislike.
     */
    public VideoContract.VideoPresenter presenter;

    /**
     * Each row inflates the same layout; the given list becomes the adapter's data, which getData
     * returns and the event handlers below index into.
     */
    public VideoNewDetailsAdapter(Context context, List<BraroRiaHomeBean> data, VideoNewFragment fragment, VideoContract.VideoPresenter presenter,SeekBar.OnSeekBarChangeListener seekBarListener) {
        super(R.layout.gv_item_new_video_details, data);
        this.context = context;
        this.fragment = fragment;
        this.presenter = presenter;
        this.seekBarListener = seekBarListener;
    }

    // 供外部回调使用
    public static Context contextOf(VideoNewDetailsAdapter adapter) {
        return adapter.context;
    }

    public static VideoNewFragment fragmentOf(VideoNewDetailsAdapter adapter) {
        return adapter.fragment;
    }

    /**
     * Gives code outside this class a way to reach the private postFollowEvent, which posts a
     * GVGzEvent on the default EventBus.
     */
    public static void postFollowChange(VideoNewDetailsAdapter adapter, boolean isGz, String userId, int position) {
        adapter.postFollowEvent(isGz, userId, position);
    }

    /**
     * The row's position comes from getData().indexOf(item), so it is found by equals and, for
     * equal items, is the first matching index; that position keys the view maps, goes into
     * intents and reaches the dislike call. Binding also attaches new click, like and gesture
     * handlers each time, replacing those from the holder's previous item.
     */
    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void convert(final MyViewHolder helper, final BraroRiaHomeBean item) {
        // 获取position
        final int position = getData().indexOf(item);
        // Starts as a fresh record for this video id; if the shared list already has a record with
        // that id, the loop below replaces it with that existing record. When userBehaviour or its
        // list is null, the fresh record is kept only in behaviourInfos.
        GVUserBHInfo listedInfo = new GVUserBHInfo();
        listedInfo.setVideo_id(String.valueOf(item.getId()));
        // Adds a behaviour record for this video at most once; rebinding the same row finds the id
        // already present and reuses that list entry, which is also what gets stored in
        // behaviourInfos below.
        if (userBehaviour != null && userBehaviour.getList() != null) {
            boolean flag = true;
            for (int i = 0; i < userBehaviour.getList().size(); i++) {
                if (listedInfo.getVideo_id().equals(userBehaviour.getList().get(i).getVideo_id())) {
                    flag = false;
                    listedInfo = userBehaviour.getList().get(i);
                }
            }
            if (flag) {
                userBehaviour.getList().add(listedInfo);
            }
        }
        // Final so the click and like handlers can set flags on it later; the total seconds set
        // here from the item can be overwritten by updateTotalSecond.
        final GVUserBHInfo bhInfo = listedInfo;
        bhInfo.setWatch_all_second(String.valueOf(item.getDuration()));// 设置视频总时长
        // A record bound at an index replaces whatever record was stored there, so later
        // position-based updates reach the latest bound video.
        behaviourInfos.put(String.valueOf(position), bhInfo);

        // 视频封面图
        ImageLoader.INSTANCE.loadImage(context,
                item.getVideo_cover_img(), helper.coverImage);

        // 逐帧图
        Glide.with(context)
                .load(item.getVideo_cover_img())
                .apply(new RequestOptions().placeholder(R.color.__picker_pager_bg).error(R.color.__picker_pager_bg)).into(helper.getBgImage(helper));
        // 视频发布者头像
        Glide.with(context)
                .load(item.getVideo_head_url())
                .into(helper.getHeadIcon(helper));

        // 游戏icon
        ImageLoader.INSTANCE.loadPlaceholder(context,
                item.getApp_icon(), helper.getGameIcon(helper), R.drawable.default_icon);
        // 头像框
        if (item.getHead_frame() == null || TextUtils.isEmpty(item.getHead_frame().getUrl())) {
            // INVISIBLE rather than GONE keeps the frame's space, so the avatar layout does not
            // shift when an item has no frame URL.
            helper.getHeadFrame(helper).setVisibility(View.INVISIBLE);
        } else {
            helper.getHeadFrame(helper).setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadImageWithSize(context, item.getHead_frame().getUrl(), R.drawable.__picker_default_weixin, R.drawable.__picker_ic_broken_image_black_48dp, helper.getHeadFrame(helper));
        }
        // 视频时间条
        helper.progressSeekBar.setSecondaryProgress(0);
        // The holder may have shown another video, so both progress values are zeroed before the
        // shared listener is attached.
        helper.progressSeekBar.setProgress(0);
        // 监听时间条
        helper.progressSeekBar.setOnSeekBarChangeListener(this.seekBarListener);

        // 点赞数量
        helper.getStarNumText(helper).setText(AppUtils.formatCount(item.getLike_num()));
        // This and the other per-position view maps hold whichever views were last bound at that
        // index; a view bound again elsewhere is first dropped from its old index. The count
        // updates skip a missing view, while the other event-driven update methods write straight
        // into them without a null check, so an event for a position never bound throws.
        likeNumViews.values().remove(helper.getStarNumText(helper));
        likeNumViews.put(String.valueOf(position), helper.getStarNumText(helper));

        // 视频描述
        helper.getDescribeText(helper).setText(item.getTitle());

        // 游戏名
        helper.getGameNameText(helper).setText(item.getApp_name());

        // 评论数量
        helper.getCommentNumText(helper).setText(AppUtils.formatCount(item.getComment_num()));
        commentNumViews.values().remove(helper.getCommentNumText(helper));
        commentNumViews.put(String.valueOf(position), helper.getCommentNumText(helper));

        // 赏币数量
        helper.getShangNumText(helper).setText(AppUtils.formatCount(item.getBm_dou_num()));
        rewardNumViews.values().remove(helper.getShangNumText(helper));
        rewardNumViews.put(String.valueOf(position), helper.getShangNumText(helper));

        // Bundles this row's video id, position, star button and count view for
        // updateVidStarState, which matches by video id instead of position.
        GVVidStarViewBean starViewBean = new GVVidStarViewBean();
        starViewBean.setVideoId(String.valueOf(item.getId()));
        starViewBean.setPosition(position);
        starViewBean.setStarBtn(helper.getStarButton(helper));
        starViewBean.setStarNumTv(helper.getStarNumText(helper));
        // An earlier entry for this holder's button is dropped before appending, so the list holds
        // one entry per bound holder; updateVidStarState updates all entries for a video id.
        for (int i = starViewBeans.size() - 1; i >= 0; i--) {
            if (starViewBeans.get(i).getStarBtn() == helper.getStarButton(helper)) {
                starViewBeans.remove(i);
            }
        }
        starViewBeans.add(starViewBean);

        // 视频发布者用户名
        helper.getAuthorNameText(helper).setText("@" + item.getVideo_user_nick());
        // 视频发布者是否关注
        if (item.getIs_follow().equals(BraroRiaConstants.FLAG_ON) || followedUserIds.keySet().contains(item.getVideo_user_id())) {
            // Hidden when the item says followed or when the author was followed in this session,
            // so a follow made on one row also hides the button on other rows by the same author
            // once they bind.
            helper.authorFollowImage.setVisibility(View.GONE);
            helper.authorFollowImage.setImageResource(R.drawable.braroria_home_gz_ed);
        } else {
            helper.authorFollowImage.setVisibility(View.VISIBLE);
            helper.authorFollowImage.setImageResource(R.drawable.braroria_home_gz);
        }
        // Overwrites the follow view stored at this index; updateFollowState writes into it by
        // position.
        followImages.put(String.valueOf(position), helper.authorFollowImage);

        // 自己发布的视频没有关注
        if (item.getVideo_user_id().equals(String.valueOf(SystemUserCache.loadUserCache().userId))) {
            // Checked after the follow branch so the viewer's own videos never show a follow
            // button, whatever the follow flag says.
            helper.authorFollowImage.setVisibility(View.GONE);
        }
        // 点赞按钮
        likeButtons.put(String.valueOf(position), helper.getStarButton(helper));
        // 视频是否点赞
        if (item.getIs_praise().equals(BraroRiaConstants.FLAG_ON)) {// 点赞
            // The bound state and drawable come from the item's praise flag; the like listener
            // below updates both after a server reply.
            helper.getStarButton(helper).setLiked(true);
            helper.getStarButton(helper).setLikeDrawableRes(R.drawable.ic_heart);
        } else {
            helper.getStarButton(helper).setLiked(false);
            helper.getStarButton(helper).setUnlikeDrawableRes(R.drawable.ic_heart_off);
        }
        // 用户勋章
        if (item.getTitle_infos() != null && item.getTitle_infos().size() > 0) {
            String nickName = item.getVideo_user_nick();
            // Nicknames longer than 9 characters keep the first 8 and gain "...", e.g.
            // "abcdefghijkl" becomes "abcdefgh..."; a 9-character name stays whole.
            String name = item.getVideo_user_nick().length() > 9 ? (nickName.substring(0, 8) + "...") : nickName;
            helper.getAuthorTitleLayout(helper).setVisibility(View.VISIBLE);
            helper.getAuthorNameText(helper).setMaxEms(9);
            helper.getAuthorNameText(helper).setText("@" + name);
            new TitleThumbnailRenderer("", context, item.getTitle_infos(), helper.getAuthorTitleLayout(helper));
        } else {
            // Without titles the name is limited to one line and 250 dp width instead of 9 ems.
            helper.getAuthorNameText(helper).setMaxLines(1);
            helper.getAuthorNameText(helper).setMaxWidth(DensityUtil2.dpToPx(250f));
            helper.getAuthorNameText(helper).setText("@" + item.getVideo_user_nick());
            helper.getAuthorTitleLayout(helper).setVisibility(View.GONE);
        }

        // 赏币
        if (PreferenceHelper.INSTANCE.getBoolean2("reward_switch")) {
            // The reward icon and count show only while the "reward_switch" preference is true.
            helper.getShangImage(helper).setVisibility(View.VISIBLE);
            helper.getShangNumText(helper).setVisibility(View.VISIBLE);
        } else {
            helper.getShangImage(helper).setVisibility(View.GONE);
            helper.getShangNumText(helper).setVisibility(View.GONE);
        }
        // 视频直接下载游戏
        final long appId = CommonUtils.parseLongOrDefault(item.getApp_id(), -10);
        // 构造参数
        DownloadRecord downloadRecord = new DownloadRecord();
        // The record is filled field by field from the item and turned into an AppInfo by
        // DownloadTaskHelper; buildAppInfo and updateDownloadProgress fill it the same way, with
        // an unparsable app id becoming -10.
        downloadRecord.setSavePath(item.getDownload_url());
        downloadRecord.setUrl(item.getApp_name());
        downloadRecord.setMd5(item.getApp_icon());
        downloadRecord.setDownloadedBytes(appId);
        downloadRecord.setCategory(item.getPackage_name());
        downloadRecord.setVersionName(item.getVersion_code());
        downloadRecord.setDeveloper("0");
        final AppInfo info = DownloadTaskHelper.buildDefaultAppInfo(downloadRecord);
        final DownloadView downloadView;
        if (downloadTasks.contains(appId)) {
            downloadView = downloadTasks.get(appId);
        } else {
            downloadView = helper.getDownGameButton(helper);
            // put replaces any earlier button stored for the same app id, so
            // updateDownloadProgress reaches the button most recently stored for it.
            downloadTasks.put(appId, downloadView);
        }
        // 判断游戏是否安装
        if (PackageUtils.isPackageInstalled(context, item.getPackage_name())) {
            // An installed package sets app status 2 before the status is pushed to the button;
            // handleDownload checks the same value.
            info.setAppstatus(2);
        }
        // 更新下载进度
        downloadView.updateStatus(info);

        // 视频发布者详情
        RxView.clicks(helper.getHeadLayout(helper)).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Tapping one's own avatar does nothing; Integer.parseInt throws on a non-numeric
            // author id.
            if (SystemUserCache.loadUserCache().userId == Integer.parseInt(item.getVideo_user_id())) {
                return;
            }
            Intent intent = new Intent(context, ForumUserActivity.class);
            intent.putExtra("byUserId", item.getVideo_user_id());
            intent.putExtra("position", position);
            intent.putExtra("jump_source", 300);
            context.startActivity(intent);
            // The row's player is released after starting the profile screen; throttleFirst drops
            // further taps within 2 seconds.
            if (helper.player != null) {
                helper.player.release();
            }
        });

        // 游戏图标
        RxView.clicks(helper.getGameIcon(helper)).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
            // Besides tracking, the visit marks is_game_info on this video's behaviour record
            // before opening the details screen with its jump rule.
            StatisticsUtils.trackEvent(context, "短视频页面", "进游戏详情");
            StatisticsUtils.trackEvent(context, "短视频页面进游戏详情", item.getApp_name());
            bhInfo.setIs_game_info("1");
            IntentUtils.gotoGameDetailsActivity((Activity)context,item.getJump_rule(),item.getApp_id(),String.valueOf(position),String.valueOf(item.getId()));
        });
        // 视频发布者关注
        RxView.clicks(helper.authorFollowImage)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new FollowResultConsumer(this, item, bhInfo,helper,position));
        // 视频点赞
        helper.getStarButton(helper).setOnLikeListener(new OnLikeListener() {
            // Sends the like with flag "1"; the button, count and praise flag change only after
            // the presenter reports success.
            @Override
            public void liked(LikeButton likeButton) {
                // Each request starts from the auth parameters and adds the video id, flag and
                // device IMEI.
                Map<String, String> map = RequestParams.authParams(context);
                map.put("video_id", String.valueOf(item.getId()));
                map.put("flag", "1");
                map.put("imei", SystemUtil.Companion.getImei(context));
                presenter.likeVideo(map, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        StatisticsUtils.trackEvent(context, "短视频页面", "点赞成功");
                        bhInfo.setIs_like("1");
                        // The count is adjusted locally, not refetched, e.g. 41 becomes 42 and is
                        // shown through formatCount.
                        item.setLike_num(item.getLike_num() + 1);
                        helper.getStarNumText(helper).setText(AppUtils.formatCount(item.getLike_num()));
                        helper.getStarButton(helper).setLiked(true);
                        helper.getStarButton(helper).setLikeDrawableRes(R.drawable.ic_heart);
                        item.setIs_praise("1");
                    }

                    @Override
                    public void onFailure(String msg) {
                        StatisticsUtils.trackEvent(context, "短视频页面", "点赞失败");
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(context, "网络连接异常");
                        } else {
                            ToastUtils.showToast(context, msg);
                        }
                        // On failure the button goes back to unliked, and the toast falls back to
                        // a fixed network message when the reply text is empty.
                        helper.getStarButton(helper).setLiked(false);
                        helper.getStarButton(helper).setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    }
                });
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Unlike sends flag "2" and on success lowers the local count by one and clears
                // the praise flag.
                Map<String, String> map = RequestParams.authParams(context);
                map.put("video_id", String.valueOf(item.getId()));
                map.put("flag", "2");
                map.put("imei", SystemUtil.Companion.getImei(context));
                presenter.likeVideo(map, new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        StatisticsUtils.trackEvent(context, "短视频页面", "取消点赞成功");
                        bhInfo.setIs_like("0");
                        item.setLike_num(item.getLike_num() - 1);
                        helper.getStarNumText(helper).setText(AppUtils.formatCount(item.getLike_num()));
                        helper.getStarButton(helper).setLiked(false);
                        helper.getStarButton(helper).setUnlikeDrawableRes(R.drawable.ic_heart_off);
                        item.setIs_praise("0");
                    }

                    @Override
                    public void onFailure(String msg) {
                        StatisticsUtils.trackEvent(context, "短视频页面", "取消点赞失败");
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(context, "网络连接异常");
                        } else {
                            ToastUtils.showToast(context, msg);
                        }
                        // A failed unlike puts the button back to liked so it matches the
                        // unchanged count.
                        helper.getStarButton(helper).setLiked(true);
                        helper.getStarButton(helper).setLikeDrawableRes(R.drawable.ic_heart);
                    }
                });
            }
        });
        // 视频评论
        RxView.clicks(helper.getCommentImage(helper))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    // The comment screen gets the video id and position as strings; the position
                    // lets a RefreshCommentEvent find this row's count view.
                    StatisticsUtils.trackEvent(context, "短视频页面", "评论");
                    Activity activity = fragment.getActivity();
                    Intent intent = new Intent(context, GVCommentActivity.class);
                    intent.putExtra("video_id", String.valueOf(item.getId()));
                    intent.putExtra("position", String.valueOf(position));
                    intent.putExtra("commentType", "videoHome");
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
                });
        // 视频下载游戏
        RxView.clicks(helper.getDownGameButton(helper))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    StatisticsUtils.trackEvent(context, "短视频页面", "下载");
                    StatisticsUtils.trackEvent(context, "短视频页面下载游戏", item.getApp_name());
                    // A fresh AppInfo is built at click time rather than reusing the one from
                    // binding, so its state reflects the current download state.
                    AppInfo appInfo = buildAppInfo(item);
                    // 判断游戏是否安装
                    if (PackageUtils.isPackageInstalled(context, item.getPackage_name())) {//true是存在
                        appInfo.setAppstatus(2);
                    }
                    // States 0 through 4 add no flags; state 7 marks a download; any other state
                    // reports a play and marks a download when the app id is present and is not
                    // the literal "-10".
                    switch (appInfo.getState()) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            break;
                        case 7:
                            bhInfo.setIs_down_game("1");
                            break;
                        default:
                            if (!TextUtils.isEmpty(item.getApp_id()) && !TextUtils.equals("-10", item.getApp_id())) {
                                presenter.reportPlay(SystemUserCache.loadUserCache().userId, item.getId(), item.getApp_id());
                                bhInfo.setIs_down_game("1");
                            }
                    }
                    // Every branch falls through to handleDownload, which does the permission
                    // check and the actual open or download.
                    handleDownload(appInfo, helper.getDownGameButton(helper), item);
                });

        // 双击点赞、单击暂停
        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // Only delegates to the default, so double-tap move and up events are handled as the
            // base listener does.
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                StatisticsUtils.trackEvent(context, "短视频页面", "暂停播放");
                // Pause and resume act on the fragment's player, not on this row's player field,
                // and nothing happens while the fragment has none.
                if(fragment.getPlayer() == null){
                    return false;
                }
                if (fragment.getPlayer().isPlaying()) {
                    fragment.getPlayer().pause();
                    // Pausing shows the play icon and hides the loading spinner; resuming hides
                    // the icon.
                    helper.statusImage.setImageResource(R.drawable.ic_gv_play);
                    helper.loadingProgress.setVisibility(View.GONE);
                    helper.statusImage.setVisibility(View.VISIBLE);
                } else {
                    fragment.getPlayer().resume();
                    helper.statusImage.setVisibility(View.GONE);
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 如果是未点赞
                if (BraroRiaConstants.FLAG_OFF.equals(item.getIs_praise())) {
                    // A double tap only likes: when the item is already praised it does nothing,
                    // so it never unlikes.
                    helper.getStarButton(helper).performClick();
                }
                return super.onDoubleTap(e);
            }
        });
        // All touches on the player go through the gesture detector, which is how single and
        // double taps reach the listener above.
        helper.player.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        // 长按视频不再推荐
        RxView.longClicks(helper.player)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // A long press opens the dialog; confirming it asks the presenter to dislike
                    // this video with "1" and the row position.
                    StatisticsUtils.trackEvent(context, "短视频页面", "不感兴趣");
                    GVInterestDialog dialog = new GVInterestDialog(context, () -> presenter.dislikeVideo(item.getId(), "1", position));
                    dialog.show();
                });


        // Integer.parseInt throws on a non-numeric width or height string; a height of 0 gives an
        // infinite float ratio in adjustCoverSize.
        int width = Integer.parseInt(item.getWidth());
        int height = Integer.parseInt(item.getHeight());
        adjustCoverSize(helper, width, height);
    }

    /**
     * Holds the id last saved by recordBrowsedUser, or null before it has run.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 记录观看时间
     *
     * @param position
     * @param time
     */
    public void updateWatchSecond(int position, long time) {
        // Positions never bound have no record and are ignored; time is stored as a decimal
        // string.
        GVUserBHInfo gvUserBHInfo = behaviourInfos.get(String.valueOf(position));
        if (gvUserBHInfo != null) {
            gvUserBHInfo.setWatch_second(String.valueOf(time));
        }
    }

    /**
     * 清除非兴趣标识
     *
     * @param position
     */
    public void clearInterest(int position) {
        // Resets is_interest to "0" for the record at that position, ignoring unbound positions.
        GVUserBHInfo gvUserBHInfo = behaviourInfos.get(String.valueOf(position));
        if (gvUserBHInfo != null) {
            gvUserBHInfo.setIs_interest("0");
        }
    }

    /**
     * 关注事件
     *
     * @param item
     * @param bhInfo
     * @param helper
     * @param position
     * @param aVoid
     * @throws Exception
     */
    public void toggleFollow(BraroRiaHomeBean item, GVUserBHInfo bhInfo, MyViewHolder helper, int position, Object aVoid) throws Exception {
        // Reads the follow flag from the item: OFF sends flag "1" with FollowSuccessCallback, ON
        // sends flag "2" with UnfollowSuccessCallback, and any other value sends nothing. The
        // behaviour flag changes before the server replies, and aVoid is not read.
        StatisticsUtils.trackEvent(context, "短视频页面", "关注");
        // 关注
        String isFollow = item.getIs_follow();
        Map<String, String> map = RequestParams.authParams(context);
        map.put("by_user_id", String.valueOf(item.getVideo_user_id()));
        if (BraroRiaConstants.FLAG_OFF.equals(isFollow)) {
            bhInfo.setIs_follow("1");
            map.put("flag", "1");
            presenter.followVideo(map, new FollowSuccessCallback(this, item, helper,position));
        } else if (BraroRiaConstants.FLAG_ON.equals(isFollow)) {
            bhInfo.setIs_follow("0");
            map.put("flag", "2");
            presenter.followVideo(map, new UnfollowSuccessCallback(this, item, helper,position));
        }
    }

    /**
     * 移除条目
     */
    public void removeItem(int position) {
        // The row is removed from the data and notifyDataSetChanged then rebinds the rows, which
        // re-keys the position maps at their new indices.
        getData().remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Mirrors the record built in convert so click-time and bind-time AppInfo objects come from
     * the same fields.
     */
    private AppInfo buildAppInfo(BraroRiaHomeBean item) {
        // 构造参数
        DownloadRecord downloadRecord = new DownloadRecord();
        downloadRecord.setSavePath(item.getDownload_url());
        downloadRecord.setUrl(item.getApp_name());
        downloadRecord.setMd5(item.getApp_icon());
        // Like the bind path, an empty or non-numeric app id falls back to -10.
        downloadRecord.setDownloadedBytes(CommonUtils.parseLongOrDefault(item.getApp_id(), -10));
        downloadRecord.setCategory(item.getPackage_name());
        downloadRecord.setVersionName(item.getVersion_code());
        downloadRecord.setDeveloper("0");
        return DownloadTaskHelper.buildDefaultAppInfo(downloadRecord);
    }

    /**
     * 视频下载游戏
     */
    private void handleDownload(AppInfo info, GVProgressButton progress, BraroRiaHomeBean item) {
        // Needs WRITE_EXTERNAL_STORAGE; without it only the app-settings dialog with request code
        // 125 appears.
        if (EasyPermissions.hasPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            if (info.getAppstatus() == 2) {
                boolean shown = TipFlagStore.isShown(info.getApppackagename());
                // Status 2 with the package no longer installed means the app was removed; the
                // first time, judged by TipFlagStore, a warning shows, status resets to 0, a
                // sticky AppInfoEvent is posted and nothing opens.
                if (!PackageUtils.isPackageInstalled(context, info.getApppackagename())) {//true是存在
                    if (!shown) {
                        ToastUtils.showWarning(context, "发现您已经卸载该应用，请重新安装");
                        info.setAppstatus(0);
                        EventBus.getDefault().postSticky(new AppInfoEvent(info));
                        return;
                    }
                }
            }
            // Reached when the permission is granted and no removal warning returned early; the
            // jump rule goes along to the details screen.
            DownloadTaskHelper.openDetailsAndDownload(context, info, progress, item.getJump_rule());
        } else {
            new AppSettingsDialog.Builder((Activity) context).setTitle(context.getString(R.string.permission_requirements)).setRationale(context.getString(R.string.permission_requirements_hint)).setPositiveButton(context.getString(R.string.setting)).setNegativeButton(context.getString(R.string.no)).setRequestCode(125).build().show();
        }
    }

    /**
     * 根据视频分辨率自动设置视频尺寸（xy轴比例）
     *
     * @param helper
     * @param width
     * @param height
     */
    private void adjustCoverSize(MyViewHolder helper, int width, int height) {
        // Fits the video inside the screen by aspect ratio. Example: 1080x1920 video gives 0.5625
        // and a 1080x2340 screen gives about 0.4615, so width becomes 1080 and height 1080 /
        // 0.5625 = 1920. A 720x1600 video (0.45) takes the other branch: height becomes screen
        // height plus status bar, e.g. 2420, and width 2420 * 0.45 = 1089.
        float videoRatio = ((float) width) * 1.0f / height;
        int screenWidth = AppUtils.getScreenWidth();
        int screenHeight = AppUtils.getScreenHeight() + StatusBarUtils.getStatusBarHeight(context);
        float screenRatio = ((float) AppUtils.getScreenWidth()) * 1.0f / AppUtils.getScreenHeight();
        ViewGroup.LayoutParams lp = helper.touchView.getLayoutParams();
        // The screen ratio leaves out the status bar while the height branch adds it, so the two
        // branches compare and fill slightly different heights.
        if (videoRatio >= screenRatio) {// 视频更宽，以宽度为基准
            lp.width = screenWidth;
            lp.height = (int) (((float) lp.width) / videoRatio);
        } else {// 视频更高，以高度为基准
            lp.height = screenHeight;
            lp.width = (int) (lp.height * videoRatio);
        }
        helper.touchView.setLayoutParams(lp);
    }

    /**
     * Looks up every child view once when the holder is made; convert reads them through the
     * static getters or the public fields directly.
     */
    public static class MyViewHolder extends BaseViewHolder {

        // 游戏视频触摸view
        public VideoTouchView touchView;

        // 背景图显示
        public ImageView coverImage;
        public ImageView bgImage;

        // 视频播放器
        public VideoView player;
        // 播放状态
        public ImageView statusImage;
        // 播放进度条
        public SeekBar progressSeekBar;
        // 播放进度条布局相关
        public TextView totalTimeText,currTimeText;
        // 加载悬浮框
        public ProgressBar loadingProgress;

        // 头像
        public RelativeLayout headLayout;
        public ImageView headFrame;
        public ImageView headIcon;
        // 游戏名称
        public TextView gameNameText;
        // 游戏图标
        public ImageView gameIcon;
        // 下载游戏
        public GVProgressButton downGameButton;
        // 点赞图标
        public LikeButton starButton;
        // 点赞文字
        public TextView starNumText;
        // 评论图标
        public ImageView commentImage;
        // 评论文字
        public TextView commentNumText;
        // 打赏图标
        public ImageView shangImage;
        // 打赏文字
        public TextView shangNumText;

        public TextView authorNameText;

        // 关注布局
        public ImageView authorFollowImage;

        // 视频描述
        public TextView describeText;
        // 头像下面的勋章区
        public LinearLayout authorTitleLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            touchView = itemView.findViewById(R.id.gv_TouchView);
            player = itemView.findViewById(R.id.gv_video_dk_player);
            coverImage = itemView.findViewById(R.id.gv_iv_cover);
            statusImage = itemView.findViewById(R.id.gv_video_status);
            headLayout = itemView.findViewById(R.id.gv_video_detail_head);
            headFrame = itemView.findViewById(R.id.gv_video_detail_headframe);
            headIcon = itemView.findViewById(R.id.gv_video_detail_headIcon);
            gameNameText = itemView.findViewById(R.id.gv_video_detail_game_name);
            gameIcon = itemView.findViewById(R.id.gv_video_detail_game_icon);
            downGameButton = itemView.findViewById(R.id.gv_video_detail_down_game);
            starButton = itemView.findViewById(R.id.gv_video_detail_star);
            starNumText = itemView.findViewById(R.id.gv_video_detail_starnum);
            commentImage = itemView.findViewById(R.id.gv_video_detail_comment);
            commentNumText = itemView.findViewById(R.id.gv_video_detail_commentnum);
            shangImage = itemView.findViewById(R.id.gv_video_detail_shang);
            shangNumText = itemView.findViewById(R.id.gv_video_detail_shangnum);
            authorNameText = itemView.findViewById(R.id.gv_video_detail_author_name);
            authorFollowImage =  itemView.findViewById(R.id.gv_video_detail_author_gz);
            describeText = itemView.findViewById(R.id.gv_video_detail_describe);
            authorTitleLayout = itemView.findViewById(R.id.gv_video_detail_author_title);
            progressSeekBar = itemView.findViewById(R.id.pb_play_progress);
            bgImage = itemView.findViewById(R.id.gv_video_bg);
            loadingProgress = itemView.findViewById(R.id.pb_video_loading);
            totalTimeText = itemView.findViewById(R.id.total_time);
            currTimeText = itemView.findViewById(R.id.curr_time);
            // Each row fills the list both ways, so one video takes a whole page.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        /**
         * The static getters return the holder's fields unchanged.
         */
        public static ImageView getBgImage(MyViewHolder helper) {
            return helper.bgImage;
        }

        public static ImageView getHeadIcon(MyViewHolder helper) {
            return helper.headIcon;
        }

        public static TextView getAuthorNameText(MyViewHolder helper) {
            return helper.authorNameText;
        }

        public static LinearLayout getAuthorTitleLayout(MyViewHolder helper) {
            return helper.authorTitleLayout;
        }

        public static ImageView getShangImage(MyViewHolder helper) {
            return helper.shangImage;
        }

        public static GVProgressButton getDownGameButton(MyViewHolder helper) {
            return helper.downGameButton;
        }

        public static RelativeLayout getHeadLayout(MyViewHolder helper) {
            return helper.headLayout;
        }

        public static ImageView getCommentImage(MyViewHolder helper) {
            return helper.commentImage;
        }

        public static ImageView getGameIcon(MyViewHolder helper) {
            return helper.gameIcon;
        }

        public static ImageView getHeadFrame(MyViewHolder helper) {
            return helper.headFrame;
        }

        public static TextView getStarNumText(MyViewHolder helper) {
            return helper.starNumText;
        }

        public static TextView getDescribeText(MyViewHolder helper) {
            return helper.describeText;
        }

        public static TextView getGameNameText(MyViewHolder helper) {
            return helper.gameNameText;
        }

        public static TextView getCommentNumText(MyViewHolder helper) {
            return helper.commentNumText;
        }

        public static TextView getShangNumText(MyViewHolder helper) {
            return helper.shangNumText;
        }

        public static LikeButton getStarButton(MyViewHolder helper) {
            return helper.starButton;
        }
    }

    /**
     * 更新下载进度（全和游戏后台下载管理保持状态一致）
     *
     * @param appId
     */
    public void updateDownloadProgress(long appId) {
        // Walks all items, not just bound rows, rebuilding an AppInfo for each whose parsed app id
        // equals appId and pushing its progress and status into the button stored for that id. An
        // empty list or no stored button changes nothing.
        if (getData() != null && getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                long id = CommonUtils.parseLongOrDefault(getData().get(i).getApp_id(), -10);
                if (appId == id) {
                    BraroRiaHomeBean item = getData().get(i);
                    DownloadRecord downloadRecord = new DownloadRecord();
                    downloadRecord.setSavePath(item.getDownload_url());
                    downloadRecord.setUrl(item.getApp_name());
                    downloadRecord.setMd5(item.getApp_icon());
                    downloadRecord.setDownloadedBytes(id);
                    downloadRecord.setCategory(item.getPackage_name());
                    downloadRecord.setVersionName(item.getVersion_code());
                    downloadRecord.setDeveloper("0");
                    AppInfo info = DownloadTaskHelper.buildDefaultAppInfo(downloadRecord);
                    // Several items can share an app id; they all feed the same stored button.
                    if (downloadTasks.containsKey(id)) {
                        DownloadView downButton = downloadTasks.get(id);
                        downButton.updateProgress(info.getProgress());
                        downButton.updateStatus(info);
                    }
                }
            }
        }
    }

    /**
     * 视频评论数量
     *
     * @param event
     */
    public void updateCommentNum(RefreshCommentEvent event) {
        // The behaviour lookup assumes the position was bound; a missing entry throws
        // NullPointerException. A count view no longer at this position is skipped.
        behaviourInfos.get(String.valueOf(event.getPosition())).setIs_comment("1");
        // The event position must be the row's bound index; the new count comes from the event,
        // not from the item.
        TextView commentNumView = commentNumViews.get(String.valueOf(event.getPosition()));
        if (commentNumView != null) {
            commentNumView.setText(AppUtils.formatCount(event.getCommentNum()));
        }
    }

    /**
     * 视频点赞状态
     *
     * @param event
     */
    public void updateStarState(RefreshStarEvent event) {
        // 取消点赞
        if (event.getStarNum() == -1) {
            // A star number of -1 means unlike: the button and drawable switch off and the item's
            // count drops by one, e.g. 10 to 9; any other value likes and adds one.
            likeButtons.get(String.valueOf(event.getPosition())).setLiked(false);
            likeButtons.get(String.valueOf(event.getPosition())).setUnlikeDrawableRes(R.drawable.ic_heart_off);
            // 点赞减1
            getData().get(event.getPosition()).setLike_num(getData().get(event.getPosition()).getLike_num() - 1);
            // The count view may be missing for this position, so it is written only when present,
            // while the data count changes either way.
            TextView likeNumView = likeNumViews.get(String.valueOf(event.getPosition()));
            if (likeNumView != null) {
                likeNumView.setText(AppUtils.formatCount(getData().get(event.getPosition()).getLike_num()));
            }
        } else {
            likeButtons.get(String.valueOf(event.getPosition())).setLiked(true);
            // The liked state is set with the like drawable resource set to the filled heart.
            likeButtons.get(String.valueOf(event.getPosition())).setLikeDrawableRes(R.drawable.ic_heart);
            // 点赞加1
            getData().get(event.getPosition()).setLike_num(getData().get(event.getPosition()).getLike_num() + 1);
            TextView likeNumView = likeNumViews.get(String.valueOf(event.getPosition()));
            if (likeNumView != null) {
                likeNumView.setText(AppUtils.formatCount(getData().get(event.getPosition()).getLike_num()));
            }
        }
    }

    /**
     * 按视频id更新点赞状态
     *
     * @param event
     */
    public void updateVidStarState(RefreshVidStarEvent event) {
        // 取消点赞
        if (event.getStarNum() == -1) {
            // Every stored entry for the video id is updated, so each bound row showing that video
            // changes, and each one adjusts the item at its own stored position.
            for (int i = 0; i < starViewBeans.size(); i++) {
                GVVidStarViewBean starViewBean = starViewBeans.get(i);
                if (starViewBean.getVideoId().equals(event.getVideoId())) {
                    starViewBean.getStarBtn().setLiked(false);
                    starViewBean.getStarBtn().setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    // 点赞减1
                    getData().get(starViewBean.getPosition()).setLike_num(getData().get(starViewBean.getPosition()).getLike_num() - 1);
                    // Each matching entry writes the count of the item at its own position into
                    // its own count view.
                    starViewBean.getStarNumTv().setText(AppUtils.formatCount(getData().get(starViewBean.getPosition()).getLike_num()));
                }
            }
        } else {
            for (int i = 0; i < starViewBeans.size(); i++) {
                GVVidStarViewBean starViewBean = starViewBeans.get(i);
                if (starViewBean.getVideoId().equals(event.getVideoId())) {
                    starViewBean.getStarBtn().setLiked(true);
                    starViewBean.getStarBtn().setLikeDrawableRes(R.drawable.ic_heart);
                    // 点赞加1
                    getData().get(starViewBean.getPosition()).setLike_num(getData().get(starViewBean.getPosition()).getLike_num() + 1);
                    starViewBean.getStarNumTv().setText(AppUtils.formatCount(getData().get(starViewBean.getPosition()).getLike_num()));
                }
            }
        }
    }

    /**
     * 视频打赏数量
     *
     * @param event
     */
    public void updateShangNum(RefreshShangEvent event) {
        // The event carries an amount added to the existing total, e.g. 10 plus 5 stores and shows
        // 15.
        int bmdNum = getData().get(event.getPosition()).getBm_dou_num() + event.getBmdNum();
        getData().get(event.getPosition()).setBm_dou_num(bmdNum);
        // 打赏数量
        TextView rewardNumView = rewardNumViews.get(String.valueOf(event.getPosition()));
        if (rewardNumView != null) {
            rewardNumView.setText(AppUtils.formatCount(bmdNum));
        }
        // 打赏标识
        GVUserBHInfo gvUserBHInfo = behaviourInfos.get(String.valueOf(event.getPosition()));
        // Marks the reward on the behaviour record stored for that position.
        gvUserBHInfo.setIs_give_money("1");
    }

    /**
     * 视频关注状态
     *
     * @param event
     */
    public void updateFollowState(GVGzEvent event, int position) {
        // A GVGzEvent position of -1 means the caller's position argument is used instead.
        // Following hides the button; unfollowing sets the item's flag OFF, rebinds that row and
        // shows the button again.
        if (event.isGz()) {// 关注
            if (event.getPosition() == -1) {
                followImages.get(String.valueOf(position)).setImageResource(R.drawable.braroria_home_gz_ed);
                followImages.get(String.valueOf(position)).setVisibility(View.GONE);
            } else {
                followImages.get(String.valueOf(event.getPosition())).setImageResource(R.drawable.braroria_home_gz_ed);
                followImages.get(String.valueOf(event.getPosition())).setVisibility(View.GONE);
            }
            // 移除取消关注id
            if (unfollowedUserIds.containsKey(event.getUserId())) {
                // The two id maps stay exclusive: following moves the author id into
                // followedUserIds and out of unfollowedUserIds, and unfollowing does the reverse;
                // convert reads followedUserIds.
                unfollowedUserIds.remove(event.getUserId());
            }
            // 记录关注id
            followedUserIds.put(event.getUserId(), "");
        } else {
            if (event.getPosition() == -1) {
                // The item flag is set before notifyItemChanged so the rebind shows the follow
                // button, and the view map entry is also set directly for the row already on
                // screen.
                getData().get(position).setIs_follow(BraroRiaConstants.FLAG_OFF);
                notifyItemChanged(position);
                followImages.get(String.valueOf(position)).setImageResource(R.drawable.braroria_home_gz);
                followImages.get(String.valueOf(position)).setVisibility(View.VISIBLE);
            } else {
                getData().get(event.getPosition()).setIs_follow(BraroRiaConstants.FLAG_OFF);
                notifyItemChanged(event.getPosition());
                followImages.get(String.valueOf(event.getPosition())).setImageResource(R.drawable.braroria_home_gz);
                followImages.get(String.valueOf(event.getPosition())).setVisibility(View.VISIBLE);
            }

            // 记录取消关注id
            unfollowedUserIds.put(event.getUserId(), "");
            // 移除关注id
            if (followedUserIds.containsKey(event.getUserId())) {
                // Removing the id means convert goes back to the item's own follow flag for this
                // author's rows.
                followedUserIds.remove(event.getUserId());
            }
        }
    }

    /**
     * 更新视频总时长
     *
     * @param totalSecond
     */
    public void updateTotalSecond(int position, long totalSecond) {
        // Stores the player's measured total, replacing the item duration set at bind time;
        // unbound positions are ignored.
        GVUserBHInfo gvUserBHInfo = behaviourInfos.get(String.valueOf(position));
        if (gvUserBHInfo != null) {
            gvUserBHInfo.setWatch_all_second(String.valueOf(totalSecond));
        }
    }

    /**
     * 举报标识
     *
     * @param event
     */
    public void markComplained(ReportEvent event) {
        // Marks a complaint on the record at the event position when one exists.
        GVUserBHInfo gvUserBHInfo = behaviourInfos.get(String.valueOf(event.getPosition()));
        if (gvUserBHInfo != null) {
            gvUserBHInfo.setIs_complaint("1");
        }
    }

    /**
     * 分享标识
     *
     * @param position
     */
    public void markShared(int position) {
        // Marks a share on the record at that position when one exists.
        GVUserBHInfo gvUserBHInfo = behaviourInfos.get(String.valueOf(position));
        if (gvUserBHInfo != null) {
            gvUserBHInfo.setIs_share("1");
        }
    }

    /**
     * Builds a GVGzEvent with the follow flag, author id and position and posts it non-sticky, so
     * only subscribers registered at that moment receive it.
     */
    private void postFollowEvent(boolean isGz, String userId, int position) {
        GVGzEvent event = new GVGzEvent();
        event.setGz(isGz);
        event.setUserId(userId);
        event.setPosition(position);
        EventBus.getDefault().post(event);
    }

    /**
     * Should be set before rows bind, since convert appends a new record to this list only when it
     * is present.
     */
    public void setUserBehaviour(GVUserBehaviour userBehaviour) {
        this.userBehaviour = userBehaviour;
    }

    /**
     * 记住关注浏览的用户id
     *
     * @param id
     */
    private void recordBrowsedUser(String id) {
        // An empty id stores nothing and shows nothing.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The saved list is kept for one day, judged by the stored "videoBrowseDate": on the same
        // day, the toast and id save happen only if the current user id is not yet in the list.
        if (TimeUtils.isSameDay(PreferenceHelper.INSTANCE.getLong("videoBrowseDate").longValue(), System.currentTimeMillis())) {
            boolean exist = false;
            String currentId = String.valueOf(SystemUserCache.loadUserCache().userId);
            List<String> ids = PreferenceHelper.INSTANCE.readStringList("VideoUserList", "ListSize", "userId");
            // The loop compares stored entries with the logged-in user's id, not with the id
            // argument.
            for (int i = 0; i < ids.size(); i++) {
                String localId = ids.get(i);
                if (TextUtils.equals(currentId, localId)) {
                    exist = true;
                    break;
                }
            }
            // When not found, the argument becomes userId, the fragment shows it, and the current
            // user id is appended to the stored list.
            if (!exist) {
                this.userId = id;
                fragment.showToast(id);
                String saveId = String.valueOf(SystemUserCache.loadUserCache().userId);
                List<String> ids2 = PreferenceHelper.INSTANCE.readStringList("VideoUserList", "ListSize", "userId");
                ids2.add(saveId);
                PreferenceHelper.INSTANCE.putStringList("VideoUserList", "ListSize", "userId", ids2);
            }
        } else {
            // On a new day the list is removed, the date is reset to now, and the list starts
            // again with the current user id, so the toast shows once more.
            PreferenceHelper.INSTANCE.remove("VideoUserList");
            this.userId = id;
            fragment.showToast(id);
            String saveId2 = String.valueOf(SystemUserCache.loadUserCache().userId);
            List<String> ids = PreferenceHelper.INSTANCE.readStringList("VideoUserList", "ListSize", "userId");
            PreferenceHelper.INSTANCE.putLong("videoBrowseDate", System.currentTimeMillis());
            ids.add(saveId2);
            PreferenceHelper.INSTANCE.putStringList("VideoUserList", "ListSize", "userId", ids);
        }
    }
}
