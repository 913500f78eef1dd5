/*
 * Binds a full-screen feed of short-video items, each with an author, a like count, comment and
 * reward counts, and a game download button. For each row, convert loads the images, sets the
 * counts and the like and follow state, and hooks up throttled RxView clicks, a tap/double-tap
 * gesture detector and a long press. Views and behaviour records are stored in concurrent maps
 * keyed by the row position as a string. The event handlers further down use those keys to update
 * a visible row in place without rebinding it. Behaviour records are also appended to the shared
 * GVUserBehaviour list, so setUserBehaviour must be called before rows are bound for them to be
 * listed.
 */
package com.torvenix.braroria.mvp.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.braroria.BraroRiaApplication;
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
import com.torvenix.braroria.mvp.view.activity.GVShangActivity;
import com.torvenix.braroria.mvp.view.activity.PlayerHomeActivity;
import com.torvenix.braroria.mvp.view.fragment.VideoFragment;
import com.torvenix.braroria.weiget.PlayTextureView;
import com.torvenix.braroria.weiget.VideoTouchView;
import com.torvenix.braroria.weiget.downbtn.GVProgressButton;
import com.torvenix.braroria.weiget.like.LikeButton;
import com.torvenix.braroria.weiget.like.OnLikeListener;

import io.reactivex.functions.Consumer;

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
import app.model.ValueHolderE;
import app.common.util.TipFlagStore;
import app.common.util.TimeUtils;
import app.common.util.DensityUtil2;
import app.util2.PackageUtils;
import app.util2.DownloadTaskHelper;
import app.callback4.ResultCallback;
import app.braroria.api2.VideoFeedContract;
import braroria.constant.BraroRiaConstants;
import app.braroria.feed.AppUtils;
import app.util.ImageLoader;
import com.torvenix.braroria.utils.IntentUtils;
import app.core.gamevideo.utils.ScreenHelper;
import app.braroria.feed.RequestParams;
import app.braroria.feed.TitleThumbnailRenderer;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * CheckResult is suppressed because every RxView subscription made in convert discards the
 * Disposable it returns.
 */
@SuppressLint("CheckResult")
public class VideoDetailsAdapter extends BaseQuickAdapter<BraroRiaHomeBean, VideoDetailsAdapter.MyViewHolder> implements LoadMoreModule {

    /**
     * Keyed by the app id parsed from the item's app_id, with -10 when that is absent or not a
     * number, so every item without a usable id shares the key -10. updateDownloadProgress finds
     * the view to refresh by this key.
     */
    public ConcurrentHashMap<Long, DownloadView> appDownloadHandlers = new ConcurrentHashMap<>();
    /**
     * Position string to comment-count view; onRefreshComment reads it with the event's position,
     * so that row must have been bound.
     */
    public ConcurrentHashMap<String, TextView> commentNumViews = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, TextView> rewardNumViews = new ConcurrentHashMap<>();
    /**
     * Shared list of behaviour records; it stays null until setUserBehaviour. While it is null,
     * records are still created and kept in behaviourInfos, but they are not added to any list.
     */
    public GVUserBehaviour userBehaviour;
    /**
     * Position string to that row's behaviour record. The mark and update methods below do nothing
     * for a position that isn't here, but onRefreshComment and onRefreshShang dereference the
     * lookup directly.
     */
    public ConcurrentHashMap<String, GVUserBHInfo> behaviourInfos = new ConcurrentHashMap<>();
    /**
     * Used as a set of user ids (the values are always ""). convert hides the follow icon for
     * these users even when the item's own is_follow flag says otherwise. onGzEvent keeps this set
     * and unfollowedUserIds disjoint.
     */
    public ConcurrentHashMap<String , String> followedUserIds = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String , String> unfollowedUserIds = new ConcurrentHashMap<>();

    /**
     * Position-keyed views, overwritten whenever a holder is bound at that position. onRefreshStar
     * reads the like button and count view for one position from these maps.
     */
    public ConcurrentHashMap<String , TextView> likeNumViews = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String , LikeButton> likeButtons = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String , ImageView> followIcons = new ConcurrentHashMap<>();
    public VideoFragment fragment;
    /**
     * An entry is appended on every bind, so a video bound several times has several entries, each
     * holding the views of that bind; onRefreshVidStar updates every entry with a matching video
     * id.
     */
    public List<GVVidStarViewBean> starViewBeans = new ArrayList<>();
    public Context context;
    public VideoFeedContract.VideoFeedPresenter presenter;

    /**
     * Last non-empty strategy string passed to the fragment by recordVideoBrowse; it is returned
     * by getStrategyGive.
     */
    public String strategyGive;

    /**
     * context is cast to Activity for the permission dialog and the game-details jump, so it must
     * be an Activity. presenter sends the like and behaviour requests.
     */
    public VideoDetailsAdapter(Context context, List<BraroRiaHomeBean> data, VideoFragment fragment, VideoFeedContract.VideoFeedPresenter presenter) {
        super(R.layout.gv_item_video_details, data);
        this.context = context;
        this.fragment = fragment;
        this.presenter = presenter;
    }

    /** Removes a single item from the list and notifies the RecyclerView adapter. */
    public void removeItem(int position) {
        getData().remove(position);
        notifyItemRemoved(position);
        // The full refresh after the removal makes every row rebind, so the positions that convert
        // captured in its closures and used as map keys are recomputed. position must be within
        // the data list.
        notifyDataSetChanged();
    }

    /**
     * Builds the same DownloadRecord that convert and updateDownloadProgress build inline: app_id
     * is parsed as a long with -10 as the fallback, and developer is "0". A change to this mapping
     * should be made in all three places.
     */
    private AppInfo toAppInfo(BraroRiaHomeBean item) {
        DownloadRecord record = new DownloadRecord();
        record.setSavePath(item.getDownload_url());
        record.setUrl(item.getApp_name());
        record.setMd5(item.getApp_icon());
        record.setDownloadedBytes(CommonUtils.parseLongOrDefault(item.getApp_id(), -10L));
        record.setCategory(item.getPackage_name());
        record.setVersionName(item.getVersion_code());
        record.setDeveloper("0");
        return DownloadTaskHelper.buildDefaultAppInfo(record);
    }

    /**
     * Linear search of the shared list for a record with this video id, so that rebinding a video
     * reuses the record already queued. Calling equals on the argument means a listed record whose
     * id is null simply doesn't match.
     */
    private GVUserBHInfo findBehaviourInfo(String videoId) {
        if (userBehaviour != null && userBehaviour.getList() != null) {
            for (int i = 0; i < userBehaviour.getList().size(); i++) {
                GVUserBHInfo info = (GVUserBHInfo) userBehaviour.getList().get(i);
                if (videoId.equals(info.getVideo_id())) {
                    return info;
                }
            }
        }
        // Returned when the list is null or has no match; convert sets its video id and adds it to
        // the list.
        return new GVUserBHInfo();
    }

    /**
     * Compares the string form of each item's numeric id with the given id and returns the first
     * match, or null when no loaded item has it.
     */
    private BraroRiaHomeBean findItemByVideoId(String videoId) {
        for (BraroRiaHomeBean item : getData()) {
            if (String.valueOf(item.getId()).equals(videoId)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Needs external storage write permission. Without it, an app-settings dialog with request
     * code 125 is shown and nothing else happens. With it, the details/download flow opens unless
     * the re-install check below returns first.
     */
    private void handleDownloadClick(AppInfo appInfo, GVProgressButton progressButton, BraroRiaHomeBean item) {
        if (EasyPermissions.hasPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            // Status 2 is what this adapter sets when the package is found installed.
            if (appInfo.getAppstatus() == 2) {
                boolean isNoJump = TipFlagStore.isShown(appInfo.getApppackagename());
                // 已安装的应用被卸载时提示重新安装
                if (!PackageUtils.isPackageInstalled(context, appInfo.getApppackagename()) && !isNoJump) {
                    // The app's package is gone and no tip flag is stored for it, so the user is
                    // warned, the status goes back to 0, and the click stops here without opening
                    // the download flow.
                    ToastUtils.showWarning(context, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    // A sticky post stays on the bus, so subscribers that register later still
                    // receive the updated AppInfo.
                    EventBus.getDefault().postSticky(new ValueHolderE(appInfo));
                    return;
                }
            }
            DownloadTaskHelper.openDetailsAndDownload(context, appInfo, progressButton, item.getJump_rule());
        } else {
            // Shown from the context cast to Activity; the positive button leads to the settings
            // screen.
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

    /**
     * Fits the touch view to the video's aspect ratio. Example with a 1080x1920 screen: a
     * 1920x1080 video has ratio 1.78, which is at least 0.5625, so width 1080 and height 1080/1.78
     * = 607. A 540x1200 video has ratio 0.45, so the height is the fill height (1920 plus any
     * bottom inset, e.g. 2046) and the width is 2046*0.45 = 920. A height of 0 gives an infinite
     * float ratio, so the first branch runs and the height becomes 0.
     */
    private void adjustCoverSize(MyViewHolder helper, int videoWidth, int videoHeight) {
        float videoRatio = videoWidth * 1.0f / videoHeight;
        int screenWidth = AppUtils.getScreenWidth();
        // The fill height adds the bottom inset from ScreenHelper, while deviceRatio below uses
        // the screen height without it.
        int screenHeight = AppUtils.getScreenHeight() + ScreenHelper.getBottomInset(context);
        float deviceRatio = AppUtils.getScreenWidth() * 1.0f / AppUtils.getScreenHeight();

        ViewGroup.LayoutParams layoutParams = helper.touchView.getLayoutParams();
        if (videoRatio >= deviceRatio) {
            layoutParams.width = screenWidth;
            layoutParams.height = (int) (screenWidth / videoRatio);
        } else {
            layoutParams.height = screenHeight;
            layoutParams.width = (int) (screenHeight * videoRatio);
        }
        helper.touchView.setLayoutParams(layoutParams);
    }

    /**
     * Runs for each bind, including recycled holders, so every view is set in both branches and
     * the click handlers are subscribed again for the new item. The closures capture bean, helper,
     * position and userBehaviourInfo from this bind.
     */
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = 17)
    @Override
    public void convert(MyViewHolder helper, BraroRiaHomeBean bean) {
        // indexOf compares with equals and returns the first match. This position is the key for
        // every position map and is also sent in the intents, so the position carried back by
        // later events must match it.
        int position = getData().indexOf(bean);
        /*记录用户行为*/
        GVUserBHInfo userBehaviourInfo = findBehaviourInfo(String.valueOf(bean.getId()));
        userBehaviourInfo.setVideo_id(String.valueOf(bean.getId()));

        // Only page type 1 runs the daily strategy check.
        if (fragment.getPageType() == 1) {
            recordVideoBrowse(bean.getStrategy_give());
        }

        // A behaviour record joins the shared upload list only once per video id. Rebinding the
        // same video keeps the record already in the list. That record is reused here and stored
        // in behaviourInfos, so later flags go to the listed object.
        if (userBehaviour != null && userBehaviour.getList() != null) {
            boolean isAdd = true;
            for (int i = 0; i < userBehaviour.getList().size(); i++) {
                if (userBehaviourInfo.getVideo_id().equals(((GVUserBHInfo) userBehaviour.getList().get(i)).getVideo_id())) {
                    isAdd = false;
                }
            }
            if (isAdd) {
                userBehaviour.getList().add(userBehaviourInfo);
            }
        }
        // Starts as the item's duration; updateWatchAllSecond later overwrites it with a
        // millisecond value.
        userBehaviourInfo.setWatch_all_second(String.valueOf(bean.getDuration()));//视频总时长
        behaviourInfos.put(String.valueOf(position), userBehaviourInfo);

        // Width and height fall back to 576x1024 when they are absent or not numbers. The same
        // values size the texture view and, at the end of this method, the touch view.
        int videoWidth = CommonUtils.parseIntOrDefault(bean.getWidth(), 576);
        int videoHeight = CommonUtils.parseIntOrDefault(bean.getHeight(), 1024);
        helper.playTextureView.setVideoSize(videoWidth, videoHeight);

        Log.i(BraroRiaApplication.logTag, "getVideo_cover_img: " + bean.getVideo_cover_img());
        ImageLoader.INSTANCE.loadImage(context, bean.getVideo_cover_img(), helper.coverImage);
        // The cover URL is loaded twice: into the cover image through ImageLoader, and as a bitmap
        // into the background image through Glide.
        Glide.with(context).asBitmap().load(bean.getVideo_cover_img()).into(helper.backgroundImage);
        Glide.with(context).load(bean.getVideo_head_url()).into(helper.headIcon);
        ImageLoader.INSTANCE.loadPlaceholder(context, bean.getApp_icon(), helper.gameIcon, R.drawable.default_icon);
        // The frame is shown only when a frame object exists with a non-empty URL. Otherwise it is
        // made INVISIBLE, which keeps its layout space.
        if (bean.getHead_frame() != null && !TextUtils.isEmpty(bean.getHead_frame().getUrl())) {
            helper.headFrameImage.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadPlaceholder(context, bean.getHead_frame().getUrl(), helper.headFrameImage, R.drawable.__picker_default_weixin);
        } else {
            helper.headFrameImage.setVisibility(View.INVISIBLE);
        }
        // Both progress values are reset because a recycled holder would otherwise still show the
        // previous video's progress.
        helper.playProgress.setSecondaryProgress(0);
        helper.playProgress.setProgress(0);
        helper.starNumText.setText(AppUtils.formatCount(bean.getLike_num()));
        likeNumViews.put(String.valueOf(position), helper.starNumText);
        helper.describeText.setText(bean.getTitle());
        helper.gameNameText.setText(bean.getApp_name());
        helper.commentNumText.setText(AppUtils.formatCount(bean.getComment_num()));
        commentNumViews.put(String.valueOf(position), helper.commentNumText);
        helper.rewardNumText.setText(AppUtils.formatCount(bean.getBm_dou_num()));
        rewardNumViews.put(String.valueOf(position), helper.rewardNumText);

        // Records this bind's like button and count view under the video id, so onRefreshVidStar
        // can find them by id rather than by position.
        GVVidStarViewBean viewBean = new GVVidStarViewBean();
        viewBean.setVideoId(String.valueOf(bean.getId()));
        viewBean.setStarBtn(helper.starButton);
        viewBean.setStarNumTv(helper.starNumText);
        starViewBeans.add(viewBean);
        helper.authorNameText.setText("@" + bean.getVideo_user_nick());
        // is_follow is dereferenced, so it must be non-null. The icon is hidden when the item is
        // followed or the author is in followedUserIds, which covers follows made since the data
        // was loaded.
        if (bean.getIs_follow().equals(BraroRiaConstants.FLAG_ON) || followedUserIds.keySet().contains(bean.getVideo_user_id())) {
            helper.followIcon.setVisibility(View.GONE);
            helper.followIcon.setImageResource(R.drawable.braroria_home_gz_ed);
        } else {
            helper.followIcon.setVisibility(View.VISIBLE);
            helper.followIcon.setImageResource(R.drawable.braroria_home_gz);
        }
        followIcons.put(String.valueOf(position), helper.followIcon);
        // The user's own videos never show a follow icon; the cached numeric user id is compared
        // as a string.
        if (bean.getVideo_user_id().equals(String.valueOf(SystemUserCache.loadUserCache().userId))) {
            helper.followIcon.setVisibility(View.GONE);
        }
        likeButtons.put(String.valueOf(position), helper.starButton);

        // is_praise must be non-null. The liked or unliked drawable is set here because a recycled
        // button may still hold the other state.
        if (bean.getIs_praise().equals(BraroRiaConstants.FLAG_ON)) {
            helper.starButton.setLiked(true);
            helper.starButton.setLikeDrawableRes(R.drawable.ic_heart);
        } else {
            helper.starButton.setLiked(false);
            helper.starButton.setUnlikeDrawableRes(R.drawable.ic_heart_off);
        }

        // With title badges, a nickname longer than 9 characters keeps its first 8 and gets "..."
        // added, e.g. "abcdefghijkl" becomes "abcdefgh...", while exactly 9 characters are kept as
        // is. The renderer gets the badge list and the layout; the instance is not stored.
        if (bean.getTitle_infos() != null && bean.getTitle_infos().size() > 0) {
            String authorName = bean.getVideo_user_nick();
            if (authorName.length() > 9) {
                authorName = authorName.substring(0, 8) + "...";
            }
            helper.authorTitleLayout.setVisibility(View.VISIBLE);
            helper.authorNameText.setMaxEms(9);
            helper.authorNameText.setText("@" + authorName);
            new TitleThumbnailRenderer("", context, bean.getTitle_infos(), helper.authorTitleLayout);
        } else {
            // Without badges the name is limited to one line and 250dp of width, and the badge
            // layout is removed from the layout.
            helper.authorNameText.setMaxLines(1);
            helper.authorNameText.setMaxWidth(DensityUtil2.dpToPx(250.0F));
            helper.authorNameText.setText("@" + bean.getVideo_user_nick());
            helper.authorTitleLayout.setVisibility(View.GONE);
        }

        // Same record mapping as toAppInfo. The parsed id also keys appDownloadHandlers.
        long appId = CommonUtils.parseLongOrDefault(bean.getApp_id(), -10L);
        DownloadRecord record = new DownloadRecord();
        record.setSavePath(bean.getDownload_url());
        record.setUrl(bean.getApp_name());
        record.setMd5(bean.getApp_icon());
        record.setDownloadedBytes(appId);
        record.setCategory(bean.getPackage_name());
        record.setVersionName(bean.getVersion_code());
        record.setDeveloper("0");

        AppInfo appInfo = DownloadTaskHelper.buildDefaultAppInfo(record);
        DownloadView downloadView;
        if (appDownloadHandlers.contains(appId)) {
            downloadView = appDownloadHandlers.get(appId);
        } else {
            downloadView = helper.downloadButton;
            appDownloadHandlers.put(appId, downloadView);
        }

        // A package found on the device overrides the built status with 2 before the button is
        // updated.
        if (PackageUtils.isPackageInstalled(context, bean.getPackage_name())) {
            appInfo.setAppstatus(2);
        }
        downloadView.updateStatus(appInfo);

        // Throttled to one click per 2 seconds. video_user_id is parsed as an int to compare with
        // the cached user id, and tapping your own avatar does nothing. Otherwise the author's
        // page opens with userId, position and jump_source 1.
        RxView.clicks(helper.headLayout).throttleFirst(2,java.util.concurrent.TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (SystemUserCache.loadUserCache().userId == Integer.parseInt(bean.getVideo_user_id())) {
                    return;
                }
                Intent intent = new Intent(context, PlayerHomeActivity.class);
                intent.putExtra("userId", bean.getVideo_user_id());
                intent.putExtra("position", position);
                intent.putExtra("jump_source", 1);
                context.startActivity(intent);
            }
        });

        // Besides opening game details, this marks the record's is_game_info flag; context must be
        // an Activity for the cast.
        RxView.clicks(helper.gameIcon).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                StatisticsUtils.trackEvent( context,  "短视频页面", "进游戏详情");
                StatisticsUtils.trackEvent( context,  "短视频页面进游戏详情",bean.getApp_name());
                userBehaviourInfo.setIs_game_info("1");
                IntentUtils.gotoGameDetailsActivity(((Activity)context), bean.getJump_rule(), bean.getApp_id(), String.valueOf(position), String.valueOf(bean.getId()));
            }
        });

        // Follow taps are throttled to one per second and handled by FollowConsumer, which gets
        // this adapter, the item, the behaviour record, the holder and the position.
        RxView.clicks(helper.followIcon).throttleFirst(1,TimeUnit.SECONDS).subscribe(new FollowConsumer(this, bean, userBehaviourInfo, helper, position));

        // Both callbacks send the same request with video_id and imei; flag 1 is like and flag 2
        // is unlike. Only a success changes the item: for example a like_num of 99 becomes 100
        // with is_praise "1", or drops back to 99 after a successful unlike.
        helper.starButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                Map<String, String> map = RequestParams.authParams(context);
                map.put("video_id", String.valueOf(bean.getId()));
                map.put("flag", "1");
                map.put("imei", SystemUtil.Companion.getImei(context));
                presenter.requestLike(map, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        StatisticsUtils.trackEvent( context, "短视频页面", "点赞成功");
                        userBehaviourInfo.setIs_like("1");
                        bean.setLike_num(bean.getLike_num() + 1);
                        helper.starNumText.setText(AppUtils.formatCount(bean.getLike_num()));
                        helper.starButton.setLiked(true);
                        helper.starButton.setLikeDrawableRes(R.drawable.ic_heart);
                        bean.setIs_praise("1");
                    }

                    // An empty message shows a generic network toast, otherwise the server
                    // message. The button goes back to unliked so it matches the count and
                    // is_praise, which are unchanged.
                    @Override
                    public void onFailure(String message) {
                        StatisticsUtils.trackEvent( context, "短视频页面", "点赞失败");
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(context, "网络连接异常");
                        } else {
                            ToastUtils.show(context, message);
                        }
                        helper.starButton.setLiked(false);
                        helper.starButton.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    }
                });
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                Map<String, String> map = RequestParams.authParams(context);
                map.put("video_id", String.valueOf(bean.getId()));
                map.put("flag", "2");
                map.put("imei", SystemUtil.Companion.getImei(context));
                presenter.requestLike(map, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        StatisticsUtils.trackEvent( context, "短视频页面", "取消点赞成功");
                        userBehaviourInfo.setIs_like("0");
                        bean.setLike_num(bean.getLike_num() - 1);
                        helper.starNumText.setText(AppUtils.formatCount(bean.getLike_num()));
                        helper.starButton.setLiked(false);
                        helper.starButton.setUnlikeDrawableRes(R.drawable.ic_heart_off);
                        bean.setIs_praise("0");
                    }

                    @Override
                    public void onFailure(String message) {
                        StatisticsUtils.trackEvent( context, "短视频页面", "取消点赞失败");
                        if (TextUtils.isEmpty(message)) {
                            ToastUtils.show(context, "网络连接异常");
                        } else {
                            ToastUtils.show(context, message);
                        }
                        // After a failed unlike the button is put back to liked, which matches the
                        // unchanged is_praise.
                        helper.starButton.setLiked(true);
                        helper.starButton.setLikeDrawableRes(R.drawable.ic_heart);
                    }
                });
            }
        });

        // Opens comments from the fragment's activity with a bottom slide-in animation. The
        // position is sent as a string, and onRefreshComment later finds the row by position.
        RxView.clicks(helper.commentIcon).throttleFirst(1,java.util.concurrent.TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                StatisticsUtils.trackEvent( context, "短视频页面", "评论");
                Activity act = fragment.getActivity();
                Intent intent = new Intent(context, GVCommentActivity.class);
                intent.putExtra("video_id", String.valueOf(bean.getId()));
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("commentType", "videoHome");
                act.startActivity(intent);
                act.overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_bottom_out);
            }
        });

        // The reward screen receives the author data as strings. String.valueOf turns a null field
        // into the text "null", and a missing head frame is sent as "".
        RxView.clicks(helper.rewardIcon).throttleFirst(2,java.util.concurrent.TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
                StatisticsUtils.trackEvent( context,  "短视频页面", "打赏");
                Activity act = fragment.getActivity();
                Intent intent = new Intent(context, GVShangActivity.class);
                intent.putExtra("video_id", String.valueOf(bean.getId()));
                intent.putExtra("head_fragme_url", String.valueOf(bean.getHead_frame()!=null?bean.getHead_frame().getUrl():""));
                intent.putExtra("user_nick", String.valueOf(bean.getVideo_user_nick()));
                intent.putExtra("head_url", String.valueOf(bean.getVideo_head_url()));
                intent.putExtra("video_user_id", String.valueOf(bean.getVideo_user_id()));
                intent.putExtra("position", String.valueOf(position));
                intent.putExtra("shangType", "videoHome");
                act.startActivity(intent);
                act.overridePendingTransition(R.anim.slide_bottom_in,R.anim.slide_bottom_out);
            }
        });

        // 跳转下载逻辑
        RxView.clicks(helper.downloadButton).throttleFirst(2,java.util.concurrent.TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                StatisticsUtils.trackEvent( context,  "短视频页面", "下载");
                StatisticsUtils.trackEvent( context,  "短视频页面下载游戏",bean.getApp_name());
                AppInfo appInfo = toAppInfo(bean);
                if (PackageUtils.isPackageInstalled(context, bean.getPackage_name())) {
                    appInfo.setAppstatus(2);
                }
                switch (appInfo.getState()) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        break;
                    case 7:
                        userBehaviourInfo.setIs_down_game("1");
                        break;
                    default:
                        if (!TextUtils.isEmpty(bean.getApp_id()) && !TextUtils.equals("-10", bean.getApp_id())) {
                            presenter.recordBehaviour(SystemUserCache.loadUserCache().userId, bean.getId(), bean.getApp_id());
                            userBehaviourInfo.setIs_down_game("1");
                        }
                        break;
                }
                handleDownloadClick(appInfo, helper.downloadButton, bean);
            }
        });

        // Single-tap confirmation is not reported for the first tap of a double tap, so a double
        // tap likes the video without also pausing it.
        GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                StatisticsUtils.trackEvent( context,  "短视频页面", "暂停播放");
                // With no feed holder on the fragment, the tap is not handled.
                if (fragment.getFeedHolder() == null) {
                    return false;
                }
                if (fragment.getFeedHolder().isPlaying2()) {
                    fragment.getFeedHolder().pause();
                    helper.statusImage.setImageResource(R.drawable.gv_video_status);
                    helper.statusImage.setVisibility(View.VISIBLE);
                } else {
                    // To resume, the holder's surface texture is attached to this row's texture
                    // view first and the view is invalidated, then playback starts, so the video
                    // renders into the view being tapped.
                    helper.playTextureView.resetTextureView(fragment.getFeedHolder().getSurfaceTexture());
                    fragment.getFeedHolder().setTextureView(helper.playTextureView);
                    helper.playTextureView.postInvalidate();
                    fragment.getFeedHolder().start();
                    helper.statusImage.setVisibility(View.GONE);
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap only likes: performClick goes through the LikeButton listener, which
                // sends the like request. An already liked video is left alone, so a double tap
                // never unlikes.
                if (!BraroRiaConstants.FLAG_ON.equals(bean.getIs_praise())) {
                    helper.starButton.performClick();
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }
        });

        helper.playTextureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returns the detector's result, so taps it handles are consumed here.
                return tapDetector.onTouchEvent(event);
            }
        });

        // A long press on the video, throttled to one per 500 ms, goes to NotInterestConsumer with
        // this adapter, the item and the position.
        RxView.longClicks(helper.playTextureView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new NotInterestConsumer(this, bean, position));

        // These use the same 576/1024 fallback values as the texture view above.
        adjustCoverSize(helper, videoWidth, videoHeight);
    }

    /**
     * Each of the four methods below looks up the record bound at the position and does nothing
     * when no row has been bound there.
     */
    public void markShared(int position) {
        GVUserBHInfo bhInfo = behaviourInfos.get(String.valueOf(position));
        if (bhInfo != null) {
            bhInfo.setIs_share("1");
        }
    }

    public void clearInterest(int position) {
        GVUserBHInfo bhInfo = behaviourInfos.get(String.valueOf(position));
        if (bhInfo != null) {
            bhInfo.setIs_interest("0");
        }
    }

    /**
     * Replaces the duration that convert stored with the given millisecond value.
     */
    public void updateWatchAllSecond(int position,long millSec){
        GVUserBHInfo bhInfo = behaviourInfos.get(String.valueOf(position));
        if (bhInfo != null){
            bhInfo.setWatch_all_second(String.valueOf(millSec));
        }
    }

    public void updateWatchSecond(int position,long millSec){
        GVUserBHInfo bhInfo = behaviourInfos.get(String.valueOf(position));
        if (bhInfo != null){
            bhInfo.setWatch_second(String.valueOf(millSec));
        }
    }

    /**
     * Checks every item whose parsed app id equals appId, so several videos of one game all
     * refresh the same registered view, and an appId of -10 matches every item with no usable id.
     * Each match rebuilds the AppInfo and pushes its progress and status only to a view already in
     * appDownloadHandlers.
     */
    public void updateDownloadProgress(long appId) {
        if (getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                long id = CommonUtils.parseLongOrDefault(getData().get(i).getApp_id(), -10L);
                if (appId == id) {
                    BraroRiaHomeBean item = getData().get(i);
                    DownloadRecord rc = new DownloadRecord();
                    rc.setSavePath(item.getDownload_url());
                    rc.setUrl(item.getApp_name());
                    rc.setMd5(item.getApp_icon());
                    rc.setDownloadedBytes(id);
                    rc.setCategory(item.getPackage_name());
                    rc.setVersionName(item.getVersion_code());
                    rc.setDeveloper("0");

                    AppInfo info = DownloadTaskHelper.buildDefaultAppInfo(rc);
                    if (appDownloadHandlers.containsKey(id)) {
                        DownloadView d = appDownloadHandlers.get(id);
                        d.updateProgress(info.getProgress());
                        d.updateStatus(info);
                    }
                }
            }
        }
    }

    /**
     * The position must have been bound: both map lookups return null otherwise, and the call then
     * throws.
     */
    public void onRefreshComment(RefreshCommentEvent event) {
        behaviourInfos.get(String.valueOf(event.getPosition())).setIs_comment("1");
        commentNumViews.get(String.valueOf(event.getPosition())).setText(AppUtils.formatCount(event.getCommentNum()));
    }

    /**
     * Adds the event's amount to the stored total, e.g. 20 + 5 = 25, and stores, shows and marks
     * the result on the row at that position.
     */
    public void onRefreshShang(RefreshShangEvent event){
        int bmdNum = getData().get(event.getPosition()).getBm_dou_num() + event.getBmdNum();
        getData().get(event.getPosition()).setBm_dou_num(bmdNum);
        rewardNumViews.get(String.valueOf(event.getPosition())).setText(AppUtils.formatCount(bmdNum));
        behaviourInfos.get(String.valueOf(event.getPosition())).setIs_give_money("1");
    }

    /**
     * A starNum of -1 means unliked and any other value means liked. The count always moves by
     * exactly 1 whatever starNum holds, and is_praise on the item is not changed. The row at the
     * position must have been bound.
     */
    public void onRefreshStar(RefreshStarEvent event) {
        if (event.getStarNum() == -1) {
            likeButtons.get(String.valueOf(event.getPosition())).setLiked(false);
            likeButtons.get(String.valueOf(event.getPosition())).setUnlikeDrawableRes(R.drawable.ic_heart_off);
            getData().get(event.getPosition()).setLike_num(getData().get(event.getPosition()).getLike_num() - 1);
            likeNumViews.get(String.valueOf(event.getPosition())).setText(AppUtils.formatCount(getData().get(event.getPosition()).getLike_num()));
        } else {
            likeButtons.get(String.valueOf(event.getPosition())).setLiked(true);
            likeButtons.get(String.valueOf(event.getPosition())).setUnlikeDrawableRes(R.drawable.ic_heart);
            getData().get(event.getPosition()).setLike_num(getData().get(event.getPosition()).getLike_num() + 1);
            likeNumViews.get(String.valueOf(event.getPosition())).setText(AppUtils.formatCount(getData().get(event.getPosition()).getLike_num()));
        }
    }

    /**
     * Finds rows by video id instead of position. The count changes once on the first matching
     * item, and every matching view pair then shows it. When no loaded item matches, the buttons
     * still toggle but the count text stays as it was.
     */
    public void onRefreshVidStar(RefreshVidStarEvent event) {
        BraroRiaHomeBean item = findItemByVideoId(event.getVideoId());
        if (item != null) {
            item.setLike_num(item.getLike_num() + (event.getStarNum() == -1 ? -1 : 1));
        }
        if (event.getStarNum() == -1) {
            for (int i = 0; i < starViewBeans.size(); i++) {
                GVVidStarViewBean viewBean = starViewBeans.get(i);
                if (viewBean.getVideoId().equals(event.getVideoId())) {
                    viewBean.getStarBtn().setLiked(false);
                    viewBean.getStarBtn().setUnlikeDrawableRes(R.drawable.ic_heart_off);
                    if (item != null) {
                        viewBean.getStarNumTv().setText(AppUtils.formatCount(item.getLike_num()));
                    }
                }
            }
        } else {
            for (int i = 0; i < starViewBeans.size(); i++) {
                GVVidStarViewBean viewBean = starViewBeans.get(i);
                if (viewBean.getVideoId().equals(event.getVideoId())) {
                    viewBean.getStarBtn().setLiked(true);
                    viewBean.getStarBtn().setUnlikeDrawableRes(R.drawable.ic_heart);
                    if (item != null) {
                        viewBean.getStarNumTv().setText(AppUtils.formatCount(item.getLike_num()));
                    }
                }
            }
        }
    }

    /**
     * An event position of -1 means the caller's position argument is used. A follow hides that
     * row's icon and moves the user from unfollowedUserIds to followedUserIds. An unfollow sets
     * is_follow to "0" and shows the icon, and moves the user the other way.
     */
    public void onGzEvent(GVGzEvent event, int position) {
        if (event.isGz()) {
            if (event.getPosition() == -1) {
                followIcons.get(String.valueOf(position)).setImageResource(R.drawable.braroria_home_gz_ed);
                followIcons.get(String.valueOf(position)).setVisibility(View.GONE);
            } else {
                followIcons.get(String.valueOf(event.getPosition())).setImageResource(R.drawable.braroria_home_gz_ed);
                followIcons.get(String.valueOf(event.getPosition())).setVisibility(View.GONE);
            }
            if (unfollowedUserIds.containsKey(event.getUserId())) {
                unfollowedUserIds.remove(event.getUserId());
            }
            followedUserIds.put(event.getUserId(), "");
        } else {
            if (event.getPosition() == -1) {
                // After an unfollow, is_follow is set to "0" and the row is rebound. Binding
                // then checks FLAG_YES and followedUserIds, which this branch has just cleared for
                // the user.
                getData().get(position).setIs_follow("0");
                // notifyItemChanged only requests a rebind, so the icon is also updated directly
                // below for an immediate change.
                notifyItemChanged(position);
                followIcons.get(String.valueOf(position)).setImageResource(R.drawable.braroria_home_gz);
                followIcons.get(String.valueOf(position)).setVisibility(View.VISIBLE);
            } else {
                getData().get(event.getPosition()).setIs_follow("0");
                notifyItemChanged(event.getPosition());
                followIcons.get(String.valueOf(event.getPosition())).setImageResource(R.drawable.braroria_home_gz);
                followIcons.get(String.valueOf(event.getPosition())).setVisibility(View.VISIBLE);
            }
            unfollowedUserIds.put(event.getUserId(), "");
            if (followedUserIds.containsKey(event.getUserId())) {
                followedUserIds.remove(event.getUserId());
            }
        }
    }

    /**
     * Marks the record at the reported position as complained about; an unbound position is
     * ignored.
     */
    public void onReport(ReportEvent event) {
        GVUserBHInfo bhInfo = behaviourInfos.get(String.valueOf(event.getPosition()));
        if (bhInfo != null) {
            bhInfo.setIs_complaint("1");
        }
    }

    /**
     * Posted as a normal, non-sticky event on the default bus, so only subscribers registered at
     * that moment receive it.
     */
    private void postGzEvent(boolean isGz, String userId, int position) {
        GVGzEvent event = new GVGzEvent();
        event.setGz(isGz);
        event.setUserId(userId);
        event.setPosition(position);
        EventBus.getDefault().post(event);
    }

    /**
     * Static entry point to the private postGzEvent for code that holds an adapter reference.
     */
    public static void dispatchGzEvent(VideoDetailsAdapter adapter, boolean isGz, String userId, int position) {
        adapter.postGzEvent(isGz, userId, position);
    }

    /**
     * Only rows bound after this call add their records to the new list; rows already bound keep
     * records that are not in it.
     */
    public void setUserBehaviour(GVUserBehaviour userBehaviour) {
        this.userBehaviour = userBehaviour;
    }

    /**
     * Looks up the row's views once per holder. It is an inner class, so each holder keeps a
     * reference to the adapter.
     */
    public class MyViewHolder extends BaseViewHolder {
        public VideoTouchView touchView;
        public PlayTextureView playTextureView;
        public ImageView coverImage;
        public ImageView statusImage;

        public RelativeLayout headLayout;
        public ImageView headFrameImage;
        public ImageView headIcon;
        public TextView gameNameText;
        public ImageView gameIcon;
        public GVProgressButton downloadButton;

        public LikeButton starButton;
        public TextView starNumText;

        public ImageView commentIcon;
        public TextView commentNumText;

        public ImageView rewardIcon;
        public TextView rewardNumText;

        public TextView authorNameText;
        public ImageView followIcon;
        public TextView describeText;
        public LinearLayout authorTitleLayout;

        public ImageView backgroundImage;

        public ProgressBar playProgress;

        public MyViewHolder(View view) {
            super(view);
            touchView = view.findViewById(R.id.gv_TouchView);
            playTextureView = view.findViewById(R.id.gv_playTextureView);
            coverImage = view.findViewById(R.id.gv_iv_cover);
            statusImage = view.findViewById(R.id.gv_video_status);

            headLayout = view.findViewById(R.id.gv_video_detail_head);
            headFrameImage = view.findViewById(R.id.gv_video_detail_headframe);
            headIcon = view.findViewById(R.id.gv_video_detail_headIcon);
            gameNameText = view.findViewById(R.id.gv_video_detail_game_name);
            gameIcon = view.findViewById(R.id.gv_video_detail_game_icon);
            downloadButton = view.findViewById(R.id.gv_video_detail_down_game);

            starButton = view.findViewById(R.id.gv_video_detail_star);
            starNumText = view.findViewById(R.id.gv_video_detail_starnum);

            commentIcon = view.findViewById(R.id.gv_video_detail_comment);
            commentNumText = view.findViewById(R.id.gv_video_detail_commentnum);

            rewardIcon = view.findViewById(R.id.gv_video_detail_shang);
            rewardNumText = view.findViewById(R.id.gv_video_detail_shangnum);

            authorNameText = view.findViewById(R.id.gv_video_detail_author_name);
            followIcon = view.findViewById(R.id.gv_video_detail_author_gz);
            describeText = view.findViewById(R.id.gv_video_detail_describe);
            authorTitleLayout = view.findViewById(R.id.gv_video_detail_author_title);

            playProgress = view.findViewById(R.id.pb_play_progress);

            backgroundImage = view.findViewById(R.id.gv_video_bg);
            // -1 is MATCH_PARENT for both dimensions, so every row fills the list and shows one
            // video per screen.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        }
    }

    /**
     * Shows the strategy at most once per user per day on this device, using a stored date and a
     * stored list of user ids. Example: user 42's first bind on a new day finds a different stored
     * date, clears the list, shows the strategy, saves the current time and stores [42]. A later
     * bind that day finds 42 in the list and does nothing. An empty strategy string skips the
     * whole check.
     */
    private void recordVideoBrowse(String strategyGive) {
        if (!TextUtils.isEmpty(strategyGive)) {
            long today = PreferenceHelper.getLong("videoBrowseDate");
            boolean isSameDay = TimeUtils.isSameDay(today, System.currentTimeMillis());
            if (isSameDay) {
                boolean isOnList = false;
                String userBrowseId = String.valueOf(SystemUserCache.loadUserCache().userId);
                List<String> userList = PreferenceHelper.readStringList("VideoUserList", "ListSize", "userId");
                for (int i = 0; i < userList.size(); i++) {
                    if (TextUtils.equals(userBrowseId, userList.get(i))) {
                        isOnList = true;
                        break;
                    }
                }

                // The current user is added only after the strategy is shown, so the list doubles
                // as a "shown today" record.
                if (!isOnList) {
                    this.strategyGive = strategyGive;
                    fragment.showStrategyGive(strategyGive);
                    String dzID = String.valueOf(SystemUserCache.loadUserCache().userId);
                    List<String> randomGame = PreferenceHelper.readStringList("VideoUserList", "ListSize", "userId");
                    randomGame.add(dzID);
                    PreferenceHelper.INSTANCE.putStringList("VideoUserList", "ListSize", "userId", randomGame);
                }

            } else {
                // The old day's list is cleared before it is read back, so the new list holds only
                // the current user.
                PreferenceHelper.remove("VideoUserList");
                this.strategyGive = strategyGive;
                fragment.showStrategyGive(strategyGive);
                String dzID = String.valueOf(SystemUserCache.loadUserCache().userId);
                List<String> ls = PreferenceHelper.readStringList("VideoUserList", "ListSize", "userId");
                PreferenceHelper.INSTANCE.putLong("videoBrowseDate", System.currentTimeMillis());
                ls.add(dzID);
                PreferenceHelper.INSTANCE.putStringList("VideoUserList", "ListSize", "userId", ls);
            }
        }
    }

    /**
     * Null until recordVideoBrowse has shown a strategy; after that it returns the last one shown.
     */
    public String getStrategyGive() {
        return strategyGive;
    }
}
