/*
 * Displays one image banner for a FlashBean. The view starts hidden and becomes visible only when
 * Glide delivers the image; only then are a show report and onAdReady sent. On a click, the report
 * and click URL lists get their macros replaced, using touch points from dispatchTouchEvent and
 * the view size captured 50 ms after loading. The click is then reported and the landing page
 * launched, after a GDT click-info request when PlatformGDT recognises the ad. The close icon
 * sends a close report at most once and notifies the QYBannerListener given to load2, which may be
 * null.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.c.AdEventListener2;
import com.calsator.libs.c.EventBus2;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.e.AdLauncher;
import com.calsator.libs.e.StringUtil2;
import com.calsator.libs.open.QYBannerListener;
import com.calsator.libs.platform.GdtCallback;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.report.ReportUtil;
import com.calsator.libs.service.BannerService;

/**
 * Des: 横幅广告View
 */
public class BannerAdView extends FrameLayout implements View.OnClickListener {

    private final String logTag = BannerAdView.class.getSimpleName();
    private Context context;
    private ImageView bannerImage;
    private ImageView closeImage;
    /**
     * Current ad, replaced by each load2 and changed in place: adType, view size, macro-replaced
     * URL lists and touch points.
     */
    private FlashBean flash;
    private QYBannerListener listener;
    /**
     * Created on the first load2 and reused by later loads; adType is always set to 2 before
     * creation.
     */
    private FlashReportEvent reportEvent;

    /**
     * Anonymous listener with no overrides, kept in a field so the same instance can be
     * unregistered on detach.
     */
    private AdEventListener2 eventListener = new AdEventListener2() {
    };

    /**
     * Set only once a close report is actually sent and never cleared, so a later load2 on this
     * view will not report close again.
     */
    private boolean closed = false;

    public BannerAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        this.context = context;
        // The listener is registered in onAttachedToWindow and unregistered in onDetachedFromWindow.
        // 填充布局
        LayoutInflater.from(context).inflate(R.layout.qys_banner_view, this, true);
        bannerImage = (ImageView) findViewById(R.id.iv_banner);
        closeImage = (ImageView) findViewById(R.id.iv_close);

        // Both start hidden: load2 decides the close icon's visibility, and the image result
        // decides the view's.
        closeImage.setVisibility(View.GONE);
        setVisibility(View.GONE);

        bannerImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_banner) {
            handleClick();
        } else if (id == R.id.iv_close) {
            closeOnce();
            notifyClose();
        }
    }

    /**
     * 加载横幅广告
     */
    public void load2(FlashBean bean, boolean hideClose, QYBannerListener adListener) {
        // Listener and bean are stored before the null check, so a NO_DATA error reaches the newly
        // supplied listener.
        listener = adListener;
        flash = bean;
        // Applied even when the bean is null.
        closeImage.setVisibility(hideClose ? View.GONE : View.VISIBLE);
        if (flash == null) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }
        // Set before reportEvent is created, because FlashReportEvent takes the ad type.
        flash.adType = 2;
        if (reportEvent == null) {
            reportEvent = new FlashReportEvent(flash.adType);
        }
        loadImage();
        // Captures the size 50 ms after load2, before the image exists; a successful image load
        // captures it again after the drawable is set.
        getUiWidthHeight();
    }

    /**
     * 加载图片
     */
    private void loadImage() {
        // A missing bean or empty image URL hides the view and reports NO_DATA without calling
        // Glide.
        if (flash == null || StringUtil2.isEmpty(flash.getImageUrl())) {
            setVisibility(GONE);
            notifyError(ErrorCode.NO_DATA);
            return;
        }
        String urladdr = flash.getImageUrl();
        // Raw CustomTarget: the untyped onResourceReady below casts to Drawable and forwards to
        // the typed overload that follows it.
        Glide.with(this).load(urladdr).into(new CustomTarget() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                onResourceReady((Drawable) resource,transition);
            }

            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // 广告物料下载成功
                if (resource != null) {
                    setViewShow(true);
                    bannerImage.setImageDrawable(resource);
                    getUiWidthHeight();
                } else {
                    setViewShow(false);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                setViewShow(false);
            }
        });
    }

    /**
     * Single place where the load outcome is applied. Success shows the view, sends the show
     * report when reportEvent and flash exist, and fires onAdReady; failure hides the view and
     * reports IMAGE_ERROR.
     */
    private void setViewShow(boolean isSuccess) {
        setVisibility(isSuccess ? VISIBLE : GONE);

        if (isSuccess) {
            // 图片下载成功才发送加载成功上报
            if (reportEvent != null
                    && flash != null) {
                reportEvent.reportShow(flash);
            }
            notifyReady();
        } else {
            notifyError(ErrorCode.IMAGE_ERROR);
        }
    }

    /**
     * 获取当前UI的宽高(有延迟)
     */
    private void getUiWidthHeight() {
        // A no-argument Handler posts to the calling thread's looper. The 50 ms delay gives layout
        // time to measure; before the first measure, getMeasuredWidth and getMeasuredHeight return
        // 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flash != null) {
                    flash.viewWidth = getMeasuredWidth();
                    flash.viewHeight = getMeasuredHeight();
                }
            }
        }, 50);
    }

    /**
     * Each notify helper silently does nothing while no listener is set.
     */
    private void notifyError(ErrorCode code) {
        if (listener != null) {
            listener.onAdError(code.getCode(), code.getMessage());
        }
    }

    private void notifyReady() {
        if (listener != null) {
            listener.onAdReady();
        }
    }

    private void notifyClick() {
        if (listener != null) {
            listener.onAdClick();
        }
    }

    private void notifyClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    /**
     * 点击事件
     */
    private void handleClick() {
        // Clicks before a successful load2 are ignored.
        if (flash == null || reportEvent == null) {
            return;
        }

        // The host hears the click before any reporting, so it is told even when the deep-link
        // check later stops the flow.
        notifyClick();

        // 处理提交坐标
        flash.reportUrls = ReportUtil.replaceMacros(flash.reportUrls, flash);
        flash.clickUrls = ReportUtil.replaceMacros(flash.clickUrls, flash);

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
            // The GDT path launches only inside onSuccess, using the bean rebuilt by
            // applyClickInfo; onFailure launches nothing.
            PlatformGDT.requestClickInfo(flash, new GdtCallback() {
                @Override
                public void onSuccess(String successUrl, String failUrl, String clickUrl) {
                    flash = PlatformGDT.applyClickInfo(flash, successUrl, failUrl, clickUrl);
                    AdLauncher.launchGdt(context, flash, reportEvent, BannerService.class);
                }

                @Override
                public void onFailure() {

                }
            });
        } else {
            // BannerService is the service class handed to the launcher for this ad type.
            AdLauncher.launch(context, flash, reportEvent, BannerService.class);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Points are recorded here, before child views handle the event. The banner's onClick runs
        // while the child processes ACTION_UP, so both points are in flash before handleClick
        // replaces macros.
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

    /**
     * 关闭上报(如果需要)。
     */
    private void closeOnce() {
        // Later calls return immediately, so the close report goes out at most once per view.
        if (closed) {
            return;
        }
        // If nothing is loaded, the flag stays unset, so a close after a later load can still be
        // reported.
        if (flash == null || reportEvent == null) {
            return;
        }
        closed = true;
        reportEvent.reportClose(flash);
    }

}
