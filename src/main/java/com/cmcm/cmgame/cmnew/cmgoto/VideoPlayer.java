/*
 * Muted card video that plays only while it is on screen. Once attached to a window, it runs
 * PlayCheckRunnable every checkInterval milliseconds on a handler bound to the creating thread's
 * looper. Each check, and each window focus change, feeds updatePlayback, which starts or pauses
 * playback. A CubeReport with action 16 is sent once per visible stretch, tagged with the game,
 * tab and template ids set by the adapter. Detaching removes every pending callback, which ends
 * the loop.
 */
package com.cmcm.cmgame.cmnew.cmgoto;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.report.CubeReport;
import com.cmcm.cmgame.utils.ViewUtils;
import com.tanjinc.omgvideoplayer.BaseVideoPlayer;

public class VideoPlayer extends BaseVideoPlayer {
    public Handler handler;
    public Runnable visibilityChecker;
    /**
     * Delay in milliseconds between visibility checks, used both for the first post on attach and
     * for every repost.
     */
    public int checkInterval = 500;
    public String videoUrl;

    /**
     * True once the visible report has been sent. It is cleared whenever playback is turned off,
     * so the next visible stretch reports again.
     */
    public boolean reported = false;

    public String gameId = "";
    public String tabId;
    public String templateId;

    public VideoPlayer(Context context) {
        super(context, new BaseVideoPlayer.a().a(R.layout.cmgame_sdk_item_video_player_controller)
                .a(BaseVideoPlayer.cmif.TextureView)
                .a(BaseVideoPlayer.cmbyte.FULL_SCREEN)
                .a(BaseVideoPlayer.cmint.MEDIA_PLAYER));
        // Looper.myLooper() is the looper of the thread running the constructor, so the checks run
        // on that thread.
        handler = new Handler(Looper.myLooper());
        visibilityChecker = new PlayCheckRunnable(this);

        setupPlayer();
    }

    private void setupPlayer() {
        this.setMute(true);
        this.enableMultiPlay(true);
        this.setReplay(true);

        this.useVideoCache(true);

        this.setScreenOnWhilePlaying(false);
    }

    /**
     * These static accessors let PlayCheckRunnable reach the private visibility check, playback
     * update, handler and checker.
     */
    public static boolean checkVisible(VideoPlayer videoPlayer) {
        return videoPlayer.isVisibleEnough();
    }

    public static void applyVisibility(VideoPlayer videoPlayer, boolean visible) {
        videoPlayer.updatePlayback(visible);
    }

    public static Handler getHandler(VideoPlayer videoPlayer) {
        return videoPlayer.handler;
    }

    public static Runnable getVisibilityChecker(VideoPlayer videoPlayer) {
        return videoPlayer.visibilityChecker;
    }

    /**
     * Start is skipped when already playing and pause when already stopped. Repeated checks with
     * the same answer therefore change nothing, and a visible stretch reports only once.
     */
    private void updatePlayback(boolean shouldPlay) {
        if (shouldPlay) {
            if (!isPlaying()) {
                start();
            }

            if (!reported) {
                new CubeReport().setAction(16)
                        .setGameId(gameId)
                        .setTabId(tabId)
                        .setTemplateId(templateId)
                        .report();
                reported = true;
            }
        } else {
            if (isPlaying()) {
                pause();
            }

            reported = false;
        }
    }


    private boolean isVisibleEnough() {
        return ViewUtils.isViewVisible(this, 0.5f);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the visibility loop; from here on each PlayCheckRunnable run reposts itself.
        handler.postDelayed(visibilityChecker, checkInterval);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending callback and message on this handler, including the
        // queued checker, so the loop stays stopped until the next attach.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        super.setVideoUrl(videoUrl);
        this.videoUrl = videoUrl;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.d("CmVideoPlayer", "onWindowFocusChanged: " + hasWindowFocus);

        // Losing window focus pauses playback even when the view is visible; regaining focus plays
        // only if the view also passes the visibility check.
        updatePlayback(hasWindowFocus && isVisibleEnough());
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        Log.d("CmVideoPlayer", "onFinishTemporaryDetach: ");
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        Log.d("CmVideoPlayer", "onStartTemporaryDetach: ");
    }
}
