package com.vallavan.lib.minigame.view.video;

import android.graphics.SurfaceTexture;

/** Shows a video's frames in a view: the player decodes into getVideoTexture(). */
public interface VideoRenderer {
    SurfaceTexture getVideoTexture();

    void onSizeChanged(int width, int height);

    void release();
}
