/*
 * Renders one native feed ad from a FlashBean. The bean is either passed to load3 or parsed from a
 * server response given to the RequestCallback2 methods, where only the first item is used.
 * Binding fires onAdReady and a show report at once, without waiting for images. It then inflates
 * one of four layouts chosen by nativeStyle and wires that layout's main area and close button
 * back to this view. A click replaces report and click URL macros with recorded touch points and
 * the size measured 50 ms after binding, then reports the click. It then opens the video player,
 * or checks the deep link and launches the landing page through AdLauncher, after a GDT click-info
 * request when PlatformGDT recognises the ad. The height mode seen in onMeasure decides how the
 * big picture is scaled.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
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
import com.calsator.libs.c.AdEventListener2;
import com.calsator.libs.c.EventBus2;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.e.AdLauncher;
import com.calsator.libs.e.ErrorCodes;
import com.calsator.libs.e.Logger;
import com.calsator.libs.e.StringUtil2;
import com.calsator.libs.e.TimeUtil2;
import com.calsator.libs.open.QYNativeListener;
import com.calsator.libs.platform.GdtCallback;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.report.ReportUtil;
import com.calsator.libs.request.RequestCallback2;
import com.calsator.libs.service.MediaService;

import java.util.List;

/**
 * 信息流广告 view
 */
public class NativeAdView extends LinearLayout implements View.OnClickListener, RequestCallback2 {

    private Context context;
    private QYNativeListener adListener;
    /**
     * Replaced by load3 or onSuccess and changed in place: adType, view size, macro-replaced URL
     * lists and touch points.
     */
    private FlashBean flash;
    /**
     * load3 keeps an existing instance, while onSuccess always creates a new one for the parsed
     * bean.
     */
    private FlashReportEvent reportEvent;
    /**
     * Height MeasureSpec mode from the latest onMeasure, read by the big-picture layout 10 ms
     * after binding; it holds UNSPECIFIED (0) until the first measure.
     */
    private int measureMode;

    /**
     * Anonymous listener with no overrides, kept in a field so register and unregister use the
     * same instance.
     */
    private AdEventListener2 eventListener = new AdEventListener2() {
    };
    /**
     * Set only when the close report is actually sent and never cleared, so the report goes out at
     * most once per view.
     */
    private boolean exposed = false;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Kept for inflating layouts and launching the landing page or video player.
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus2.getInstance().register(eventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus2.getInstance().unregister(eventListener);
    }

    /**
     * The listener and bean are stored before the null check, so NO_DATA reaches the listener just
     * supplied. adType is set to 5 before reportEvent is created, and then the ad is bound and
     * measured.
     */
    public void load3(FlashBean bean, QYNativeListener adListener) {
        this.adListener = adListener;
        this.flash = bean;
        if (flash == null) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }
        flash.adType = 5;
        if (reportEvent == null) {
            reportEvent = new FlashReportEvent(flash.adType);
        }
        bindAd();
        getUiWidthHeight();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        // Only the first parsed item is used; a null or empty list reports NO_DATA. The listener
        // is not changed here, so notifications go to the one set by the last load3, or nowhere if
        // there was none.
        List<FlashBean> list = FlashBean.parseList(response);
        if (list != null && !list.isEmpty()) {
            flash = list.get(0);
            flash.adType = 5;
            reportEvent = new FlashReportEvent(flash.adType);
            bindAd();
            getUiWidthHeight();
        } else {
            notifyError(ErrorCode.NO_DATA);

        }
    }

    @Override
    public void onError(int requestId, int code, String message) {
        // The server's numeric code and message are mapped to an ErrorCode through
        // ErrorCodes.fromCode before reaching the listener.
        notifyError(ErrorCodes.fromCode(code, message));

    }

    /**
     * 获取当前UI的宽高(有延迟)
     */
    private void getUiWidthHeight() {
        // A no-argument Handler posts to the calling thread's looper. After 50 ms the measured
        // size goes into flash for macro replacement; it is 0 if layout has not measured yet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flash != null) {
                    flash.viewWidth = getMeasuredWidth();
                    flash.viewHeight = getMeasuredHeight();
                    Logger.debug("tester", "信息流广告:width=" + flash.viewWidth + ";height=" + flash.viewHeight);
                }
            }
        }, 50);
    }

    /**
     * 展示广告
     */
    private void bindAd() {
        // bean为空
        if (flash == null) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }
        // Ready and the show report fire before the layout is inflated and without waiting for any
        // image, so an image that later fails to load has still been reported as shown.
        notifyReady();

        reportEvent.reportShow(flash);

        // nativeStyle selects which of the four layouts is inflated.
        inflateLayout(flash.nativeStyle);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // layout_main and iv_close exist in every inflated layout, and each bind method registers
        // this view as their click listener.
        if (id == R.id.layout_main) {
            handleClick();

        } else if (id == R.id.iv_close) {
            // The close button only reports and notifies; the view stays in the hierarchy, so
            // removing it is left to the listener.
            closeAd();

        }
    }

    /**
     * The close report is sent once through reportExposure, while onAdClose fires on every press.
     */
    private void closeAd() {
        reportExposure();
        notifyClose();
    }


    /**
     * 点击事件
     */
    private void handleClick() {
        // Clicks before any ad has been bound are ignored.
        if (flash == null || reportEvent == null) {
            return;
        }
        // 处理提交坐标
        flash.reportUrls = ReportUtil.replaceMacros(flash.reportUrls, flash);
        flash.clickUrls = ReportUtil.replaceMacros(flash.clickUrls, flash);

        notifyClick();

        // 视频点击事件
        if (flash.nativeStyle == 8 && !StringUtil2.isEmpty(flash.videoUrl)) {
            reportEvent.reportClick(flash);
            AdLauncher.launchVideo(context, flash, reportEvent);
            return;
        }
        // Reached only by ads that were not sent to the video player, so each click is reported
        // exactly once.
        reportEvent.reportClick(flash);
        // 跳转落地页
        if (!AdLauncher.canOpenDeepLink(context, flash.deepLink)) {
            // 无效点击上报
            reportEvent.reportDeepLinkFailed(flash);
            return;
        }

        // 有效点击上报
        if (!StringUtil2.isEmpty(flash.deepLink)) {
            reportEvent.reportDeepLinkOpened(flash);
        }
        // 广点通处理逻辑
        if (PlatformGDT.isGdtAd(flash)) {
            // Launches only inside onSuccess, using the bean rebuilt by applyClickInfo; onFailure
            // launches nothing.
            PlatformGDT.requestClickInfo(flash, new GdtCallback() {
                @Override
                public void onSuccess(String successUrl, String failUrl, String clickUrl) {
                    flash = PlatformGDT.applyClickInfo(flash, successUrl, failUrl, clickUrl);
                    AdLauncher.launchGdt(context, flash, reportEvent, MediaService.class);
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            // MediaService is the service class handed to the launcher for native ads.
            AdLauncher.launch(context, flash, reportEvent, MediaService.class);
        }
    }

    /**
     * Each notify helper silently does nothing while adListener is null, for example after
     * onSuccess with no prior load3.
     */
    private void notifyError(ErrorCode code) {
        if (adListener != null) {
            adListener.onAdError(code.getCode(), code.getMessage());
        }
    }

    private void notifyReady() {
        if (adListener != null) {
            adListener.onAdReady();
        }
    }

    private void notifyClick() {
        if (adListener != null) {
            adListener.onAdClick();
        }
    }

    private void notifyClose() {
        if (adListener != null) {
            adListener.onAdClose();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch points are recorded before child views handle the event, so the ACTION_UP point is
        // in flash when layout_main's click reaches handleClick.
        if (flash != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录触点坐标
                    flash.recordTouch(ev, true);
                    break;
                case MotionEvent.ACTION_UP:
                    // 记录触点坐标
                    flash.recordTouch(ev, false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void inflateLayout(int style) {
        // Clears the previous layout so rebinding replaces it instead of stacking. With
        // attachToRoot set to true, inflate returns this view, so the bind methods search the
        // whole NativeAdView.
        removeAllViews();
        View view;
        switch (style) {
            // 三图：5；小图：7；视频：8；其余按大图处理
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.qys_item_native_array_pic, this, true);
                bindThreePicLayout(view);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(R.layout.qys_item_native_small_pic, this, true);
                bindSmallPicLayout(view);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(R.layout.qys_item_native_video, this, true);
                bindVideoLayout(view);
                break;
            // Any style other than 5, 7 or 8, including unknown values, falls back to the
            // big-picture layout.
            default:
                view = LayoutInflater.from(context).inflate(R.layout.qys_item_native_big_pic, this, true);
                bindBigPicLayout(view);
                break;
        }
    }

    /**
     * 三图布局
     */
    private void bindThreePicLayout(View view) {
        View layoutMain = view.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivPic1 = (ImageView) view.findViewById(R.id.iv_pic1);
        ImageView ivPic2 = (ImageView) view.findViewById(R.id.iv_pic2);
        ImageView ivPic3 = (ImageView) view.findViewById(R.id.iv_pic3);
        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
        ImageButton ignoreButton = (ImageButton) view.findViewById(R.id.iv_close);
        // Click listeners are wired before the null check, so the buttons respond even if no data
        // is filled in.
        ignoreButton.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        if (flash == null)
            return;
        //数据获取
        String title = flash.title;
        String desc = flash.label;
        List<String> imgUrls = flash.imageUrls;

        //数据填充
        tvTitle.setText(StringUtil2.nullToEmpty(title));
        tvLabel.setText(StringUtil2.nullToEmpty(desc));

        // Fewer than three URLs leave all three images empty; any URLs after the third are
        // ignored.
        if (imgUrls != null && imgUrls.size() >= 3) {
            //加载图片
            Glide.with(this)
                    .load(imgUrls.get(0))
                    .into(ivPic1);
            Glide.with(this)
                    .load(imgUrls.get(1))
                    .into(ivPic2);
            Glide.with(this)
                    .load(imgUrls.get(2))
                    .into(ivPic3);

        }

    }

    /**
     * 大图布局
     */
    private void bindBigPicLayout(View view) {
        View layoutMain = view.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
        ImageButton ignoreButton = (ImageButton) view.findViewById(R.id.iv_close);
        ignoreButton.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        if (flash == null)
            return;
        //数据获取
        String title = flash.title;
        String desc = flash.label;
        String picUrl = flash.getImageUrl();

        //数据填充
        tvTitle.setText(StringUtil2.nullToEmpty(title));
        tvLabel.setText(StringUtil2.nullToEmpty(desc));

        //加载图片
        Glide.with(this)
                .load(picUrl)
                .into(ivPic);

        // The 10 ms delay lets a measure pass run after inflation, so measureMode reflects this
        // layout; if none has run yet, the previous or initial mode is used.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // 固定高度时拉伸铺满，否则居中显示
                if (measureMode == MeasureSpec.EXACTLY) {
                    // EXACTLY covers both match_parent and a fixed height.
                    ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    ivPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        }, 10);


    }

    /**
     * 小图布局
     */
    private void bindSmallPicLayout(View view) {
        // Unlike the big-picture layout, the small picture's scale type is never adjusted after
        // binding.
        View layoutMain = view.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
        ImageButton ignoreButton = (ImageButton) view.findViewById(R.id.iv_close);
        ignoreButton.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        if (flash == null)
            return;

        //数据获取
        String title = flash.title;
        String desc = flash.label;
        String picUrl = flash.getImageUrl();

        //数据填充
        tvTitle.setText(StringUtil2.nullToEmpty(title));
        tvLabel.setText(StringUtil2.nullToEmpty(desc));

        //加载图片
        Glide.with(this)
                .load(picUrl)
                .into(ivPic);

    }


    /**
     * @param view 视频广告
     */
    private void bindVideoLayout(View view) {
        View layoutMain = view.findViewById(R.id.layout_main);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        final ImageView ivPic = (ImageView) view.findViewById(R.id.iv_pic);

        TextView tvLabel = (TextView) view.findViewById(R.id.tv_label);
        ImageButton ignoreButton = (ImageButton) view.findViewById(R.id.iv_close);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);


        ignoreButton.setOnClickListener(this);
        layoutMain.setOnClickListener(this);
        if (flash == null)
            return;
        // Duration text is formatted by TimeUtil2 from flash.videoDuration.
        tvTime.setText(TimeUtil2.formatDuration(flash.videoDuration));
        //数据获取
        String title = flash.title;
        String desc = flash.label;
        String picUrl = flash.coverUrl;

        //数据填充
        tvTitle.setText(StringUtil2.nullToEmpty(title));
        tvLabel.setText(StringUtil2.nullToEmpty(desc));

        //加载图片
        if (!StringUtil2.isEmpty(picUrl)) {
            Glide.with(this)
                    .load(picUrl)
                    .into(ivPic);
        } else {
            //从视频中取封面
            final String videoUrl = flash.videoUrl;
            // Frame extraction runs on a new thread. The bitmap is posted back through ivPic
            // because views may only be touched on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Bitmap picBitmap = StringUtil2.getVideoFrame(videoUrl);
                        // A null frame leaves the image empty, and any exception is only logged.
                        if (picBitmap != null) {
                            ivPic.post(new Runnable() {
                                @Override
                                public void run() {
                                    ivPic.setImageBitmap(picBitmap);
                                }
                            });
                        }
                    } catch (Exception e) {
                        Logger.debug("mediaAdView", "getVideoFrame failed: " + e);
                    }
                }
            }).start();
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the view gets its size. Only the height mode is kept; the
        // width mode is never read.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //获取测量模式 (测试match_parent;wrap_content;固定高度)
        measureMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (measureMode == MeasureSpec.AT_MOST) {
            Logger.debug("mediaAdView", "onMeasure:wrap_content");
        } else if (measureMode == MeasureSpec.EXACTLY) {
            Logger.debug("mediaAdView", "onMeasure:match_parent或固定高度");
        } else if (measureMode == MeasureSpec.UNSPECIFIED) {
            Logger.debug("mediaAdView", "onMeasure:未知");
        } else {
            Logger.debug("mediaAdView", "onMeasure:以上都不是");
        }
    }

    /********************************************  上报相关  *****************************************/

    /**
     * 关闭上报(只上报一次)。
     */
    private void reportExposure() {
        // Returns early after the first report, keeping the close report to at most one per view.
        if (exposed) {
            return;
        }
        // With nothing bound, the flag stays unset, so a close after a later bind can still be
        // reported.
        if (flash == null || reportEvent == null) {
            return;
        }
        exposed = true;
        reportEvent.reportClose(flash);
    }

}
