/*
 * Shows a bottom sheet of share targets plus report and cancel rows for one video, then performs
 * the chosen action. A tap always dismisses the sheet first. Report opens VideoReportingActivity;
 * a share target either fetches share data from the server by video id or uses a bean given at
 * construction, then hands it to ShareUtils. Before each share, a sharing report is posted, and on
 * a reply the caller's result listener gets the list position. Share outcomes come back through
 * the ShareResult callbacks as toasts.
 */
package com.torvenix.braroria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.ConvertUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.util.ShareUtils;
import com.pellanix.basecommonlib.widget.RoundAngleFrameLayout;
import com.torvenix.braroria.R;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.view.activity.VideoReportingActivity;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SharePop implements View.OnClickListener, ShareUtils.ShareResult {
    /**
     * Sent as a string both to the report screen and to the share-info and sharing-report
     * requests.
     */
    private int videoId;
    private VideoShareBean shareBean;
    private PopupWindow popupWindow;
    public View.OnClickListener onClickListener;
    private Context context;
    /**
     * Stays 0 when the constructor used does not set it, so result listeners and the report screen
     * then receive 0.
     */
    private int position;//在列表里面的位置
    private OnClickResultlistener<Integer> onClickResultlistener;
    private LinearLayout shareWeChat, shareCircleFriends, shareSpace, shareQQ, shareSina, shareReport;
    private TextView shareCancel;
    private RoundAngleFrameLayout round_bkg;
    private int type = 1;
    private String mState;
    /**
     * True means the share data is fetched from the server at tap time; false means shareBean is
     * used as it is.
     */
    private boolean isShareVideo = true;

    /**
     * This constructor always shows the report row.
     */
    public SharePop(Context context, int videoId, int position) {
        this.context = context;
        this.videoId = videoId;
        this.position = position;
        initPopView(true);
    }

    public SharePop(Context context, int videoId, int type, VideoShareBean shareBean, boolean isReport) {
        this.context = context;
        this.videoId = videoId;
        this.type = type;
        this.shareBean = shareBean;
        initPopView(isReport);
    }

    /**
     * The state is only passed on to the report screen as its "state" extra.
     */
    public SharePop(Context context, int videoId, int position, String state, boolean isReport) {
        this.context = context;
        this.videoId = videoId;
        this.position = position;
        this.mState = state;
        initPopView(isReport);
    }

    /**
     * Sets isShareVideo from the argument and takes the video id from the bean; shareBean must not
     * be null here. The id is converted with a fallback of 0.
     */
    public SharePop(Context context, boolean isShareVideo, VideoShareBean shareBean, boolean isReport) {
        this.context = context;
        this.isShareVideo = isShareVideo;
        this.shareBean = shareBean;
        this.videoId = CommonUtils.getStringToInt(shareBean.getId(), 0);
        initPopView(isReport);
    }

    /**
     * All seven rows share this object as their click listener, and onClick tells them apart by
     * view id.
     */
    private void initPopView(boolean isReport) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        shareWeChat = (LinearLayout) view.findViewById(R.id.share_weChat);
        shareCircleFriends = (LinearLayout) view.findViewById(R.id.share_circleFriends);
        shareSpace = (LinearLayout) view.findViewById(R.id.share_space);
        shareQQ = (LinearLayout) view.findViewById(R.id.share_qq);
        shareSina = (LinearLayout) view.findViewById(R.id.share_sina);
        shareReport = (LinearLayout) view.findViewById(R.id.share_report);
        shareCancel = (TextView) view.findViewById(R.id.share_cancel);
        round_bkg = (RoundAngleFrameLayout) view.findViewById(R.id.round_bkg);
        shareWeChat.setOnClickListener(this);
        shareCircleFriends.setOnClickListener(this);
        shareSpace.setOnClickListener(this);
        shareQQ.setOnClickListener(this);
        shareSina.setOnClickListener(this);
        shareReport.setOnClickListener(this);
        shareCancel.setOnClickListener(this);
        if (!isReport) {//不显示举报
            undisplayShareReport();
        }
        // The window spans the full width and is as tall as its content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 不显示举报
     */
    private void undisplayShareReport() {
        // Hiding the report row leaves a shorter card: 160 dp in landscape, 220 dp in portrait,
        // and the existing height in any other orientation.
        ViewGroup.LayoutParams layoutParams = round_bkg.getLayoutParams();
        int configuration = context.getResources().getConfiguration().orientation;
        if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = ConvertUtils.dip2px(160f);
        } else if (configuration == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height = ConvertUtils.dip2px(220f);
        }
        shareReport.setVisibility(View.GONE);
        round_bkg.setLayoutParams(layoutParams);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void showAsDropDown(View parent) {
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // With a background drawable set, outside touches and the back key can dismiss the
        // focusable window.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // Despite its name, the method anchors the window at the bottom center of the parent's
        // window with a 30 dp vertical offset rather than below the parent.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -ConvertUtils.dip2px(30f));
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The sheet closes before any branch runs, including cancel.
        popupWindow.dismiss();
        if (v.getId() == R.id.share_cancel) {
            // Cancel returns before the external click listener, so only the other rows notify it.
            return;
        } else if (v.getId() == R.id.share_report) {
            TCAgent.onEvent(context, "帖子短视频页面", "举报");
            Intent intent = new Intent(context, VideoReportingActivity.class);
            intent.putExtra("video_id", String.valueOf(videoId));
            intent.putExtra("position", String.valueOf(position));
            // Only this report path passes the state extra.
            intent.putExtra("state", mState);
            context.startActivity(intent);
        } else if (isShareVideo) {
            TCAgent.onEvent(context, "短视频页面", "分享");
            // The share target's view is captured and used once the reply arrives on the main
            // thread; the request runs on a new thread.
            BraroRiaModule.getInstance()
                    .videoShareInfo(String.valueOf(videoId))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber<GVDataObject<VideoShareBean>>() {
                        @Override
                        public void onNext(GVDataObject<VideoShareBean> bean) {
                            if (bean == null) {
                                bean = new GVDataObject<>();
                                BMToast.show(context, "操作失败");
                            }
                            // A state of "1" marks success; any other state shows the server's
                            // message and starts no share.
                            if (bean.getState().equals(String.valueOf(1))) {
                                showShare(v, bean.getData());
                            } else {
                                BMToast.show(context, bean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            BMToast.show(context, context.getString(R.string.network_err));
                        }
                    });
        } else {
            // Uses the bean given at construction; a null bean makes showShare return without
            // sharing.
            showShare(v, shareBean);
        }
        // Runs right after the branch above, so for a server-fetched share it fires before the
        // reply has arrived.
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    private void showShare(View v, VideoShareBean bean) {
        if (bean == null) return;
        int id = v.getId();
        if (id == R.id.share_weChat) {//微信
            // Each platform branch posts the sharing report and then opens the share; null titles
            // and contents become empty strings, while the image and share urls pass through as
            // they are.
            reportShare();
            ShareUtils.getInstance().share(context, SHARE_MEDIA.WEIXIN, bean.getTitle() != null ? bean.getTitle() : "", bean.getContent() != null ? bean.getContent() : "", bean.getImage_url(), bean.getShare_url(), this);
        } else if (id == R.id.share_circleFriends) {//朋友圈
            reportShare();
            ShareUtils.getInstance().share(context, SHARE_MEDIA.WEIXIN_CIRCLE, bean.getTitle() != null ? bean.getTitle() : "", bean.getContent() != null ? bean.getContent() : "", bean.getImage_url(), bean.getShare_url(), this);
        } else if (id == R.id.share_space) {//QQ空间
            reportShare();
            ShareUtils.getInstance().share(context, SHARE_MEDIA.QZONE, bean.getTitle() != null ? bean.getTitle() : "", bean.getContent() != null ? bean.getContent() : "", bean.getImage_url(), bean.getShare_url(), this);
        } else if (id == R.id.share_qq) {//QQ
            reportShare();
            ShareUtils.getInstance().share(context, SHARE_MEDIA.QQ, bean.getTitle() != null ? bean.getTitle() : "", bean.getContent() != null ? bean.getContent() : "", bean.getImage_url(), bean.getShare_url(), this);
        } else if (id == R.id.share_sina) {//新浪微博
            reportShare();
            ShareUtils.getInstance().share(context, SHARE_MEDIA.SINA, bean.getTitle() != null ? bean.getTitle() : "", bean.getContent() != null ? bean.getContent() : "", bean.getImage_url(), bean.getShare_url(), this);
        } else if (id == R.id.share_report) {//举报
            Intent intent = new Intent(context, VideoReportingActivity.class);
            intent.putExtra("video_id", String.valueOf(videoId));
            intent.putExtra("position", String.valueOf(position));
            context.startActivity(intent);
        }
    }

    /**
     * The listener receives position after each sharing-report reply.
     */
    public void setOnClickResultlistener(OnClickResultlistener<Integer> onClickResultlistener) {
        this.onClickResultlistener = onClickResultlistener;
    }

    @Override
    public void success(SHARE_MEDIA media) {
        // Called back by ShareUtils when the share completes.
        BMToast.show(context, R.string.gv_share_success);
    }

    private void reportShare() {
        // The request carries the shared public parameters plus video_id; failures are ignored and
        // the listener is not called.
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("video_id", String.valueOf(videoId));
        BraroRiaModule.getInstance()
                .sharingReport(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        if (onClickResultlistener != null) {
                            onClickResultlistener.onResult(position);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void fail(SHARE_MEDIA media) {
        onShareError((Activity) context, media);
    }

    @Override
    public void cancel(SHARE_MEDIA media) {
        BMToast.show(context, R.string.gv_share_cancel);
    }

    /**
     * A toast appears only when the target app is missing; other failures on these four platforms,
     * and all failures on other platforms, show nothing.
     */
    public void onShareError(Activity activity, SHARE_MEDIA share_media) {
        if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                BMToast.show(activity, "未安装微信");
            }
        } else if (SHARE_MEDIA.QQ.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                BMToast.show(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.QZONE.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                BMToast.show(activity, "未安装QQ");
            }
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                BMToast.show(activity, "未安装微信");
            }
        }
    }
}
