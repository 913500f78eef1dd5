package com.vallavan.lib.minigame.view.video;

import android.content.Context;
import android.graphics.SurfaceTexture;

/**
 * The video renderer of TextureVideoView: the frames go straight into the view's own surface
 * texture (no GL pass in between), so the texture is ready at once and onReady runs right away.
 */
public class TextureVideoRenderer implements VideoRenderer {
    private SurfaceTexture texture;

    public TextureVideoRenderer(Context context, SurfaceTexture viewTexture, int width, int height, Runnable onReady) {
        texture = viewTexture;
        onSizeChanged(width, height);
        onReady.run();
    }

    @Override
    public SurfaceTexture getVideoTexture() {
        return texture;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        if (texture != null) {
            texture.setDefaultBufferSize(Math.max(1, width), Math.max(1, height));
        }
    }

    @Override
    public void release() {
        texture = null;
    }
}
