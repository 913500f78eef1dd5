/*
 * Shows and hides a video item's cover image, play button and loading spinner as the player
 * reports play-state codes, with one visibility rule per code in onPlayStateChanged. Any of the
 * three views may be null and is then skipped. A view that a case does not name keeps whatever
 * visibility an earlier code gave it.
 */
package app.braroria.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import xyz.doikki.videoplayer.player.BaseVideoView;

public class PlayStateViewListener implements BaseVideoView.OnStateChangeListener {

    public ImageView coverView;
    public ImageView playButton;
    public ProgressBar loadingView;

    public PlayStateViewListener(ImageView cover, ImageView playButton, ProgressBar loading) {
        this.coverView = cover;
        this.playButton = playButton;
        this.loadingView = loading;
    }

    /**
     * Player-state changes are ignored here; only play-state codes drive the views.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int state) {
        // Codes -1, 3 and 7 hide all three views. Codes 0 and 4 show the play button, and 0 also
        // hides the spinner. Codes 1 and 6 swap the button for the spinner, and 6 also hides the
        // cover. Code 2 only hides the button, and 5 hides the button and brings the cover back.
        // Codes outside -1 to 7 change nothing.
        switch (state) {
            case -1:
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
                break;
            case 0:
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
                if(loadingView != null){
                    loadingView.setVisibility(View.VISIBLE);
                }
                break;
            // After code 1 and then code 2, the spinner stays visible, because this case leaves it
            // untouched.
            case 2:
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
                break;
            case 3:
            case 7:
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
                if (coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
                break;
            case 4:
                if (playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                }
                break;
            // This is the only case that shows the cover again after another code has hidden it.
            case 5:
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
                if (coverView != null) {
                    coverView.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
                if(loadingView != null){
                    loadingView.setVisibility(View.VISIBLE);
                }
                if (coverView != null) {
                    coverView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }
}
