/*
 * Shows one native ad item from a server response and handles its reporting and click actions.
 * onSuccess parses the response, keeps the first bean and builds a report event. renderAd then
 * notifies the listener and inflates one of four layouts chosen by creativeType, and the measured
 * size is copied into the bean 50 ms later. Clicks on the main layout run handleClick, which
 * encodes the URLs once per bean and then opens a video page, a deep link, a platform download or
 * a default click action; the close button reports exposure at most once. Touch down and up events
 * and the last height measure mode are stored for later use.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.platform.Platform;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.service.MediaService;
import com.calsator.libs.video.QYVideoView;

import lib.ad.core.callback.PlatformCallback;
import lib.ad.core.codec.FieldCodec;
import lib.ad.core.listener.ExpressAdListener;
import lib.ad.core.media.MediaObserver;
import lib.ad.core.media.MediaObserverManager;
import lib.ad.core.net.ResponseCallback;
import lib.ad.core.util.AdActionUtils;
import lib.ad.core.util.ErrorCodeUtils;
import lib.ad.core.util.LogUtils;
import lib.ad.core.util.StringUtils;
import lib.ad.core.util.TimeUtils;

import java.util.List;

/**
 * 主要是提供渲染,事件上报,广告点击,下载等操作
 */
public class NativeAdViewOld extends LinearLayout implements View.OnClickListener, ResponseCallback {

    /**
     * Read by layout inflation and by every click action, so it has to hold a Context before
     * renderAd or handleClick runs.
     */
    public Context context;
    /**
     * The ad being shown. onSuccess and the platform download callback replace it. While it is
     * null, rendering reports NO_DATA, and click and touch handling do nothing.
     */
    public FlashBean bean;
    /**
     * Created in onSuccess with type 5. While it is null, handleClick and reportExposure return
     * without doing anything.
     */
    public FlashReportEvent reportEvent;
    public ExpressAdListener adListener;
    public MediaObserver mediaObserver;
    /**
     * Height MeasureSpec mode from the latest onMeasure. The big-picture binding reads it 10 ms
     * after binding to choose a scale type.
     */
    public int measureMode;
    /**
     * Set only when an exposure report is actually sent, so the report goes out at most once for
     * the life of the view.
     */
    public boolean reported;
    /**
     * The bean whose clickUrl and landingUrl were already passed through FieldCodec.encode. It is
     * compared by reference, so a new bean object is encoded once, on its first click.
     */
    private FlashBean encodedBean;

    protected NativeAdViewOld() {
        super(null);
    }

    /**
     * The order matters: the listener hears onAdReady and the show report is sent before any view
     * is inflated. A null bean produces only the NO_DATA error.
     */
    private void renderAd() {
        if (bean == null) {
            notifyAdError(ErrorCode.NO_DATA);
            return;
        }
        notifyAdReady();
        reportEvent.reportShow(bean);
        renderLayout(bean.creativeType);
    }

    /**
     * Existing children are removed first, so rendering again replaces the previous item. The
     * creativeType maps 7 to small picture, 5 to three pictures and 8 to video; any other value,
     * for example 1, gets the big picture layout. With attachToRoot true, inflate returns this
     * view, so the binders search this view's own children.
     */
    private void renderLayout(int type) {
        removeAllViews();
        switch (type) {
            case 7:
                bindSmallPicView(LayoutInflater.from(context).inflate(R.layout.qys_item_native_small_pic, this, true));
                break;
            case 5:
                bindArrayPicView(LayoutInflater.from(context).inflate(R.layout.qys_item_native_array_pic, this, true));
                break;
            case 8:
                bindVideoView(LayoutInflater.from(context).inflate(R.layout.qys_item_native_video_old, this, true));
                break;
            default:
                bindBigPicView(LayoutInflater.from(context).inflate(R.layout.qys_item_native_big_pic, this, true));
                break;
        }
    }

    /**
     * Click listeners are set before the null check, so close still works without data. After 10
     * ms, an EXACTLY height mode (match_parent or a fixed height) stretches the picture with
     * FIT_XY; any other mode uses FIT_CENTER, which keeps the aspect ratio.
     */
    private void bindBigPicView(View container) {
        View layoutMain = container.findViewById(R.id.layout_main);
        TextView tvTitle = container.findViewById(R.id.tv_title);
        final ImageView picView = container.findViewById(R.id.iv_pic);
        TextView tvLabel = container.findViewById(R.id.tv_label);
        ImageButton ibClose = container.findViewById(R.id.iv_close);
        ibClose.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        if (bean == null) {
            return;
        }
        tvTitle.setText(StringUtils.nullToEmpty(bean.title));
        tvLabel.setText(StringUtils.nullToEmpty(bean.label));
        Glide.with(this).load(bean.getImageUrl()).into(picView);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (measureMode == MeasureSpec.EXACTLY) {
                    picView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    picView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        }, 10);
    }

    /**
     * Same binding as the big picture, but with no delayed scale-type step.
     */
    private void bindSmallPicView(View container) {
        View layoutMain = container.findViewById(R.id.layout_main);
        TextView tvTitle = container.findViewById(R.id.tv_title);
        final ImageView picView = container.findViewById(R.id.iv_pic);
        TextView tvLabel = container.findViewById(R.id.tv_label);
        ImageButton ibClose = container.findViewById(R.id.iv_close);
        ibClose.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        if (bean == null) {
            return;
        }
        tvTitle.setText(StringUtils.nullToEmpty(bean.title));
        tvLabel.setText(StringUtils.nullToEmpty(bean.label));
        Glide.with(this).load(bean.getImageUrl()).into(picView);
    }

    /**
     * Pictures load only when the list holds at least three URLs, and only the first three are
     * used. With fewer than three, all three views stay empty.
     */
    private void bindArrayPicView(View container) {
        View layoutMain = container.findViewById(R.id.layout_main);
        TextView tvTitle = container.findViewById(R.id.tv_title);
        ImageView picView1 = container.findViewById(R.id.iv_pic1);
        ImageView picView2 = container.findViewById(R.id.iv_pic2);
        ImageView picView3 = container.findViewById(R.id.iv_pic3);
        TextView tvLabel = container.findViewById(R.id.tv_label);
        ImageButton ibClose = container.findViewById(R.id.iv_close);
        ibClose.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        if (bean == null) {
            return;
        }
        tvTitle.setText(StringUtils.nullToEmpty(bean.title));
        tvLabel.setText(StringUtils.nullToEmpty(bean.label));
        List<String> images = bean.imageUrls;
        if (images != null && images.size() >= 3) {
            Glide.with(this).load(images.get(0)).into(picView1);
            Glide.with(this).load(images.get(1)).into(picView2);
            Glide.with(this).load(images.get(2)).into(picView3);
        }
    }

    /**
     * Besides title and label, this binds the formatted video duration and a cover picture.
     */
    private void bindVideoView(View container) {
        View layoutMain = container.findViewById(R.id.layout_main);
        TextView tvTitle = container.findViewById(R.id.tv_title);
        final ImageView picView = container.findViewById(R.id.iv_pic);
        TextView tvLabel = container.findViewById(R.id.tv_label);
        ImageButton ibClose = container.findViewById(R.id.iv_close);
        TextView tvDur = container.findViewById(R.id.tv_time);
        ibClose.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        if (bean == null) {
            return;
        }
        tvDur.setText(TimeUtils.formatDuration(bean.videoDuration));
        tvTitle.setText(StringUtils.nullToEmpty(bean.title));
        tvLabel.setText(StringUtils.nullToEmpty(bean.label));
        // A cover URL is preferred. Without one, a frame is taken from the video URL off the UI
        // thread. Any exception there is logged and the picture stays empty.
        if (!StringUtils.isEmpty(bean.coverUrl)) {
            Glide.with(this).load(bean.coverUrl).into(picView);
        } else {
            final String videoUrl = bean.videoUrl;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap bitmap = StringUtils.getVideoThumbnail(videoUrl);
                        if (bitmap != null) {
                            // The bitmap arrives on the worker thread, so it is posted to the view
                            // to be set on the UI thread.
                            picView.post(new Runnable() {
                                @Override
                                public void run() {
                                    picView.setImageBitmap(bitmap);
                                }
                            });
                        }
                    } catch (Exception e) {
                        LogUtils.log("mediaAdView", "getVideoThumbnail failed: " + e);
                    }
                }
            }).start();
        }
    }

    public QYVideoView getVideoView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the main layout and close button ids are handled; clicks from any other view are
        // ignored.
        int i = v.getId();
        if (i == R.id.layout_main) {
            handleClick();

        } else if (i == R.id.iv_close) {
            handleClose();

        }
    }

    /**
     * Nothing happens until both the bean and the report event exist. The listener's onAdClick
     * fires before any report or action.
     */
    private void handleClick() {
        if (bean == null || reportEvent == null) {
            return;
        }
        // The encoded values are written back onto the bean, so the reports and actions below see
        // the encoded URLs. A later click on the same bean keeps the stored values as they are.
        if (encodedBean != bean) {
            bean.clickUrl = FieldCodec.encode(bean.clickUrl, bean);
            bean.landingUrl = FieldCodec.encode(bean.landingUrl, bean);
            encodedBean = bean;
        }
        notifyAdClick();
        // A video creative with a non-empty video URL reports the click and opens the video page.
        // It skips the deep link and download paths.
        if (bean.creativeType == 8 && !StringUtils.isEmpty(bean.videoUrl)) {
            reportEvent.reportClick(bean);
            AdActionUtils.openVideoPage(context, bean, reportEvent);
            return;
        }
        reportEvent.reportClick(bean);
        // If tryDeepLink returns false, a deep-link-handled report is sent and the click ends. If
        // it returns true, the code goes on to the download or default click handling, and a
        // deep-link-failed report is sent first only when a deep link string is present.
        if (!AdActionUtils.tryDeepLink(context, bean.deepLink)) {
            reportEvent.reportDeepLinkHandled(bean);
            return;
        }
        if (!StringUtils.isEmpty(bean.deepLink)) {
            reportEvent.reportDeepLinkFailed(bean);
        }

        // Flash-download beans need an async platform request before acting. On success, the
        // filled bean replaces the current one and is marked as encoded, so a later click does not
        // encode its URLs again. On failure, no action runs.
        if (Platform.isFlashDownload(bean)) {
            Platform.requestFlash(bean, new PlatformCallback() {
                @Override
                public void onSuccess(String url, String deepUrl, String packageName) {
                    bean = Platform.fillFlashBean(bean, url, deepUrl, packageName);
                    encodedBean = bean;
                    AdActionUtils.handlePlatformClick(context, bean, reportEvent, MediaService.class);
                }

                @Override
                public void onFailure() {
                }
            });
        } else {
            AdActionUtils.handleClick(context, bean, reportEvent, MediaService.class);
        }
    }

    /**
     * Reports exposure, which is sent once at most, then tells the listener. The view itself is
     * not removed here.
     */
    private void handleClose() {
        reportExposure();
        notifyAdClose();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs the observer removal with detachment, so the manager no longer calls this view
        // once it is off screen.
        MediaObserverManager.getInstance().unregister(mediaObserver);
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN (flag true) and ACTION_UP (flag false) are recorded on the bean; move
        // and cancel events are not. The event is always passed on to super, so child click
        // listeners still receive it.
        if (bean != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    bean.recordTouch(event, true);
                    break;
                case MotionEvent.ACTION_UP:
                    bean.recordTouch(event, false);
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so the measured size is set. Only the height mode is kept, in
        // measureMode; the log lines that follow have no other effect.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        measureMode = heightMode;
        if (heightMode == MeasureSpec.AT_MOST) {
            LogUtils.log("mediaAdView", "onMeasure:wrap_content");
        } else if (heightMode == MeasureSpec.EXACTLY) {
            LogUtils.log("mediaAdView", "onMeasure:match_parent或固定高度");
        } else if (heightMode == MeasureSpec.UNSPECIFIED) {
            LogUtils.log("mediaAdView", "onMeasure:未知");
        } else {
            LogUtils.log("mediaAdView", "onMeasure:以上都不是");
        }
    }

    /**
     * 获得宽高
     */
    private void getUiWidthHeight() {
        // Handler() binds to the calling thread's Looper, so the caller, onSuccess, must run on a
        // thread that has one. After 50 ms, the measured width and height are copied into the
        // current bean, if one exists.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                if (bean != null) {

                    bean.viewWidth = getMeasuredWidth();

                    bean.viewHeight = getMeasuredHeight();

                    LogUtils.log("lwl", "信息流广告:" + "width=" + bean
                            .viewWidth + ";" + "height=" + bean.viewHeight);

                }

            }
        }, 50);
    }

    @Override
    public void onSuccess(int statusCode, String response) {
        // A null or empty list reports NO_DATA. Otherwise only the first bean is used; it is given
        // adType 5 and a matching report event of type 5 before rendering.
        List<FlashBean> beans = FlashBean.parseList(response);
        if (beans == null || beans.isEmpty()) {
            notifyAdError(ErrorCode.NO_DATA);
        } else {
            bean = beans.get(0);
            bean.adType = 5;
            reportEvent = new FlashReportEvent(5);

            renderAd();

            //获得控件的宽高
            getUiWidthHeight();
        }
    }

    @Override
    public void onError(int statusCode, int errorCode, String message) {
        // The network code and message are turned into an ErrorCode so the listener gets the same
        // code and message form as local errors.
        ErrorCode error = ErrorCodeUtils.toErrorCode(errorCode, message);
        notifyAdError(error);
    }

    private void reportExposure() {
        if (reported) {
            return;
        }
        if (bean != null && reportEvent != null) {
            reported = true;
            //上报曝光
            reportEvent.reportExposure(bean);
        }
    }

    private void notifyAdReady() {
        if (adListener != null) {
            adListener.onAdReady();
        }
    }

    /**
     * Each notify helper does nothing when no listener is set, so every callback is optional.
     */
    private void notifyAdError(ErrorCode errorCode) {
        if (adListener != null) {
            adListener.onAdError(errorCode.getCode(), errorCode.getMessage());
        }
    }

    private void notifyAdClick() {
        if (adListener != null) {
            adListener.onAdClick();
        }
    }

    private void notifyAdClose() {
        if (adListener != null) {
            adListener.onAdClose();
        }
    }
}
