package com.torvenix.braroria.weiget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The feed's video surface: a TextureView that keeps the video's aspect ratio and can be handed a
 * fresh SurfaceTexture for a new video, or the player's current one to show it again.
 */
public class PlayTextureView extends TextureView {

    public int videoWidth;
    public int videoHeight;

    public PlayTextureView(Context context) {
        super(context);
    }

    public PlayTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gives the view a new, empty texture for the next video. */
    public void resetTextureView() {
        setSurfaceTexture(new SurfaceTexture(0));
    }

    /** Shows the given texture (the one the player draws into) again. */
    public void resetTextureView(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            resetTextureView();
        } else if (getSurfaceTexture() != surfaceTexture) {
            setSurfaceTexture(surfaceTexture);
        }
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            // Fit the video inside the view, keeping its ratio.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
