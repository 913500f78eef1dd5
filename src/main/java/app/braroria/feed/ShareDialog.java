/*
 * Builds a bottom popup of share targets plus report and cancel buttons, and acts on the button
 * that is tapped. The constructors inflate and wire the views through initViews, and showAt then
 * displays the popup. onClick dismisses it before routing the tap: report opens
 * VideoReportingActivity, and a share button either fetches share content from BraroRiaApi first
 * when showShare is set or uses the given shareBean. shareTo records the share with reportView
 * before ShareHelper posts it, and the ShareListener callbacks turn share results into toasts.
 */
package app.braroria.feed;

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

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.pellanix.basecommonlib.widget.RoundAngleFrameLayout;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.mvp.view.activity.VideoReportingActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import app.common.util.BaseObserver;
import app.common.util.ShareHelper;
import app.download.callback.ResultCallback;
import app.download.util.CommonUtils;
import app.braroria.api.BraroRiaApi;
import app.util.DisplayUtils;
import app.util.StatisticsUtils;
import app.util.ToastUtils;

public class ShareDialog implements View.OnClickListener, ShareHelper.ShareListener {
    public LinearLayout weChatButton;    //微信
    public LinearLayout circleFriendsButton;    //朋友圈
    public LinearLayout qzoneButton;    //QQ空间
    public LinearLayout qqButton;    //QQ
    public LinearLayout sinaButton;    //新浪微博
    public LinearLayout reportButton; //举报
    public TextView cancelButton;    //取消
    public RoundAngleFrameLayout roundBackground;


    /**
     * Sent as video_id both to the report screen and with the share record.
     */
    public int videoId;

    public int shareType = 1;
    public VideoShareBean shareBean;
    public Context context;
    public View.OnClickListener clickListener;
    public PopupWindow popupWindow;
    /**
     * Receives position after the server answers a share record in reportView; a failed request
     * never calls it.
     */
    public ResultCallback<Integer> resultCallback;
    /**
     * Passed back through resultCallback and as the position extra; it stays 0 with the
     * constructors that take no position.
     */
    public int position;
    /**
     * Forwarded only by the report tap in onClick, as the state extra.
     */
    public String state;
    public boolean showShare=true;//true 时点击分享先从接口获取分享内容

    /**
     * showShare stays true here, so a tap fetches share content from the API; the given shareBean
     * is used only if showShare is set to false afterwards.
     */
    public ShareDialog(final Context context, int videoId, int shareType, final VideoShareBean shareBean, boolean dismissReport) {
        this.context = context;
        this.videoId = videoId;
        this.shareType = shareType;
        this.shareBean = shareBean;
        initViews(dismissReport);
    }

    /**
     * 点击对应view 展示分享弹框
     * @param showShare true 从接口获取分享内容； false 使用传入的 shareBean
     * @param dismissReport false 时隐藏举报
     */
    public ShareDialog(final Context context, boolean showShare, final VideoShareBean shareBean,final boolean dismissReport){
        this.context = context;
        this.showShare = showShare;
        this.shareBean = shareBean;
        // shareBean must be non-null, since its id is read here.
        this.videoId = CommonUtils.parseIntOrDefault(shareBean.getId(),0);
        initViews(dismissReport);

    }

    public ShareDialog(final Context context, int videoId, int position) {
        this.context = context;
        this.videoId = videoId;
        this.position = position;
        // Passing true keeps the report button and the layout's own background height.
        initViews(true);
    }

    public ShareDialog(final Context context, int videoId, int position, String state, boolean dismissReport) {
        this.context = context;
        this.videoId = videoId;
        this.position = position;
        this.state = state;
        initViews(dismissReport);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Must follow construction, which creates popupWindow. The empty ColorDrawable background
     * together with the outside-touchable and focusable settings lets a tap outside the popup
     * close it, and update applies these settings to the window once it is shown.
     */
    public void showAt(View parent) {
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -DisplayUtils.dpToPxGlobal(30.0F));
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setResultCallback(ResultCallback<Integer> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Returns without action on a null bean, for example when the API returned no data. Each share
     * button first calls reportView. It then passes the title and content (null replaced by empty
     * text), the image url and the share url to ShareHelper, with this dialog as listener for the
     * result.
     */
    private void shareTo(View view, final VideoShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        if (view.getId() == R.id.share_weChat) {//微信好友
            reportView();
            ShareHelper.getInstance().shareWeb(context, SHARE_MEDIA.WEIXIN, shareBean.getTitle() != null ? shareBean.getTitle() : "",
                    shareBean.getContent() != null ? shareBean.getContent() : "", shareBean.getImage_url(),
                    shareBean.getShare_url(), this);
        } else if (view.getId() == R.id.share_circleFriends) {//微信朋友圈
            reportView();
            ShareHelper.getInstance().shareWeb(context, SHARE_MEDIA.WEIXIN_CIRCLE, shareBean.getTitle() != null ? shareBean.getTitle() : "",
                    shareBean.getContent() != null ? shareBean.getContent() : "", shareBean.getImage_url(), shareBean.getShare_url(), this);
        } else if (view.getId() == R.id.share_space) {//qq空间
            reportView();
            ShareHelper.getInstance().shareWeb(context, SHARE_MEDIA.QZONE, shareBean.getTitle() != null ? shareBean.getTitle() : "",
                    shareBean.getContent() != null ? shareBean.getContent() : "", shareBean.getImage_url(), shareBean.getShare_url(), this);
        } else if (view.getId() == R.id.share_qq) {//Qq好友
            reportView();
            ShareHelper.getInstance().shareWeb(context, SHARE_MEDIA.QQ, shareBean.getTitle() != null ? shareBean.getTitle() : "",
                    shareBean.getContent() != null ? shareBean.getContent() : "", shareBean.getImage_url(), shareBean.getShare_url(), this);
        } else if (view.getId() == R.id.share_sina) {//sina好友
            reportView();
            ShareHelper.getInstance().shareWeb(context, SHARE_MEDIA.SINA, shareBean.getTitle() != null ? shareBean.getTitle() : "",
                    shareBean.getContent() != null ? shareBean.getContent() : "", shareBean.getImage_url(), shareBean.getShare_url(), this);
        } else if (view.getId() == R.id.share_report) {
            Intent intent = new Intent(context, VideoReportingActivity.class);
            intent.putExtra("video_id", String.valueOf(videoId));
            intent.putExtra("position", String.valueOf(position));
            context.startActivity(intent);
        }
    }

    /**
     * Sends video_id with the auth parameters to reportSharing on a new thread; on a response,
     * resultCallback gets position on the main thread, and errors are dropped. It runs apart from
     * the share itself, so the record is sent even if the share later fails or is cancelled.
     */
    private void reportView() {
        Map<String, String> param = RequestParams.authParams(context);
        param.put("video_id", String.valueOf(videoId));
        BraroRiaApi.getInstance().reportSharing(param)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        if (resultCallback != null) {
                            resultCallback.onResult(position);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    @Override
    public void onSuccess(SHARE_MEDIA platform) {
        ToastUtils.show(context, R.string.gv_share_success);
    }

    @Override
    public void onError2(SHARE_MEDIA platform) {
        // The cast requires the dialog to have been built with an Activity context.
        checkInstalled((Activity) context, platform);
    }


    /**
     * Shows a toast only when the target app is missing, and only for the two WeChat and two QQ
     * targets; a failed Sina share, or a failure with the app installed, shows nothing.
     */
    public  void checkInstalled(Activity activity, SHARE_MEDIA shareType){
        if(SHARE_MEDIA.WEIXIN.equals(shareType)){ //微信
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                ToastUtils.show(activity, "未安装微信");
            }
        }else if(SHARE_MEDIA.QQ.equals(shareType)){   //QQ
            if(!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)){
                ToastUtils.show(activity, "未安装QQ");
            }
        }else if(SHARE_MEDIA.QZONE.equals(shareType)){   //QQ空间
            if(!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)){
                ToastUtils.show(activity, "未安装QQ");
            }
        }else if(SHARE_MEDIA.WEIXIN_CIRCLE.equals(shareType)){   //微信朋友圈
            if(!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)){
                ToastUtils.show(activity, "未安装微信");
            }
        }
    }

    @Override
    public void onCancel2(SHARE_MEDIA platform) {
        ToastUtils.show(context, R.string.gv_share_cancel);
    }


    @Override
    public void onClick(final View view) {
        // The popup is closed first on every tap, cancel included.
        popupWindow.dismiss();
        if (view.getId() == R.id.share_cancel) {
            // Cancel returns before clickListener is reached, so the outside listener never hears
            // of it.
            return;
        } else if (view.getId() == R.id.share_report) {
            // The report tap opens the report screen directly, adding the state extra, and still
            // reaches clickListener below.
            StatisticsUtils.onEvent(context, "帖子短视频页面", "举报");
            Intent intent = new Intent(context, VideoReportingActivity.class);
            intent.putExtra("video_id", String.valueOf(videoId));
            intent.putExtra("position", String.valueOf(position));
            intent.putExtra("state", state);
            context.startActivity(intent);
        }else if(showShare){
            StatisticsUtils.onEvent(context,"短视频页面","分享");
            // The share happens only when this request returns, so clickListener below runs before
            // the share itself.
            BraroRiaApi.getInstance().getShareInfo(String.valueOf(videoId))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<GVDataObject<VideoShareBean>>() {
                        @Override
                        public void onNext(GVDataObject<VideoShareBean> gvDataObject) {
                            if (gvDataObject == null) {
                                gvDataObject = new GVDataObject<>();
                                ToastUtils.show(context, "操作失败");
                            }
                            // Only a state string equal to "1" shares the returned bean; any other
                            // state shows the server's message in a toast.
                            if (gvDataObject.getState().equals(String.valueOf(1))) {
                                VideoShareBean shareBean = gvDataObject.getData();
                                shareTo(view, shareBean);
                            } else {
                                ToastUtils.show(context, gvDataObject.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            // On failure nothing is shared or recorded.
                            ToastUtils.show(context, context.getString(R.string.network_err));
                        }
                    });
        }else{
            // Uses the bean given to the constructor; a null bean makes shareTo do nothing.
            shareTo(view, shareBean);
        }
        // Runs for report taps and share taps alike, right after the routing above.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }


    /**
     * Landscape gets a 160dp background and portrait 220dp; any other orientation keeps the height
     * from the layout. The report button is hidden in every case.
     */
    private void updateLayoutHeight() {
        ViewGroup.LayoutParams backgroundParams = roundBackground.getLayoutParams();
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            backgroundParams.height = DisplayUtils.dpToPxGlobal(160.0F);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            backgroundParams.height = DisplayUtils.dpToPxGlobal(220.0F);
        }
        reportButton.setVisibility(View.GONE);
        roundBackground.setLayoutParams(backgroundParams);
    }

    private void initViews(boolean dismissReport) {
        // Inflated with no parent, so the size given to the popup below applies: full width, with
        // the height fitted to the content.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        weChatButton = (LinearLayout) popView.findViewById(R.id.share_weChat);
        circleFriendsButton = (LinearLayout) popView.findViewById(R.id.share_circleFriends);
        qzoneButton = (LinearLayout) popView.findViewById(R.id.share_space);
        qqButton = (LinearLayout) popView.findViewById(R.id.share_qq);
        sinaButton = (LinearLayout) popView.findViewById(R.id.share_sina);
        reportButton = (LinearLayout) popView.findViewById(R.id.share_report);
        cancelButton = (TextView) popView.findViewById(R.id.share_cancel);
        roundBackground = (RoundAngleFrameLayout) popView.findViewById(R.id.round_bkg);

        weChatButton.setOnClickListener(this);
        circleFriendsButton.setOnClickListener(this);
        qzoneButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        sinaButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // A dismissReport of false hides report through updateLayoutHeight; this must run after
        // the views are found, since it reads roundBackground and reportButton.
        if (!dismissReport) {
            updateLayoutHeight();
        }

        // Created last, so showAt and dismiss work only after a constructor has finished.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
