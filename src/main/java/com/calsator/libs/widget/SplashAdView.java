/*
 * Requests one splash ad, checks the first entry of the reply and shows it either as an image with
 * a one-second countdown timer or as a video whose playback progress drives the skip label. loadAd
 * sends the request with this view as callback; onSuccess validates the entry, fills in ad type
 * and screen size, creates the report event and calls showAd, while onError only maps the failure.
 * Taps on the image, bottom bar or video go through onAdClicked, which reports the click and opens
 * a deep link or a fallback. Results reach the host only through SplashListener. The clicked flag
 * stops later timer or video endings from closing the ad, and closeReported limits the close
 * report to one per view.
 */
package com.calsator.libs.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.AdEventListener2;
import com.calsator.libs.event.EventBus2;
import com.calsator.libs.platform.PlatformGDT;
import com.calsator.libs.report.FlashReportEvent;
import com.calsator.libs.report.ReportUtil;
import com.calsator.libs.request.AdRequestManager;
import com.calsator.libs.request.RequestCallback2;
import com.calsator.libs.service.FlashService;
import com.calsator.libs.utils.AdLauncher;
import com.calsator.libs.utils.DeviceInfo3;
import com.calsator.libs.utils.ErrorCodes;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.StringUtil2;
import com.calsator.libs.widget.video.MyVideoView;
import com.calsator.libs.widget.video.VideoListener2;

import java.util.List;

/**
 * Serves as the click listener of its own child views and as the callback of the ad request made
 * in loadAd.
 */
public class SplashAdView extends FrameLayout implements View.OnClickListener, RequestCallback2 {
    private Context context;
    private ImageView flashImage;
    private MyVideoView videoView;
    private Button skipButton;
    private View bottomLayout;
    private ImageView iconImage;
    private ImageView logoImage;
    private ImageButton soundButton;
    private SplashListener adListener;
    private View mainLayout;
    private FlashBean flashBean;
    private FlashReportEvent reportEvent;

    private final int defaultSkipSeconds = 5;
    /**
     * Seconds the skip countdown lasts; onSuccess sets it and both the image timer and the video
     * skip label read it.
     */
    private int skipCountdown = 0;
    private SkipTimer countDownTimer;
    /**
     * Set by onAdClicked and reset by loadAd; while true, the timer end, video end and progress
     * checks do not call notifyClose.
     */
    private boolean clicked = false;
    /**
     * True from the video's onStart until it completes, fails or is tapped; resumeVideo resumes
     * only while it is set.
     */
    private boolean videoPlaying = false;
    /**
     * Flipped by the sound button and applied again when playback starts, so a tap made before the
     * video starts still takes effect.
     */
    private boolean soundOn = false;

    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        // Inflated with attachToRoot set, so the layout's views become children of this view and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.qys_splash_view, this, true);

        mainLayout = findViewById(R.id.layout_main);
        flashImage = (ImageView) findViewById(R.id.iv_flash);
        videoView = (MyVideoView) findViewById(R.id.flash_video);
        skipButton = (Button) findViewById(R.id.tv_time);
        soundButton = (ImageButton) findViewById(R.id.bn_sound);

        bottomLayout = findViewById(R.id.layout_bottom);
        iconImage = (ImageView) findViewById(R.id.iv_icons);
        logoImage = (ImageView) findViewById(R.id.iv_logos);

        // Everything starts hidden; mainLayout becomes visible only in showVideoAd or
        // startCountdown.
        videoView.setVisibility(GONE);
        skipButton.setVisibility(GONE);
        mainLayout.setVisibility(GONE);

        flashImage.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        soundButton.setOnClickListener(this);
    }

    public void loadAd(String appId, String slotId, SplashListener listener) {
        // The listener is stored before the request so that the callbacks below can reach it.
        this.clicked = false;
        this.adListener = listener;
        AdRequestManager.getInstance().requestFlash(appId, slotId, this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.log("splash", "splash:onWindowVisibilityChanged=" + visibility);
        // The host is told on every change, but the visibility value itself is not passed on.
        notifyWindowVisibility();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered in onDetachedFromWindow with the same field
        // instance.
        EventBus2.getInstance().register(registryListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.log("splash", "splash:onDetachedFromWindow");
        // Unregisters the same listener instance registered on attach; the timer and the player
        // are also stopped so that neither outlives the window.
        EventBus2.getInstance().unregister(registryListener);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The player is released on detach whether or not a video ad was shown.
        videoView.release();
    }

    @Override
    public void onClick(View v) {
        // The image and the bottom bar both count as a click on the ad.
        int id = v.getId();
        if (id == R.id.tv_time) {
            skipAd();
        } else if (id == R.id.iv_flash) {
            onAdClicked();
        } else if (id == R.id.layout_bottom) {
            onAdClicked();
        } else if (id == R.id.bn_sound) {
            toggleSound();
        }
    }

    @Override
    public void onSuccess(int type, String result) {
        // Only the first parsed entry is used; a null list, an empty list or a null first entry
        // all end in NO_DATA and nothing is shown.
        List<FlashBean> flashs = FlashBean.parseList(result);
        if (flashs == null || flashs.isEmpty()) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }

        flashBean = flashs.get(0);
        if (flashBean == null) {
            notifyError(ErrorCode.NO_DATA);
            return;
        }

        // creative type 8 is a video ad
        if (flashBean.creativeType == 8) {
            // A video ad needs a video URL and any other type needs an image URL; without it the
            // host gets NO_DATA.
            if (StringUtil2.isEmpty(flashBean.videoUrl)) {
                notifyError(ErrorCode.NO_DATA);
                return;
            }
        } else {
            if (StringUtil2.isEmpty(flashBean.getImageUrl())) {
                notifyError(ErrorCode.NO_DATA);
                return;
            }
        }

        // A countdown from the reply is kept only from 1 to 4: a value of 3 gives 3, while 0, 5 or
        // 9 give 5.
        if (flashBean.countdown > 0 && flashBean.countdown < 5) {
            skipCountdown = flashBean.countdown;
        } else {
            skipCountdown = 5;
        }

        flashBean.adType = 1;
        flashBean.screenWidth = DeviceInfo3.getScreenWidth();
        flashBean.screenHeight = DeviceInfo3.getScreenHeight();
        // The report event must exist before showAd, because showAd reports the exposure at once
        // and the click and video callbacks use it too.
        this.reportEvent = new FlashReportEvent(flashBean.adType);
        // The host hears of success before the creative starts loading.
        notifySuccess();
        showAd();
    }

    @Override
    public void onError(int type, int errorCode, String message) {
        // ErrorCodes turns the numeric code and message into an ErrorCode, whose code and message
        // then go to the host.
        ErrorCode error = ErrorCodes.fromCode(errorCode, message);
        notifyError(error);
    }

    private void showAd() {
        this.reportEvent.reportExposure(flashBean);
        if (flashBean.creativeType == 8) {
            showVideoAd();
        } else {
            showImageAd();
        }
    }

    private void showImageAd() {
        flashImage.setVisibility(VISIBLE);
        videoView.setVisibility(GONE);
        soundButton.setVisibility(GONE);

        String localUrl = flashBean.getImageUrl();
        // Glide loads all three images asynchronously; the countdown starts at once and does not
        // wait for them.
        Glide.with(this).load(localUrl).into(flashImage);
        Glide.with(this).load(flashBean.iconUrl).into(iconImage);
        Glide.with(this).load(flashBean.logoUrl).into(logoImage);
        startCountdown();
    }

    private void showVideoAd() {
        mainLayout.setVisibility(VISIBLE);
        flashImage.setVisibility(GONE);
        videoView.setVisibility(VISIBLE);
        skipButton.setVisibility(VISIBLE);
        // Video ads use no timer: the label starts without seconds and onProgress later writes the
        // remaining time into it.
        skipButton.setText("跳过");
        soundButton.setVisibility(VISIBLE);
        // The cover is drawn into the player's cover view, which MyVideoView hides once the video
        // is prepared.
        Glide.with(this).load(flashBean.videoCoverUrl).centerCrop().into(videoView.getConverView());
        // play creates a new texture view; the URL is opened only when its surface becomes
        // available, and onPrepared starts playback if it is not already running.
        videoView.play(flashBean.videoUrl, videoListener);
        videoView.startPlayback();
    }

    private void toggleSound() {
        // The flag flips, the matching icon is shown and the same flag is passed to the player.
        soundOn = !soundOn;
        if (soundOn) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            videoView.setMute(true);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setMute(false);
        }
    }

    public void pauseVideo() {
        // Only video ads are paused; MyVideoView records whether it was really playing so that a
        // later resume can tell.
        if (flashBean != null && flashBean.creativeType == 8) {
            videoView.pausePlayback();
        }
    }

    public void resumeVideo() {
        if (videoPlaying) {
            videoView.resumePlayback();
        }
    }

    public void destroy() {
        // Releases the player and sends the close report if none was sent yet, without calling the
        // host's onClose.
        videoPlaying = false;
        videoView.release();
        reportClose();
    }

    private void startCountdown() {
        mainLayout.setVisibility(VISIBLE);
        // Any earlier timer is cancelled, so each showAd starts a fresh countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A countdown of 3 gives a 3000 ms timer that ticks every 1000 ms.
        countDownTimer = new SkipTimer(1000 * skipCountdown, 1000);
        countDownTimer.start();
    }

    private void skipAd() {
        // The close is reported and the host told before the timer stops and, for video ads, the
        // player is released.
        notifyClose();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (flashBean != null && flashBean.creativeType == 8) {
            videoView.release();
        }
    }

    private void onAdClicked() {
        // Clicks before an ad is shown, or after an empty reply, are ignored.
        if (flashBean == null || reportEvent == null) {
            return;
        }

        // Macros in both lists of tracking URLs are filled from the bean before the click is
        // reported.
        flashBean.clickTrackUrls = ReportUtil.replaceMacros(flashBean.clickTrackUrls, flashBean);
        flashBean.trackUrls = ReportUtil.replaceMacros(flashBean.trackUrls, flashBean);

        clicked = true;
        reportEvent.reportClick(flashBean);
        // When the deep link opens, the host is told the click finished; otherwise a deep link
        // failure is reported only if a link was present, and a fallback runs.
        if (!AdLauncher.deepLinkFailed(context, flashBean.deepLink)) {
            reportEvent.reportDeepLinkSuccess(flashBean);
            notifyClick(true);
        } else {
            if (!StringUtil2.isEmpty(flashBean.deepLink)) {
                reportEvent.reportDeepLinkFail(flashBean);
            }

            if (PlatformGDT.isGdt(flashBean)) {
                FlashService.start(flashBean, reportEvent);
                notifyClick(false);
            } else {
                int clickEvent = flashBean.getClickType();
                // Only click types 2 and 3 tell the host the click finished; type 1, for example,
                // gives false.
                boolean finished = (clickEvent == 2 || clickEvent == 3);
                AdLauncher.handleClick(context, flashBean, reportEvent, FlashService.class);
                notifyClick(finished);
            }
        }
    }

    /**
     * Uses the outer view's skip button and its clicked flag; it is created only by
     * startCountdown.
     */
    private class SkipTimer extends CountDownTimer {
        public SkipTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            skipButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds the remaining time up to whole seconds: 2400 ms left gives 2 + 1 = 3 on the
            // label.
            millisUntilFinished = (millisUntilFinished / 1000) + 1;
            skipButton.setText("跳过" + millisUntilFinished + "s");
        }

        @Override
        public void onFinish() {
            this.cancel();
            skipButton.setVisibility(GONE);
            // When the time runs out after a click, the ad is left open and the click path decides
            // what follows.
            if (!clicked) {
                notifyClose();
            }
        }
    }

    private void notifyClick(boolean finish) {
        if (adListener != null) {
            adListener.onClick(finish);
        }
    }

    private void notifyError(ErrorCode code) {
        if (adListener != null) {
            adListener.onError(code.getCode(), code.getMessage());
        }
    }

    private void notifyClose() {
        reportClose();
        if (adListener != null) {
            adListener.onClose();
        }
    }

    private void notifySuccess() {
        if (adListener != null) {
            adListener.onSuccess();
        }
    }

    private void notifyWindowVisibility() {
        if (adListener != null) {
            adListener.onWindowVisibilityChanged();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down and up positions are recorded on the bean for every touch in this view, children
        // included, before normal dispatch, which stays unchanged.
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

    private VideoListener2 videoListener = new VideoListener2() {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onError(String error) {
            // A playback error stops the video and closes the ad through the skip path.
            videoPlaying = false;
            videoView.pausePlayback();
            skipAd();
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {

        }

        @Override
        public void onStart() {
            videoPlaying = true;
            videoView.setMute(soundOn);
            // The start is reported each time the player calls onStart.
            reportEvent.reportVideoStart(flashBean);
        }

        @Override
        public void onCompletion() {
            videoPlaying = false;
            // The end of the video closes the ad unless it was clicked.
            reportEvent.reportVideoComplete(flashBean);
            if (!clicked) {
                notifyClose();
            }
        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onVideoClick() {
            // A tap on the video pauses it and is handled as a click on the ad.
            videoPlaying = false;
            videoView.pausePlayback();
            onAdClicked();
        }

        @Override
        public void onProgress(int percent, int timeMillis, int durationMillis) {
            // Progress reports at time zero are ignored.
            if (timeMillis < 1) {
                return;
            }

            // The countdown in seconds is compared with the duration converted from milliseconds;
            // the text is then shown with an "s" suffix. For example, a countdown of 5, a duration
            // of 10000 and a time of 2300 give real = 5 - 2 = 3.
            if (durationMillis > skipCountdown * 1000) {
                int real = skipCountdown - timeMillis / 1000;
                // Once the remaining seconds fall below 1, the video pauses, the skip button hides
                // and the ad closes unless it was clicked.
                if (real < 1) {
                    videoView.pausePlayback();
                    skipButton.setVisibility(GONE);
                    if (!clicked) {
                        notifyClose();
                    }
                }
                skipButton.setText("跳过" + real + "s");
            } else {
                // For a video no longer than the countdown, the label shows the whole seconds
                // left: a duration of 4000 at time 1500 gives 2.
                skipButton.setText("跳过" + ((durationMillis - timeMillis) / 1000) + "s");
            }
        }
    };

    /**
     * Set only when a close is reported with both the bean and the report event present, so an
     * early call does not use up the single report.
     */
    private boolean closeReported = false;

    private void reportClose() {
        if (closeReported) {
            return;
        }

        if (flashBean != null && reportEvent != null) {
            closeReported = true;
            reportEvent.reportClose(flashBean);
        }
    }

    /**
     * Kept in a field so that register and unregister receive the same object.
     */
    private AdEventListener2 registryListener = new AdEventListener2() {

    };

    /**
     * The host gets onSuccess after checking and before display, onError for request failures or
     * NO_DATA, onClick with the finished flag, and onClose from skip, timer end, video end or
     * progress.
     */
    public interface SplashListener {
        void onWindowVisibilityChanged();

        void onSuccess();

        void onError(int code, String message);

        void onClick(boolean finished);

        void onClose();

    }
}
