/*
 * Shows one dialog-style ad from the FlashBean passed as the intent's "bean" extra, as a
 * Glide-loaded image or as a MyVideoView video depending on materialType, and reports each step
 * through a FlashReportEvent. onCreate runs loadBean, bindViews and startFlow in that order,
 * because startFlow reads the bean and report event that loadBean sets and the views that
 * bindViews finds. Image clicks and video clicks both go through handleClick, which tries a deep
 * link and then AdLauncher. Callback codes are posted on EventBus2 as a reused
 * DialogCallbackEvent. Touches are recorded on the bean before normal dispatch, and onDestroy
 * posts code 5, reports finish and unregisters from the bus.
 */
package com.calsator.libs.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bus.EventBus2;
import com.calsator.libs.bus.AdEventListener2;
import com.calsator.libs.utils.DeviceInfo3;
import com.calsator.libs.utils.StringUtil2;
import com.calsator.libs.utils.AdLauncher;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.report.ReportUtil;
import com.calsator.libs.service.DialogService;
import com.calsator.libs.widget.video.MyVideoView;
import com.calsator.libs.widget.video.VideoListener2;

/**
 * 广告弹出页
 */
public class DialogAdvertActivity extends Activity implements View.OnClickListener {

    private ImageView flashImage, closeImage;
    private ImageButton soundButton;
    private MyVideoView videoView;

    /**
     * Starts false; toggleSound flips it, and onPlayStart passes it straight to setMute.
     */
    private boolean soundOn = false;
    private Context context;
    private FlashBean flashBean;
    private FlashReportEvent reportEvent;
    /**
     * Created lazily by notifyCallback and reused for every post; only its event type changes
     * between posts.
     */
    private DialogCallbackEvent callbackEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_activity_dialog_advert);
        context = this;
        loadBean();
        bindViews();
        startFlow();
    }

    private void loadBean() {
        // Registered before the null check, so the unregister in onDestroy has a matching register
        // even when the activity finishes at once.
        EventBus2.getInstance().register(adListener);
        flashBean = (FlashBean) getIntent().getSerializableExtra("bean");
        if (flashBean == null) {
            finish();
            return;
        }
        // The type is forced to 3 before the report event is built, whatever the intent carried.
        flashBean.adType = 3;
        reportEvent = new FlashReportEvent(flashBean.adType);
        // An empty image URL finishes the activity, but there is no return here, so bindViews and
        // startFlow still run for this onCreate.
        if (StringUtil2.isEmpty(flashBean.getImageUrl())) {
            finish();
        }
    }

    private void bindViews() {
        flashImage = findViewById(R.id.iv_flash);
        closeImage = findViewById(R.id.iv_close);
        soundButton = findViewById(R.id.bn_sound);
        videoView = findViewById(R.id.dialog_video);

        flashImage.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        soundButton.setOnClickListener(this);
    }

    private void startFlow() {
        // A missing bean also leaves reportEvent null, so nothing may be reported or shown.
        if (flashBean == null) {
            return;
        }
        reportEvent.reportShow(flashBean);
        // Only materialType 8 takes the video path; any other value is shown as an image.
        if (flashBean.materialType == 8) {//视频
            showVideo();
        } else {//图片
            showImage();
        }
    }

    private void showImage() {
        flashImage.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        soundButton.setVisibility(View.GONE);

        String url = flashBean.getImageUrl();
        // The raw CustomTarget hands the resource over untyped, so onResourceReady casts it to
        // Drawable before showing it.
        Glide.with(this)
                .load(url)
                .into(new CustomTarget() {
                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        showDrawable((Drawable) resource, transition);
                    }

                    // Measurement and callback code 6 happen only after a drawable is set; a
                    // failed load posts no callback and leaves the image empty.
                    public void showDrawable(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        if (drawable != null) {
                            flashImage.setImageDrawable(drawable);
                            reportImageSize();
                            notifyCallback(6);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Reading the measured size right after setImageDrawable can give stale values because layout
     * runs in a later pass, so the read is posted 50 ms later on a Handler tied to the calling
     * main thread.
     */
    private void reportImageSize() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (flashBean != null) {
                    // The measured size is stored on the bean that later report and launch calls
                    // receive.
                    flashBean.adWidth = flashImage.getMeasuredWidth();
                    flashBean.adHeight = flashImage.getMeasuredHeight();
                    Logger.log("lwl", "插屏广告:width=" + flashBean.adWidth + ";height=" + flashBean.adHeight);
                }
            }
        }, 50);
    }

    private void showVideo() {
        flashImage.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        soundButton.setVisibility(View.VISIBLE);
        // play attaches the URL and videoListener; startPlayback then begins playback, so the
        // listener must be given before playback starts.
        videoView.play(flashBean.videoUrl, videoListener);
        videoView.startPlayback();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            // The close button posts code 5 here, and finishing leads to onDestroy, which posts
            // code 5 again.
            notifyCallback(5);
            finish();
        } else if (id == R.id.iv_flash) {//闪屏点击
            handleClick();
        } else if (id == R.id.bn_sound) {
            toggleSound();
        }
    }

    /**
     * Shared by image clicks and video clicks. It does nothing when the bean or report event is
     * missing.
     */
    private void handleClick() {
        if (flashBean == null || reportEvent == null) {
            return;
        }
        //点击宏替换通用处理
        flashBean.clickUrl = ReportUtil.replaceMacros(flashBean.clickUrl, flashBean);
        // Macros are replaced in both URLs before the click is reported or launched, so every
        // later step sees the substituted values.
        flashBean.targetUrl = ReportUtil.replaceMacros(flashBean.targetUrl, flashBean);

        notifyCallback(4);
        //点击上报
        reportEvent.reportClick(flashBean);

        // A deep link that opens ends the click path. A non-empty link that fails is reported as a
        // failure, and the click falls through to the GDT launcher or the generic launcher, with
        // DialogService as the service class.
        if (AdLauncher.openDeepLink(context, flashBean.deepLink)) {
            reportEvent.reportDeepLinkSuccess(flashBean);
            return;
        }
        if (!StringUtil2.isEmpty(flashBean.deepLink)) {
            reportEvent.reportDeepLinkFail(flashBean);
        }
        if (PlatformGDT.isGdt(flashBean)) {
            AdLauncher.launchGdt(context, flashBean, reportEvent, DialogService.class);
        } else {
            AdLauncher.launch(context, flashBean, reportEvent, DialogService.class);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause, resume and release touch the player only for video material; image ads never
        // start it.
        if (flashBean != null && flashBean.materialType == 8) {
            videoView.pausePlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (flashBean != null && flashBean.materialType == 8) {
            videoView.resumePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        if (flashBean != null && flashBean.materialType == 8) {
            videoView.release();
        }

        notifyCallback(5);
        // reportFinish guards with the reported flag, so finish is reported at most once per
        // instance.
        reportFinish();
        EventBus2.getInstance().unregister(adListener);
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and up events are stored on the bean before views see them, so the bean already
        // holds the up event when a click triggered by that up runs.
        if (flashBean != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    flashBean.recordTouch(ev, true);
                    break;
                case MotionEvent.ACTION_UP:
                    flashBean.recordTouch(ev, false);
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void notifyCallback(int eventType) {
        if (callbackEvent == null) {
            callbackEvent = new DialogCallbackEvent();
        }
        callbackEvent.setEventType(eventType);
        EventBus2.getInstance().post(callbackEvent);
    }

    /**
     * 视频监听
     */
    private VideoListener2 videoListener = new VideoListener2() {

        // Computed once when the listener is created. For example, a 1080-wide screen gives
        // maxWidth (int)(1080*0.8) = 864.
        int maxWidth, maxHeight;
        // playing is set true on pause and false on completion, so onPlayStart reports a resume
        // only after a pause within the same run; sizeMeasured makes the resize run once.
        private boolean playing, sizeMeasured;

        {
            double screenWidth = DeviceInfo3.getScreenWidth();
            maxWidth = (int) (screenWidth * 0.8);
            double screenHeight = DeviceInfo3.getScreenHeight();
            maxHeight = (int) (screenHeight * 0.7);
            playing = false;
            sizeMeasured = false;
        }

        @Override
        public void onPrepared() {
            notifyCallback(6);
        }

        @Override
        public void onPlayStart() {
            videoView.setMute(soundOn);
            reportEvent.reportPlayStart(flashBean);
            if (playing) {//继续播放
                reportEvent.reportResume(flashBean);
            }
        }

        @Override
        public void onPlayComplete() {
            reportEvent.reportPlayEnd(flashBean);
            // Completion opens the landing page from openLanding and then clears the pause flag.
            openLanding();
            playing = false;
        }

        @Override
        public void onProgress(int progress, int currentDuration, int totalDuration) {
            reportEvent.reportProgress(flashBean, progress);
        }

        @Override
        public void onError(String event) {
            // On error the video is paused and the error reported; the activity stays open.
            videoView.pausePlayback();
            reportEvent.reportError(flashBean);
        }

        @Override
        public void onPlayPause() {
            //记录暂停，再次开始时上报继续播放
            playing = true;
            reportEvent.reportPause(flashBean);
        }

        @Override
        public void onVideoClick() {
            handleClick();
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            if (sizeMeasured) {//根据视频的宽和高调整视频播放的窗口大小
                return;
            }
            sizeMeasured = true;
            // A zero or negative dimension falls back to a full maxWidth by maxHeight box.
            if (videoWidth < 1 || videoHeight < 1) {
                videoView.setLayoutParams(new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(maxWidth, maxHeight)));
                return;
            }
            // Landscape or square video fills maxWidth and scales its height; for example,
            // 1920x1080 with maxWidth 864 gives 1080*864/1920 = 486.
            if (videoWidth >= videoHeight) {
                int height = (int) (videoHeight * maxWidth * 1.0f / videoWidth);
                videoView.setLayoutParams(new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(maxWidth, height)));
            } else {
                // Portrait video fills maxHeight and scales the width instead, unless that width
                // would exceed maxWidth, in which case it fills maxWidth. For example, a
                // 720x1280 video with maxHeight 1344 gives a width of 720*1344/1280 = 756.
                int width = (int) (videoWidth * maxHeight * 1.0f / videoHeight);
                int height = maxHeight;
                // Capping keeps the aspect ratio: a 1000x1200 video with maxHeight 1344 and
                // maxWidth 864 first gets width 1120, which is capped to 864 with height
                // 1200*864/1000 = 1036.
                if (width > maxWidth) {
                    width = maxWidth;
                    height = (int) (videoHeight * maxWidth * 1.0f / videoWidth);
                }
                videoView.setLayoutParams(new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(width, height)));
            }
        }
    };

    private boolean reported = false;

    private void reportFinish() {
        if (reported) {//只上报一次
            return;
        }
        // reported stays false when the bean or report event is missing.
        if (flashBean == null || reportEvent == null) {
            return;
        }
        reported = true;
        reportEvent.reportFinish(flashBean);
    }

    private void toggleSound() {
        soundOn = !soundOn;
        // setMute receives the same value as soundOn, matching the call in onPlayStart.
        if (soundOn) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setMute(true);
            reportEvent.reportSoundOn(flashBean);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setMute(false);
            reportEvent.reportSoundOff(flashBean);
        }
    }

    private void openLanding() {
        if (flashBean == null) {
            return;
        }
        // A link ad with a click URL opens that URL without a title bar; otherwise a non-empty
        // landingUrl opens with one; when neither applies, nothing opens.
        if (flashBean.isLinkAd && !StringUtil2.isEmpty(flashBean.clickUrl)) {//广告类型为链接广告
            openWebAd(flashBean.clickUrl, false);
            return;
        }
        if (!StringUtil2.isEmpty(flashBean.landingUrl)) {
            openWebAd(flashBean.landingUrl, true);
        }
    }

    private void openWebAd(String webUrl, boolean showTitleBar) {
        Intent intent = new Intent(this, WebAdActivity.class);
        intent.putExtra("webUrl", webUrl);
        // The "type" extra is added only when a title bar is wanted.
        if (showTitleBar) {
            intent.putExtra("type", 1);
        }
        if (flashBean != null) {
            // The bean is converted with createWebBean, which is given the report event.
            intent.putExtra("bean", flashBean.createWebBean(reportEvent));
        }
        // Landing show is reported before the page starts.
        reportEvent.reportLandingShow(flashBean);
        startActivity(intent);
    }

    /**
     * Has an empty body; it exists so the same object can be registered in loadBean and
     * unregistered in onDestroy.
     */
    private AdEventListener2 adListener = new AdEventListener2() {
    };
}
