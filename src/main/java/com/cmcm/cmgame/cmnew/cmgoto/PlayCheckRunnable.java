/*
 * Runs the repeating visibility check for one VideoPlayer. Each run plays or pauses the player to
 * match its visibility, then reposts the player's checker after checkInterval milliseconds; the
 * loop stops when detaching clears the handler.
 */
package com.cmcm.cmgame.cmnew.cmgoto;

public class PlayCheckRunnable implements Runnable {
    public final VideoPlayer videoPlayer;

    public PlayCheckRunnable(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void run() {
        boolean visible = VideoPlayer.checkVisible(videoPlayer);

        VideoPlayer.applyVisibility(videoPlayer, visible);

        VideoPlayer.getHandler(videoPlayer)
                .postDelayed(VideoPlayer.getVisibilityChecker(videoPlayer),
                        videoPlayer.checkInterval);
    }

}
