package com.galrenex.leto.game.base.listener;

import android.graphics.drawable.Drawable;

/** Receives an image that GlideUtil.loadImageResource has loaded. */
public interface IGlideLoadListener {
    void onResourceReady(Drawable drawable);
}
