/*
 * Shows and hides a video item's cover image, start button and loading spinner as the player
 * reports play-state changes. Any of the three views may be null; that view is then left out. Only
 * the views named in each case are touched, so the others keep whatever the previous state set.
 */
package com.torvenix.braroria.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import xyz.doikki.videoplayer.player.BaseVideoView;

public class OnGvVideoViewStateChangeListener implements BaseVideoView.OnStateChangeListener {

    private ImageView mIvCover, mIvStartPlay;
    private ProgressBar mLoadingProgress;

    public OnGvVideoViewStateChangeListener(ImageView mIvCover, ImageView mIvStartPlay, ProgressBar mLoadingProgress) {
        this.mIvCover = mIvCover;
        this.mIvStartPlay = mIvStartPlay;
        this.mLoadingProgress = mLoadingProgress;
    }

    /**
     * Player-state callbacks change no view; only play-state callbacks below do.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // play states as reported by the video player
        switch (playState) {
            // Hides all three views.
            case -1:
                if (mIvStartPlay != null)
                    mIvStartPlay.setVisibility(View.GONE);
                if (mLoadingProgress != null)
                    mLoadingProgress.setVisibility(View.GONE);
                if (mIvCover != null)
                    mIvCover.setVisibility(View.GONE);
                break;
            // Drops the spinner and offers the start button; the cover keeps its last visibility.
            case 0:
                if (mLoadingProgress != null)
                    mLoadingProgress.setVisibility(View.GONE);
                if (mIvStartPlay != null)
                    mIvStartPlay.setVisibility(View.VISIBLE);
                break;
            // Swaps the start button for the spinner.
            case 1:
                if (mIvStartPlay != null)
                    mIvStartPlay.setVisibility(View.GONE);
                if (mLoadingProgress != null)
                    mLoadingProgress.setVisibility(View.VISIBLE);
                break;
            // Only the start button is hidden; the spinner stays as the previous state left it.
            case 2:
                if (mIvStartPlay != null)
                    mIvStartPlay.setVisibility(View.GONE);
                break;
            // Both values clear every overlay, so the video itself is fully visible.
            case 3:
            case 7:
                if (mLoadingProgress != null)
                    mLoadingProgress.setVisibility(View.GONE);
                if (mIvStartPlay != null)
                    mIvStartPlay.setVisibility(View.GONE);
                if (mIvCover != null)
                    mIvCover.setVisibility(View.GONE);
                break;
            // Brings back only the start button; the frame underneath stays uncovered.
            case 4:
                if (mIvStartPlay != null)
                    mIvStartPlay.setVisibility(View.VISIBLE);
                break;
            // Shows the cover again and hides the start button; the spinner is left as it was.
            case 5:
                if (mIvStartPlay != null)
                    mIvStartPlay.setVisibility(View.GONE);
                if (mIvCover != null)
                    mIvCover.setVisibility(View.VISIBLE);
                break;
            // Shows the spinner over the video with no cover and no start button.
            case 6:
                if (mIvStartPlay != null)
                    mIvStartPlay.setVisibility(View.GONE);
                if (mLoadingProgress != null)
                    mLoadingProgress.setVisibility(View.VISIBLE);
                if (mIvCover != null)
                    mIvCover.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
