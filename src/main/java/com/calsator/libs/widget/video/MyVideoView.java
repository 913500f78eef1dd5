/*
 * Plays one video URL onto a freshly created MyTextureView, with a cover image, a loading spinner
 * and a start button laid over it. play stores the URL and listener, releases the player, clears
 * the kept surface and builds a new texture view; when that view's surface becomes available, the
 * VideoPlayer opens the URL on it. The player reports back through the PlayerCallback methods
 * here, which update the overlays and forward events to the VideoListener2. pausedWhilePlaying
 * links pausePlayback to resumePlayback, and release tears down the player, texture view and
 * surface.
 */
package com.calsator.libs.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calsator.libs.R;
import com.calsator.libs.utils.Logger;

public class MyVideoView extends FrameLayout implements View.OnClickListener, PlayerCallback {
    private final String TAG = MyVideoView.class.getSimpleName();
    private ProgressBar progressBar;
    private MyTextureView textureView;
    private ImageView converImage;
    private FrameLayout videoContainer;
    private ImageView startButton;
    private VideoPlayer player;
    private VideoListener2 listener;
    private Context context;
    private String videoUrl;
    /**
     * True only when pausePlayback really paused a running player; resumePlayback needs it, and
     * onCompletion clears it.
     */
    private boolean pausedWhilePlaying = false;
    private TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            Logger.log(TAG, "onSurfaceTextureAvailable");
            // The first surface opens the player; when a surface is already kept, it is set back
            // on the texture view so the player keeps drawing to it.
            if (surfaceTexture == null) {
                surfaceTexture = surface;
                player.open(videoUrl, surfaceTexture, listener);
            } else {
                textureView.setSurfaceTexture(surfaceTexture);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            Logger.log(TAG, "onSurfaceTextureSizeChanged:" + width + "=" + height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            Logger.log(TAG, "onSurfaceTextureDestroyed");
            // Returning false keeps the SurfaceTexture alive after its view goes; it is freed
            // later in release.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };
    private SurfaceTexture surfaceTexture;
    /**
     * Reset in onPrepared, so only the first size change after that reaches the listener.
     */
    boolean videoSizeReported;

    /**
     * This constructor builds the child views and player without attributes.
     */
    public MyVideoView(@NonNull Context context) {
        super(context);
        initViews(context, null);
    }

    public MyVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public MyVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        this.context = context;
        inflate(context, R.layout.qys_my_video_view, this);

        progressBar = findViewById(R.id.v_progress);
        converImage = findViewById(R.id.iv_conver);
        videoContainer = findViewById(R.id.video_container);
        startButton = findViewById(R.id.bn_start);
        startButton.setVisibility(GONE);
        videoContainer.setOnClickListener(this);
        // One player per view, reused by each play call and calling back into this view.
        player = new VideoPlayer(this);
    }

    public void play(String videoUrl, VideoListener2 listener) {
        this.listener = listener;
        this.videoUrl = videoUrl;
        progressBar.setVisibility(VISIBLE);
        // Clearing the kept surface makes the new texture view's surface open the new URL instead
        // of being replaced by the old one.
        surfaceTexture = null;
        player.release();
        createTextureView();
        setKeepScreenOn(true);
    }

    public void createTextureView() {
        if (textureView != null) {
            videoContainer.removeView(textureView);
        }

        // Each call replaces the previous texture view in the container.
        textureView = new MyTextureView(getContext().getApplicationContext());
        textureView.setSurfaceTextureListener(this.surfaceListener);
        // Centered and matching the parent; MyTextureView may still measure larger or smaller than
        // the container.
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        videoContainer.addView(textureView, layout);
    }

    public ImageView getConverView() {
        return converImage;
    }


    public void startPlayback() {
        // Does nothing while the player is already playing.
        if (!player.isPlaying()) {
            startButton.setVisibility(View.GONE);
            player.start();
        }
    }

    public void resumePlayback() {
        if (pausedWhilePlaying && !player.isPlaying()) {
            startPlayback();
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void pausePlayback() {
        if (player.isPlaying()) {
            // The start button appears only when a running video was paused.
            pausedWhilePlaying = true;
            startButton.setVisibility(View.VISIBLE);
            player.pause();
        } else {
            pausedWhilePlaying = false;
        }
    }

    public void setMute(boolean enable) {
        player.setSoundOn(enable);
    }

    public void release() {
        // The player is released first, then the texture view is removed and the kept surface
        // released.
        player.release();
        setKeepScreenOn(false);
        if (textureView != null) {
            videoContainer.removeView(textureView);
            textureView = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public void onBufferingEnd() {
        // The spinner also hides on prepare and error, and taps on the container count only once
        // it is hidden.
        progressBar.setVisibility(GONE);
    }

    @Override
    public void onBufferingUpdate(int percent) {
        Logger.log(TAG, "onBufferingUpdate:" + percent + "=" + Thread.currentThread().getName());
    }

    @Override
    public void onCompletion() {
        Logger.log(TAG, "onCompletion:");
        pausedWhilePlaying = false;
        setKeepScreenOn(false);
        if (this.listener != null) {
            this.listener.onCompletion();
        }
    }

    @Override
    public void onError(int what, int extra) {
        Logger.log(TAG, "onError:" + what + "=" + extra);
        // On error the player is released and the spinner hidden before the listener is told.
        player.release();
        setKeepScreenOn(false);
        progressBar.setVisibility(GONE);
        if (listener != null) {
            listener.onError("播放异常");
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        Logger.log(TAG, "onInfo:" + what);
    }


    @Override
    public void onPrepared() {
        Logger.log(TAG, "onPrepared:" + Thread.currentThread().getName());
        converImage.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        // Re-arms the size report before the listener hears of the prepare.
        videoSizeReported = false;

        if (listener != null) {
            listener.onPrepared();
        }

        // Playback starts here if startPlayback has not already started it.
        if (!player.isPlaying()) {
            player.start();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        Logger.log(TAG, "onVideoSizeChanged:" + width + "=" + height);
        // The listener gets only the first size, but the texture view gets every change.
        notifyVideoSize(width, height);
        if (textureView != null) {
            textureView.setVideoSize(width, height);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_container) {
            onContainerClick();
        }
    }

    private void onContainerClick() {
        // ignore taps while the video is still loading
        if (progressBar.getVisibility() != GONE) {
            return;
        }

        if (listener != null) {
            listener.onVideoClick();
        }
    }

    private void notifyVideoSize(int width, int height) {
        if (videoSizeReported) {
            return;
        }

        if (listener != null) {
            videoSizeReported = true;
            listener.onVideoSizeChanged(width, height);
        }
    }
}
