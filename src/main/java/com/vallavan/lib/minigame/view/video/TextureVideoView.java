/*
 * Plays a video file with a MediaPlayer whose output Surface wraps a VideoRenderer's texture, and
 * the renderer draws into this view's SurfaceTexture. Setup waits until both a surface texture and
 * a non-empty path exist; prepareIfReady then builds a TextureVideoRenderer that is given prepare
 * as its callback. Calls to play and seekTo made before preparation are stored and applied in
 * handlePrepared. stop, player errors and a path change set errored, so the next prepareIfReady
 * resets and re-prepares the same player. Detaching from the window releases the player, the
 * Surface and the renderer.
 */
package com.vallavan.lib.minigame.view.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * A TextureView that plays a video with a MediaPlayer, drawing it through a VideoRenderer.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public VideoRenderer renderer;

    public MediaPlayer mediaPlayer;

    /**
     * Set by handlePrepared and cleared by stop, setVideoPath and re-preparation; play and seekTo
     * act on the player directly only while it is true.
     */
    public boolean prepared;

    /**
     * Set by MediaPlayer errors, and also by stop and setVideoPath, to signal that the player
     * needs a reset before it can prepare again.
     */
    public boolean errored;

    public int width;

    public int height;

    public Surface surface;

    public String videoPath;

    public boolean playWhenReady;

    /**
     * Pending seek in milliseconds; 0 means none, because handlePrepared seeks only when the value
     * is above 0.
     */
    public int seekPosition;

    public MediaPlayer.OnCompletionListener completionListener;

    public MediaPlayer.OnErrorListener errorListener;

    public MediaPlayer.OnPreparedListener preparedListener;

    /**
     * Passed to the renderer constructor as a callback; it builds the Surface from the renderer's
     * video texture. Any failure is only logged, and prepared stays false.
     */
    private void prepare() {
        surface = new Surface(renderer.getVideoTexture());
        try {
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(player -> handlePrepared(player));
            mediaPlayer.setOnErrorListener((player, what, extra) -> handleError(player, what, extra));
        } catch (Throwable ex) {
            LetoTrace.e("failed to prepare: " + ex.getLocalizedMessage());
        }
    }

    public final void init() {
        setSurfaceTextureListener(this);
        mediaPlayer = new MediaPlayer();
    }

    public TextureVideoView(Context context) {
        super(context);
        init();
    }

    public TextureVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextureVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public boolean isPlaying() {
        if(mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * Pausing also drops any pending play or seek, so a later prepare will not start playback on
     * its own.
     */
    public void pause() {
        if(mediaPlayer != null) mediaPlayer.pause();
        playWhenReady = false;
        seekPosition = 0;
    }

    public final void prepareIfReady() {
        // The renderer is built only once, when both the texture and the path are present; later
        // calls act only if errored is set. Example: setVideoPath before the texture exists just
        // stores the path, and onSurfaceTextureAvailable builds the renderer later.
        if(getSurfaceTexture() != null && !TextUtils.isEmpty(videoPath) && renderer == null) {
            renderer = new TextureVideoRenderer(getContext(), getSurfaceTexture(), width, height, () -> prepare());
        } else if(!prepared) {
            if (errored) {
                errored = false;
                prepared = false;
                if (mediaPlayer == null)
                    mediaPlayer = new MediaPlayer();
                try {
                    // The player is reset out of its error or stopped state, so the data source and
                    // Surface are set again before preparing; the listeners stay on the player.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(videoPath);
                    mediaPlayer.setSurface(surface);
                    mediaPlayer.prepareAsync();
                } catch (Throwable ex) {
                    LetoTrace.e("failed to re-prepare: " + ex.getLocalizedMessage());
                }
            }
        }
    }

    public void play() {
        if(prepared && mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        } else {
            // Play requested before preparation (or while already playing) is remembered and
            // honoured in handlePrepared. A stopped player is prepared again here.
            playWhenReady = true;
            prepareIfReady();
        }
    }


    public void stop() {
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            // A stopped player must be prepared again before it can start; the next play() does
            // that through the same re-prepare path as after an error.
            prepared = false;
            errored = true;
        }
        playWhenReady = false;
        seekPosition = 0;
    }

    public void seekTo(int position) {
        if(prepared && mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        } else {
            // Seeks before preparation are stored and applied once, when preparation completes,
            // in handlePrepared.
            seekPosition = position;
        }
    }

    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The completion listener runs before the player is stopped and released, so a detach
        // looks like finished playback to it.
        if(mediaPlayer != null) {
            if(completionListener != null) completionListener.onCompletion(mediaPlayer);
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(surface != null) {
            surface.release();
            surface = null;
        }

        if(renderer != null) {
            renderer.release();
            renderer = null;
        }
    }

    /**
     * The prepared listener runs before the stored seek and start are applied; the pending seek is
     * cleared whether or not it was used.
     */
    private void handlePrepared(MediaPlayer player) {
        prepared = true;
        if(preparedListener != null) preparedListener.onPrepared(player);
        if(seekPosition > 0) player.seekTo(seekPosition);
        seekPosition = 0;
        if(playWhenReady) {
            playWhenReady = false;
            player.start();
        }
    }

    /**
     * Returns the user listener's answer, or false if none is set; under MediaPlayer's contract, a
     * false return makes the player call its completion listener.
     */
    private boolean handleError(MediaPlayer player, int what, int extra) {
        errored = true;
        if(errorListener != null) return errorListener.onError(player, what, extra);
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.width = width;
        this.height = height;
        prepareIfReady();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        this.width = width;
        this.height = height;
        if(renderer != null) renderer.onSizeChanged(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * The listener is also kept so that onDetachedFromWindow can call it; it is set only on the
     * player that exists at the time of this call.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
        if(mediaPlayer != null) mediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setVideoPath(String path) {
        // A new path on a view that is already set up is loaded through the re-prepare path.
        if(surface != null && !TextUtils.equals(path, videoPath)) {
            prepared = false;
            errored = true;
        }
        videoPath = path;
        prepareIfReady();
    }
}
