/*
 * Drives a DKVideoPlayer overlay for portrait fullscreen playback: it binds a seek bar, time
 * labels, cover image, start and play buttons, a loading spinner and a replay label, then keeps
 * them in step with the player through mControlWrapper. The base class feeds it play states
 * through setPlayState and periodic positions through setProgress, while the seek-bar callbacks
 * turn a user drag into a seek. The mIsDragging flag is shared state between these paths: the
 * touch callbacks set and clear it, and setProgress skips all updates while it is true. initView
 * must run before the other methods, because they use the looked-up views.
 */
package com.torvenix.braroria.weiget.dkplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenix.pellanix.braroria.R;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 全面屏控制器
 */
public class GVFullscreenController extends BaseVideoController implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Time labels; mCurrTime is written both by setProgress during playback and by
     * onProgressChanged while the user drags.
     */
    public TextView mTotalTime, mCurrTime;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; setProgress returns early while
     * it is set, so playback ticks don't move the thumb under the user's finger.
     */
    public boolean mIsDragging;
    /**
     * Seek bar whose getMax() is the scale for every position-to-progress conversion in this
     * class.
     */
    public SeekBar mVideoProgress;
    public ImageView mIvCover;
    public ImageView mIvStartPlay;
    public ProgressBar mLoadingProgress;
    public ImageView mIvPlay;
    public TextView mTvRePlay;

    public GVFullscreenController(@NonNull Context context) {
        this(context, null);
    }

    public GVFullscreenController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GVFullscreenController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Layout resource this controller hands to BaseVideoController; initView looks up its
        // views by the ids it contains.
        return R.layout.layout_video_portrait_fullscreen_controller;
    }

    public ImageView getThumb() {
        // Gives callers the cover ImageView so they can load a thumbnail into it; it is null until
        // initView has run.
        return mIvCover;
    }

    @Override
    public void initView() {
        // super.initView runs first so the base class is set up before the child views are looked
        // up and given listeners.
        super.initView();
        mTotalTime = findViewById(R.id.total_time);
        mCurrTime = findViewById(R.id.curr_time);
        mIvCover = findViewById(R.id.iv_cover);
        mIvStartPlay = findViewById(R.id.iv_start_play);
        mIvPlay = findViewById(R.id.iv_play);
        mVideoProgress = findViewById(R.id.seekBar);
        mLoadingProgress = findViewById(R.id.loading);
        mTvRePlay = findViewById(R.id.tv_replay);

        // The controller itself is the click and seek listener, so onClick and the SeekBar
        // callbacks below receive these events.
        mIvStartPlay.setOnClickListener(this);
        mIvPlay.setOnClickListener(this);
        mVideoProgress.setOnSeekBarChangeListener(this);
        mTvRePlay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Branches on the view id: the start-play, play and cover ids all call togglePlay, and the
        // replay label calls replay(true).
        int i = v.getId();
        if (i == R.id.iv_start_play || i == R.id.iv_play || i == R.id.iv_cover) {
            mControlWrapper.togglePlay();
        } else if (i == R.id.tv_replay) {
            mControlWrapper.replay(true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls from playback also fire this callback; only user drags
        // should rewrite the time label.
        if (!fromUser) {
            return;
        }

        long duration = mControlWrapper.getDuration();
        // duration is a long, so the product cannot overflow int; e.g. duration 200000 ms,
        // progress 500 and a max of 1000 give 100000 ms.
        long newPosition = (duration * progress) / mVideoProgress.getMax();
        if (mCurrTime != null)
            mCurrTime.setText(PlayerUtils.stringForTime((int) newPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        // Removes the inherited progress and fade-out runnables so neither runs during the drag;
        // onStopTrackingTouch posts mShowProgress again.
        removeCallbacks(mShowProgress);
        removeCallbacks(mFadeOut);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
        long duration = mControlWrapper.getDuration();
        // Uses the same formula as onProgressChanged, so the position sought is the one the label
        // showed when the finger lifted.
        long newPosition = (duration * seek.getProgress()) / mVideoProgress.getMax();
        mControlWrapper.seekTo((int) newPosition);
        // Cleared only after seekTo, and before the progress runnable is posted again, so the next
        // setProgress reflects the new position.
        mIsDragging = false;
        post(mShowProgress);
    }

    @Override
    public void setPlayState(int state) {
        // The base class handles the state first; each case then only sets the visibility and
        // selection of this layout's views, and an unknown state changes nothing here.
        super.setPlayState(state);
        switch (state) {
            case -1:
                mIvStartPlay.setVisibility(View.GONE);
                mLoadingProgress.setVisibility(View.GONE);
                mIvCover.setVisibility(View.GONE);
                break;
            case 0:
                // Clears both primary and buffered progress so a reused controller starts from an
                // empty bar.
                mVideoProgress.setProgress(0);
                mVideoProgress.setSecondaryProgress(0);
                mLoadingProgress.setVisibility(View.GONE);
                mIvStartPlay.setVisibility(View.VISIBLE);
                mTvRePlay.setVisibility(View.GONE);
                break;
            case 1:
                mIvStartPlay.setVisibility(View.GONE);
                mLoadingProgress.setVisibility(View.VISIBLE);
                mTvRePlay.setVisibility(View.GONE);
                break;
            case 2:
                mIvStartPlay.setVisibility(View.GONE);
                break;
            case 3:
                // Starts the periodic progress updates and marks the play button selected, hiding
                // every overlay except the controls.
                post(mShowProgress);
                mIvPlay.setSelected(true);
                mLoadingProgress.setVisibility(View.GONE);
                mIvStartPlay.setVisibility(View.GONE);
                mIvCover.setVisibility(View.GONE);
                mTvRePlay.setVisibility(View.GONE);
                break;
            case 4:
                mIvPlay.setSelected(false);
                mIvStartPlay.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Stops progress updates and brings back the cover and the replay label, whose
                // click calls replay.
                removeCallbacks(mShowProgress);
                mIvStartPlay.setVisibility(View.GONE);
                mIvCover.setVisibility(View.VISIBLE);
                mTvRePlay.setVisibility(View.VISIBLE);
                break;
            case 6:
                mIvStartPlay.setVisibility(View.GONE);
                mLoadingProgress.setVisibility(View.VISIBLE);
                mIvCover.setVisibility(View.GONE);
                // The selected state is read from the player instead of being fixed, so the button
                // matches whether playback continues during loading.
                mIvPlay.setSelected(mControlWrapper.isPlaying());
                break;
            case 7:
                mLoadingProgress.setVisibility(View.GONE);
                mIvStartPlay.setVisibility(View.GONE);
                mIvCover.setVisibility(View.GONE);
                mIvPlay.setSelected(mControlWrapper.isPlaying());
                break;
            default:
                break;
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // 如果拖动进度条则取消更新进度
        if (mIsDragging) {
            return;
        }

        if (mVideoProgress != null) {
            if (duration > 0) {
                mVideoProgress.setEnabled(true);
                // Scales the position into the bar's range; e.g. position 15000 of duration 60000
                // with a max of 1000 gives 250. A zero or negative duration disables the bar
                // instead of dividing.
                double pos = 1.0 * position / duration;
                int pro = (int) (pos * mVideoProgress.getMax());
                mVideoProgress.setProgress(pro);
            } else {
                mVideoProgress.setEnabled(false);
            }

            int percent = mControlWrapper.getBufferedPercentage();
            // Buffered percentage is snapped to a full bar from 95 up; below that it is multiplied
            // by ten, so 40 becomes 400, which is 40% of a bar whose max is 1000.
            if (percent >= 95) {
                mVideoProgress.setSecondaryProgress(mVideoProgress.getMax());
            } else {
                mVideoProgress.setSecondaryProgress(percent * 10);
            }
        }

        if (mTotalTime != null) {
            // Labels are refreshed even when the bar is missing, each guarded by its own null
            // check.
            mTotalTime.setText(PlayerUtils.stringForTime(duration));
        }

        if (mCurrTime != null) {
            mCurrTime.setText(PlayerUtils.stringForTime(position));
        }
    }
}
