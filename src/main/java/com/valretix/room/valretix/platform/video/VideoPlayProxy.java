/*
 * Plays an ad video from the plan in a VideoView inside a full-size root added to the parent.
 * Overlays depend on the plan: close, download and mute buttons and a thin progress bar; an ad
 * label is always added. The first start() sets the video path; later calls resume at the last
 * polled position. A WorkCountDownTimer ticks every mSpanTime ms to copy the playback position
 * into the progress bar; onPrepared or a resume starts it and pause() quits it. Muting changes the
 * system music volume through AudioHelper on a 0–100 scale and keeps the old level so close and
 * destroy can restore it. Completion, error, close and download events go to the optional
 * VideoEventCallback.
 */
package com.valretix.room.valretix.platform.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.valretix.adx.utils.AudioHelper;
import com.valretix.commom.helper.WorkCountDownTimer;
import com.valretix.commom.utils.DensityUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ResourceUtil;
import com.valretix.room.valretix.adx.plan.AdxVideoPlan;

public class VideoPlayProxy implements View.OnClickListener, WorkCountDownTimer.CountDownListener {

    public static final String TAG = "ValretixAds_VideoPlayProxy";

    public VideoEventCallback mCallback;
    public AdxVideoPlan mPlan;
    public Context mContext;
    public WorkCountDownTimer mCountdown;
    public AudioHelper mAudioHelper;

    public RelativeLayout mRoot;
    public VideoView mVideoView;
    public ImageView mVoiceButton;
    public ProgressBar mProgressBar;

    /**
     * Interval between progress polls, in milliseconds.
     */
    public long mSpanTime = 200;
    /**
     * The last polled playback position in ms. A resume seeks to it, and onPrepared uses it to
     * seed the progress bar.
     */
    public int mCurrentPosition;


    /**
     * True between a start() or resume and the next pause(); polling and pause() act only while it
     * is set.
     */
    public boolean isVideoInPlaying;
    /**
     * Set by the first start() and cleared only by destroy(). It decides whether start() begins
     * from the path or resumes.
     */
    public boolean isVideoStart;
    public int mMaxDuration;

    public int mDefaultVolume = 0;
    /**
     * The volume (0–100) to put back after muting. It is -1 until the constructor reads the system
     * level.
     */
    public int mCurVolume = -1;
    /**
     * True while this class holds the system volume at zero, so restoreVolume() and repeat mutes
     * know a saved level exists.
     */
    private boolean mMuted;

    public final int DEFAULT_CLOSE_BUTTON_SIZE = 28;
    public final int DEFAULT_BUTTON_SIZE = 32;
    public final int DEFAULT_BUTTON_MARGIN = 8;

    public final int ID_VIDEO_CLOSE_BUTTON = 6226433;
    public final int ID_AD_DOWNLOAD_BUTTON = 6226434;
    public final int ID_AD_VOLUME_BUTTON = 6226435;
    public final int ID_PLAYING_PROGRESS_BAR = 6226438;

    public final String COLOR_PROGRESS_BAR = "#3BB0A8";

    /**
     * Tags on the voice button hold its state: VOICE_ON means sound is on and the next tap mutes.
     */
    public final String VOICE_OFF = "voice off";
    public final String VOICE_ON = "voice on";

    /**
     * The system volume is read before any muting, so mCurVolume starts as the volume the user had
     * set. The video view is added first, so every overlay draws above it.
     */
    public VideoPlayProxy(Context context, ViewGroup parentContainer, AdxVideoPlan plan, VideoEventCallback callback) {
        this.mContext = context;
        this.mCallback = callback;
        this.mPlan = plan;

        mAudioHelper = new AudioHelper(context);
        mCurVolume = mAudioHelper.get100CurrentVolume();
        LogUtil.d(TAG, "System music volume : " + mCurVolume);

        mRoot = new RelativeLayout(mContext);
        parentContainer.addView(mRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initVideoView();
        initAdLogo();

        initCloseButton();
        initDownloadButton();
        initVoiceButton();
        initProgress();

        // The total is Integer.MAX_VALUE with a mSpanTime step; only the ticks are used, because
        // onFinish does nothing.
        mCountdown = new WorkCountDownTimer(Integer.MAX_VALUE, mSpanTime, this);
    }

    /**
     * Pauses first so polling stops, restores any muted volume, and stops playback before telling
     * the callback. isVideoStart stays true, so destroy() still releases the timer.
     */
    private void closeVideoView() {
        LogUtil.d(TAG, "closeVideoView");
        pause();
        restoreVolume();
        mVideoView.stopPlayback();
        if (mCallback != null) {
            mCallback.onVideoClose();
        }
    }

    private void downloadButtonClick() {
        LogUtil.d(TAG, "downloadButtonClick: ");
        if (mCallback != null) {
            mCallback.onDownloadButtonClick();
        }
    }

    private void initAdLogo() {
        final TextView tvAdLogo = new TextView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Padding is 3 dp on the sides and 1 dp top and bottom.
        int halfMargin = DensityUtil.dip2px(mContext, 3);
        int verticalMargin = DensityUtil.dip2px(mContext, 1);
        tvAdLogo.setPadding(halfMargin, verticalMargin, halfMargin, verticalMargin);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvAdLogo.setBackgroundColor(Color.parseColor("#66778899"));
        tvAdLogo.setTextColor(Color.WHITE);
        // The size unit is raw pixels, so the text is 14 px on every screen density.
        tvAdLogo.setTextSize(TypedValue.COMPLEX_UNIT_PX, 14.0f);
        tvAdLogo.setText("广告");
        mRoot.addView(tvAdLogo, params);
    }

    private void initCloseButton() {
        // The close button is created only when the plan asks for it. It is a 28 dp square at the
        // top left with 8 dp margins.
        if (mPlan.isShowCloseButton()) {
            ImageView btnClose = new ImageView(mContext);
            btnClose.setId(ID_VIDEO_CLOSE_BUTTON);
            btnClose.requestFocus();
            btnClose.setImageDrawable(ResourceUtil.getDrawableResource(mContext, "adx_close.png"));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DensityUtil.dip2px(mContext, DEFAULT_CLOSE_BUTTON_SIZE),
                    DensityUtil.dip2px(mContext, DEFAULT_CLOSE_BUTTON_SIZE));

            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.topMargin = DensityUtil.dip2px(mContext, DEFAULT_BUTTON_MARGIN);
            params.leftMargin = DensityUtil.dip2px(mContext, DEFAULT_BUTTON_MARGIN);
            btnClose.setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(this);
            mRoot.addView(btnClose, params);
        }
    }

    private void initDownloadButton() {
        // When shown, this is a 32 dp square at the bottom left with 8 dp margins.
        if (mPlan.isShowDownloadButton()) {
            ImageView btnDownload = new ImageView(mContext);
            btnDownload.setId(ID_AD_DOWNLOAD_BUTTON);
            btnDownload.requestFocus();
            btnDownload.setImageDrawable(ResourceUtil.getDrawableResource(mContext, "adx_download_button.png"));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DensityUtil.dip2px(mContext, DEFAULT_BUTTON_SIZE),
                    DensityUtil.dip2px(mContext, DEFAULT_BUTTON_SIZE));

            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.leftMargin = DensityUtil.dip2px(mContext, DEFAULT_BUTTON_MARGIN);
            params.bottomMargin = DensityUtil.dip2px(mContext, DEFAULT_BUTTON_MARGIN);
            btnDownload.setVisibility(View.VISIBLE);
            btnDownload.setOnClickListener(this);
            mRoot.addView(btnDownload, params);
        }
    }

    private void initProgress() {
        // Null unless the plan asks for it, which is why every use checks for null. The
        // ClipDrawable grows from the left as progress rises.
        if (mPlan.isShowProgressButton()) {
            mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);

            ColorDrawable drawable = new ColorDrawable(Color.parseColor(COLOR_PROGRESS_BAR));
            ClipDrawable clipDrawable = new ClipDrawable(drawable, Gravity.LEFT,
                    ClipDrawable.HORIZONTAL);

            mProgressBar.setId(ID_PLAYING_PROGRESS_BAR);
            mProgressBar.setBackgroundColor(Color.TRANSPARENT);
            mProgressBar.setProgressDrawable(clipDrawable);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 2));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mRoot.addView(mProgressBar, params);
        }
    }

    private void initVideoView() {
        mVideoView = new VideoView(mContext);

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                LogUtil.e(TAG, "Video play error, what=" + what + ", extra=" + extra);
                // Only MEDIA_ERROR_UNKNOWN with extra -110 or -1004 gets a text message; any other
                // extra is logged as its number.
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                        LogUtil.v(TAG, "Media Error, Server Died " + extra);
                        break;
                    case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                        String errorMessage = extra + "";
                        switch (extra) {
                            case -110:
                                errorMessage = "网络超时";
                                break;
                            case -1004:
                                errorMessage = "文件不存在或错误，或网络不可访问";
                                break;
                        }
                        LogUtil.v(TAG, "Media Error, Error Unknown " + errorMessage);
                    default:
                        break;
                }
                // Returning true marks the error handled, so VideoView shows no dialog and the
                // completion listener is not called for it; the callback is told here instead.
                if (mCallback != null) {
                    mCallback.onVideoComplete();
                }
                return true;
            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The duration in ms becomes the progress bar maximum. For a 15000 ms video, a
                // polled position of 7500 fills half the bar.
                mMaxDuration = mVideoView.getDuration();
                LogUtil.d(TAG, "Video on prepared : " + mMaxDuration);

                if (mProgressBar != null) {
                    mProgressBar.setMax(mMaxDuration);
                    // Seeds the bar with the last polled position, which is 0 on the first
                    // prepare.
                    mProgressBar.setProgress(mCurrentPosition);
                }
                // Polling begins only once the player is prepared, because a position read before
                // that has no meaning.
                mCountdown.start();
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                LogUtil.d(TAG, "onCompletion: ");

                // The error listener also calls this method, so the callback cannot tell a
                // finished video from a failed one.
                if (mCallback != null) {
                    mCallback.onVideoComplete();
                }
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRoot.addView(mVideoView, params);

    }

    private void initVoiceButton() {
        if (mPlan.isShowMuteButton()) {
            ImageView btnVoice = new ImageView(mContext);
            btnVoice.setId(ID_AD_VOLUME_BUTTON);
            // The tag is set to VOICE_OFF below before the first switch, so this first value has
            // no effect.
            btnVoice.setTag(VOICE_ON);
            btnVoice.setOnClickListener(this);
            btnVoice.requestFocus();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    DensityUtil.dip2px(mContext, DEFAULT_BUTTON_SIZE),
                    DensityUtil.dip2px(mContext, DEFAULT_BUTTON_SIZE));

            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.rightMargin = DensityUtil.dip2px(mContext, DEFAULT_BUTTON_MARGIN);
            params.bottomMargin = DensityUtil.dip2px(mContext, DEFAULT_BUTTON_MARGIN);
            btnVoice.setTag(VOICE_OFF);
            mVoiceButton = btnVoice;
            mRoot.addView(btnVoice, params);
            // With the tag at VOICE_OFF, this call takes the unmute branch: it shows the sound-on
            // icon and writes mCurVolume back, so playback starts audible at the volume read in
            // the constructor.
            switchVoiceButton();
        }
    }

    /**
     * Toggles by the current tag. The level is saved only when not already muted, so an earlier
     * mute() cannot overwrite it with 0. Example: at volume 60, a tap mutes to 0 and saves 60; the
     * next tap sets 60 again.
     */
    private void switchVoiceButton() {
        if (mVoiceButton != null) {
            if (VOICE_ON.equals(mVoiceButton.getTag())) {
                mVoiceButton.setImageDrawable(ResourceUtil.getDrawableResource(mContext, "adx_mute_off.png"));
                mVoiceButton.setTag(VOICE_OFF);
                if (!mMuted) {
                    mCurVolume = mAudioHelper.get100CurrentVolume();
                }
                mMuted = true;
                Log.d(TAG, "switchVoiceButton: " + mCurVolume);
                mAudioHelper.setVoice100(0);
            } else {
                mVoiceButton.setImageDrawable(ResourceUtil.getDrawableResource(mContext, "adx_mute_on.png"));
                mVoiceButton.setTag(VOICE_ON);
                mMuted = false;
                mAudioHelper.setVoice100(mCurVolume);
            }
        }
    }

    /**
     * Acts only while muted and clears the flag, so close followed by destroy writes the volume
     * once.
     */
    private void restoreVolume() {
        if (mMuted) {
            mMuted = false;
            mAudioHelper.setVoice100(mCurVolume);
        }
    }

    public void destroy() {
        restoreVolume();
        // Acts once playback has been started, whether playing or paused; a never-started video
        // has no timer or playback to release.
        if (isVideoStart) {
            mCountdown.destroy();
            isVideoStart = false;
            isVideoInPlaying = false;
            mVideoView.stopPlayback();
        }
    }

    /**
     * Pauses before hiding, which stops polling. Volume and playback resources are left as they
     * are.
     */
    public void hide() {
        pause();
        mRoot.setVisibility(View.GONE);
    }

    public void mute() {
        // Sets the system music volume to zero without changing the mute button; the old level is
        // kept so it can be restored on close or destroy.
        if (!mMuted) {
            mCurVolume = mAudioHelper.get100CurrentVolume();
        }
        mMuted = true;
        mAudioHelper.setVoice100(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case ID_VIDEO_CLOSE_BUTTON:
                closeVideoView();
                break;
            case ID_AD_DOWNLOAD_BUTTON:
                downloadButtonClick();
                break;
            case ID_AD_VOLUME_BUTTON:
                switchVoiceButton();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Polls only during active playback, so ticks that arrive after pause() change nothing.
        if (isVideoStart && isVideoInPlaying) {
            int progress = mCurrentPosition = mVideoView.getCurrentPosition();
            // the progress bar only exists when the plan asks for it
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }
        }
    }

    /**
     * Nothing happens when the timer runs out.
     */
    @Override
    public void onFinish() {

    }

    public void pause() {
        // Does nothing before the first start or when already paused, so repeat calls are
        // harmless.
        if (isVideoStart && isVideoInPlaying) {
            isVideoInPlaying = false;
            mVideoView.pause();
            mCountdown.quit();
        }
    }

    public void realStart() {
        // The first start sets the source from the plan and marks playback as running, so pause()
        // and polling act on this first playback too.
        isVideoInPlaying = true;
        mVideoView.setVideoPath(mPlan.getVideoPath());
        mVideoView.start();
    }

    /**
     * Only makes the root visible; playback resumes through start().
     */
    public void show() {
        mRoot.setVisibility(View.VISIBLE);
    }

    public void start() {
        if (!isVideoStart) {
            isVideoStart = true;
            realStart();
        } else {
            // Resume path: playback restarts and seeks to the last polled position, which can lag
            // the real pause point by up to one tick. Polling, stopped by pause(), starts again
            // here, or from onPrepared when the player has to be prepared again.
            if (isVideoStart && !isVideoInPlaying) {
                isVideoInPlaying = true;
                mVideoView.start();
                mVideoView.seekTo(mCurrentPosition);
                if (mVideoView.isPlaying()) {
                    mCountdown.start();
                }
            }
        }
    }

    /**
     * onVideoComplete is called both when playback finishes and when the player reports an error.
     */
    public interface VideoEventCallback {

        void onVideoComplete();

        void onVideoClose();

        void onDownloadButtonClick();
    }
}
