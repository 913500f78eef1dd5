/*
 * Plays a rewarded video ad described by the VideoBean in the intent, fills in its title, icon and
 * detail button once the player is prepared, and after completion or error shows an end image, an
 * end web page or the click URL in WebAdActivity. playState goes from 0 to 1 on play start and to
 * 2 on completion. Clicks on the video, info panel, detail button and end image count only in
 * state 2, unless the bean allows clicks while playing. Closing or pressing back during playback
 * pauses the video and asks through ExitDialog. Callback codes are posted to EventBus2 as a reused
 * RewardVideoCallbackEvent, and VideoReportEvent reports each step.
 */
package com.calsator.libs.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calsator.libs.R;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.bus.EventBus2;
import com.calsator.libs.bus.AdEventListener2;
import com.calsator.libs.utils.Logger;
import com.calsator.libs.utils.DeviceInfo3;
import com.calsator.libs.utils.StringUtil2;
import com.calsator.libs.utils.AdLauncher;
import com.calsator.libs.event.RewardVideoCallbackEvent;
import com.calsator.libs.report.VideoReportEvent;
import com.calsator.libs.report.ReportUtil;
import com.calsator.libs.service.VideoService;
import com.calsator.libs.ui.dialog.ExitDialog;
import com.calsator.libs.widget.video.MyVideoView;
import com.calsator.libs.widget.video.VideoListener2;

public class VideoActivity extends Activity implements View.OnClickListener {

    private TextView countdownText, titleText, descText;
    private MyVideoView videoView;
    private Button detailButton;

    private View descLayout;
    private ImageView endImage, iconImage;
    private ImageButton closeButton, soundButton;

    private VideoBean bean;
    private VideoReportEvent reportEvent;
    private RewardVideoCallbackEvent callbackEvent;

    private int playState = 0;//0准备状态，1播放状态 ，2播放完成状态
    /**
     * Starts true and is passed to setMute before playback starts; toggleSound flips it.
     */
    private boolean soundOn = true;
    /**
     * Text from the "close_desc" extra, shown by ExitDialog.
     */
    private String closeDesc;

    /**
     * 完成次数
     */
    private int completeCount;
    /**
     * Set true whenever the click URL is opened as a web page.
     */
    private boolean openedWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_activity_video);
        // initData must run first, because start uses the bean and the report event it sets.
        initData();
        bindViews();
        start();
    }

    private void bindViews() {
        countdownText = findViewById(R.id.tv_time);
        closeButton = findViewById(R.id.bn_close);
        videoView = findViewById(R.id.video_view);
        endImage = findViewById(R.id.iv_video_end);
        descLayout = findViewById(R.id.layout_desc);
        iconImage = findViewById(R.id.iv_icon);
        titleText = findViewById(R.id.tv_title);
        descText = findViewById(R.id.tv_desc);
        detailButton = findViewById(R.id.bn_detail);
        soundButton = findViewById(R.id.bn_sound);
        // The detail button, end image and info panel start hidden; showBeanInfo and
        // updateEndState show them later.
        detailButton.setVisibility(View.GONE);

        endImage.setVisibility(View.GONE);
        descLayout.setVisibility(View.GONE);

        closeButton.setOnClickListener(this);
        descLayout.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        endImage.setOnClickListener(this);
    }

    private void initData() {
        // Registered before the null check, so onDestroy's unregister always has a matching
        // register.
        EventBus2.getInstance().register(adListener);
        Intent intent = getIntent();
        bean = (VideoBean) intent.getSerializableExtra("bean");
        closeDesc = intent.getStringExtra("close_desc");
        if (bean == null) {
            finish();
            return;
        }
        reportEvent = new VideoReportEvent();
        // The ad size recorded on the bean is the full screen size.
        bean.adWidth = DeviceInfo3.getScreenWidth();
        bean.adHeight = DeviceInfo3.getScreenHeight();
    }

    private void start() {
        startPlayback(bean);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bn_close) {
            // Closing during playback goes through the exit dialog; otherwise code 5 is posted
            // here and again in onDestroy.
            if (videoView.isPlaying()) {
                showExitDialog();
            } else {
                notifyCallback(5);
                finish();
            }
        } else if (id == R.id.bn_sound) {
            toggleSound();
        } else if (id == R.id.layout_desc
                || id == R.id.bn_detail) {
            handleEndClick();
        } else if (id == R.id.iv_video_end) {
            handleEndClick();
        }
    }

    private void handleEndClick() {
        //可提前点击的广告随时响应，其余须播放完成
        if (!bean.clickableWhilePlaying && playState == 2 || bean.clickableWhilePlaying) {
            reportEvent.reportClick(bean);
            notifyCallback(4);
            handleClickAction();
        } else {
            showToast("请先播放完视频") ;
        }
    }

    private void showExitDialog() {
        // Paused before the dialog opens; continue restarts playback, and exit reports a mid-play
        // close, posts code 5 and finishes.
        videoView.pausePlayback();
        ExitDialog.create(this, closeDesc, new ExitDialog.OnActionListener() {
            @Override
            public void onContinue() {
                videoView.startPlayback();
            }

            @Override
            public void onExit() {
                reportEvent.reportMidClose(bean);
                notifyCallback(5);
                finish();
            }
        }).show();
    }

    private void toggleSound() {
        soundOn = !soundOn;
        if (soundOn) {
            soundButton.setImageResource(R.drawable.qys_ic_volume_on);
            // setMute receives the same value as soundOn, as in startPlayback.
            videoView.setMute(true);
            reportEvent.reportSoundOn(bean);
        } else {
            soundButton.setImageResource(R.drawable.qys_ic_volume_off);
            videoView.setMute(false);
            reportEvent.reportSoundOff(bean);
        }
    }

    /**
     * Tries the deep link first. On failure, an app ad downloads through VideoService when it has
     * a download URL. Any other ad with a click URL has macros replaced, then either downloads or
     * opens a web page.
     */
    private void handleClickAction() {
        if (bean == null || reportEvent == null) {
            return;
        }
        if (AdLauncher.openDeepLink(this, bean.deepLink)) {
            reportEvent.reportDeepLinkSuccess(bean) ;
            return;
        } else {
            if (!StringUtil2.isEmpty(bean.deepLink)) {
                reportEvent.reportDeepLinkFail(bean);
            }
            if (bean.isApp) {//app应用:直接跳转下载
                if (!StringUtil2.isEmpty(bean.downloadUrl)) {
                    VideoService.start(bean, reportEvent);
                }
            } else {
                if (!StringUtil2.isEmpty(bean.clickUrl)) {
                    //在此统一处理广告点击的宏替换
                    bean.clickUrl = ReportUtil.replaceMacros(bean.clickUrl, bean);

                    // The suffix is checked after macro replacement; for example, a URL ending in
                    // "/game.apk" is copied into downloadUrl and downloaded, and any other URL
                    // opens without a title bar and with is_finish false.
                    if (bean.clickUrl.endsWith(".apk")) {//链接:直接跳转下载
                        bean.downloadUrl = bean.clickUrl;
                        VideoService.start(bean, reportEvent);
                    } else {//链接:显示h5页面
                        openedWeb = true;
                        openWebAd(bean.clickUrl, false, false);
                    }
                }
            }
        }
    }

    //片尾类型：1图片，2、3网页
    private void updateEndState() {
        // Called on completion and on error. With no end page, a non-app click URL that does not
        // end in .apk opens as a web page with is_finish true, and anything else swaps the player
        // for the cover image. With an end page, endPageType 1 shows an image, 2 opens a web page
        // with a title bar, 3 opens one without, and other values do nothing.
        if (bean == null) {
            return;
        }
        //没有配置片尾
        if (StringUtil2.isEmpty(bean.endPageUrl)) {
            if (!StringUtil2.isEmpty(bean.clickUrl)
                    && !bean.isApp
                    && !bean.clickUrl.endsWith(".apk")) {
                //url不为空，且不是直接下载 在此处将播放结束地址以网页形式展现
                //在此统一处理广告点击的宏替换
                bean.clickUrl = ReportUtil.replaceMacros(bean.clickUrl, bean);
                openedWeb = true;
                openWebAd(bean.clickUrl, false, true);
            } else {//显示封面图

                endImage.setVisibility(View.VISIBLE);
                soundButton.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);

                Glide.with(this).load(bean.coverUrl).into(endImage);
            }
            return;
        }

        // Types 2 and 3 leave the player and sound button visible behind the opened web page.
        switch (bean.endPageType) {
            case 1:
                endImage.setVisibility(View.VISIBLE);
                soundButton.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                Glide.with(this).load(bean.endPageUrl).into(endImage);
                break;
            case 2:
                endImage.setVisibility(View.GONE);
                soundButton.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                openWebAd(bean.endPageUrl, true, false);
                break;
            case 3:
                endImage.setVisibility(View.GONE);
                soundButton.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                openWebAd(bean.endPageUrl, false, false);
                break;
        }
    }

    private void notifyCallback(int eventType) {
        // Created once and reused; each post changes only the event type.
        if (callbackEvent == null) {
            callbackEvent = new RewardVideoCallbackEvent();
        }
        callbackEvent.setEventType(eventType);
        EventBus2.getInstance().post(callbackEvent);
    }


    @Override
    public void onBackPressed() {
        // Back during playback behaves like the close button; otherwise it releases the player,
        // posts code 5 and finishes, and onDestroy then releases and posts 5 again.
        if (videoView.isPlaying()) {
            showExitDialog();
        } else {
            videoView.release();
            notifyCallback(5);
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resumePlayback();
    }

    @Override
    protected void onDestroy() {
        // Close is reported only when the report event exists, which requires the bean to have
        // been present in initData.
        videoView.release();
        //广告关闭上报
        notifyCallback(5);
        EventBus2.getInstance().unregister(adListener);
        if (reportEvent != null) {
            reportEvent.reportClose(bean);
        }
        super.onDestroy();
    }

    private void startPlayback(final VideoBean bean) {
        if (bean == null) {
            finish();
            return;
        }
        // The cover is loaded into the player's cover view, and mute is set before startPlayback
        // so playback begins with the chosen sound state.
        Glide.with(this).load(bean.coverUrl).into(videoView.getConverView());
        videoView.play(bean.videoUrl, videoListener);
        videoView.setMute(soundOn);
        videoView.startPlayback();

        // Reports the bean field, which is the same object as the parameter when called from
        // start.
        reportEvent.reportShow(this.bean);
    }

    /**
     * Runs from onPrepared. The info panel is shown when either the title or the icon URL is
     * non-empty.
     */
    private void showBeanInfo(final VideoBean bean) {
        if (bean == null) {
            finish();
        }
        String title = bean.title == null ? "" : bean.title;
        String desc = bean.description == null ? "" : bean.description;
        titleText.setText(title);
        descText.setText(desc);

        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(bean.iconUrl)) {
            descLayout.setVisibility(View.GONE);
        } else {
            descLayout.setVisibility(View.VISIBLE);
        }

        // An empty icon URL hides the view, but Glide is still asked to load into it.
        if (StringUtil2.isEmpty(bean.iconUrl)) {
            iconImage.setVisibility(View.GONE);
        } else {
            iconImage.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(bean.iconUrl).into(iconImage);

        // Both branches show the button; only the text differs, with the default text chosen by
        // isApp.
        if (StringUtil2.isEmpty(bean.buttonText)) {
            detailButton.setVisibility(View.VISIBLE);
            if (this.bean.isApp) {
                detailButton.setText(R.string.qys_download_app);
            } else {
                detailButton.setText(R.string.qys_look_detail);
            }
        } else {
            detailButton.setVisibility(View.VISIBLE);
            detailButton.setText(bean.buttonText);
        }
    }

    private void openWebAd(String webUrl, boolean showTitleBar, boolean isFinish) {
        Intent intent = new Intent(this, WebAdActivity.class);
        intent.putExtra("webUrl", webUrl);
        if (showTitleBar) {
            intent.putExtra("type", 1);
        }
        if (bean != null) {
            intent.putExtra("bean", bean.createWebBean(reportEvent));
        }
        // is_finish is always sent, true only from updateEndState's click URL page.
        intent.putExtra("is_finish", isFinish);
        reportEvent.reportLandingShow(bean);
        startActivity(intent);
    }

    private VideoListener2 videoListener = new VideoListener2() {

        // Holds total minus current duration from the last onProgress; it starts at 0 and is not
        // reset between runs.
        private int remainingTime = 0;

        @Override
        public void onPrepared() {
            showBeanInfo(bean);
            notifyCallback(7);
        }

        @Override
        public void onPlayStart() {
            // The start type depends on the remaining time: with 12 remaining, startType is 0; on
            // the first start, with 0 remaining, it is 1.
            bean.playStartTime = remainingTime;
            if (this.remainingTime > 1) {
                bean.startType = 0;
            } else {
                bean.startType = 1;
            }
            reportEvent.reportVideoLoaded(bean);
            //视频播放开始
            reportEvent.reportPlayStart(bean);
            //播放完成过一次以上再开始就上报为replay
            if (completeCount > 1) {
                bean.playStatus = 3;//replay
                reportEvent.reportReplay(bean);
            }
            playState = 1;
        }

        @Override
        public void onPlayComplete() {
            bean.playEndTime = "" + this.remainingTime;
            bean.endType = 1;
            // Code 6 is posted before the state and count change, and the end state is shown only
            // after the end is reported.
            notifyCallback(6);
            playState = 2;
            completeCount++;
            //播放完成上报
            reportEvent.reportPlayEnd(bean);
            //视频播放完时显示片尾
            updateEndState();
        }

        @Override
        public void onProgress(int progress, int currentDuration, int totalDuration) {
            Logger.log("lwl","onProgress="+progress+"="+currentDuration+"="+totalDuration);
            // The label is hidden at 100% or with no current duration, but its text is still
            // updated; for example, total 30 and current 12 show "12s" and leave remainingTime 18.
            if (progress == 100 || currentDuration <= 0) {
                countdownText.setVisibility(View.GONE);
            } else {
                countdownText.setVisibility(View.VISIBLE);
            }
            //播放进度更新
            countdownText.setText(currentDuration + "s");
            this.remainingTime = totalDuration - currentDuration;
            //播放进度更新上报
            reportEvent.reportProgress(bean, progress);
        }

        @Override
        public void onError(String event) {
            // Errors go straight to the end state, but playState is unchanged, so clicks stay
            // gated unless the bean allows them while playing.
            updateEndState();
            //视频播放错误上报
            reportEvent.reportError(bean);
        }

        @Override
        public void onPlayPause() {
            bean.playEndTime = "" + this.remainingTime;
            // endType is 1 only when the remaining-time string equals the videoDuration string
            // exactly.
            if (bean.playEndTime.equals(bean.videoDuration)) {
                bean.endType = 1;
            } else {
                bean.endType = 0;
            }
            bean.playStatus = 2;
            //视频暂停上报
            reportEvent.reportPause(bean);
        }

        @Override
        public void onVideoClick() {
            // Uses the same gate as handleEndClick.
            if (!bean.clickableWhilePlaying && playState == 2 || bean.clickableWhilePlaying) {
                reportEvent.reportClick(bean);

                notifyCallback(4);
                handleClickAction();
            } else {
                showToast("请先播放完视频");
            }
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        }
    };

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Down and up events are stored on the bean before views see them, so they are already
        // recorded when a click handler triggered by that up runs.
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

    /**
     * Has an empty body; it is the object that initData registers and onDestroy unregisters.
     */
    private AdEventListener2 adListener = new AdEventListener2() {

    };
}
