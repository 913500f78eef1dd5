package com.pelnefen.game.base.view.photopicker.event;

import android.view.View;

/** Told when a photo of the grid is tapped in multi-select mode (position counts the camera cell when shown). */
public interface PhotoClickListener {
    void onClick(View view, int position, boolean showCamera);
}
