package com.torvenix.mediaplayer.dkplayer.widget.videocontroller;

import android.content.Context;
import android.widget.ImageView;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * The list items' video controller: DK player's standard controller (title, prepare view with its
 * cover, controls), whose cover image the item fills with the video's thumbnail.
 */
public class FullScreenRotateMatchController extends StandardVideoController {

    public FullScreenRotateMatchController(Context context) {
        super(context);
    }

    /** The prepare view's cover image; null until addDefaultControlComponent has added it. */
    public ImageView getThumb() {
        return findViewById(xyz.doikki.videocontroller.R.id.thumb);
    }
}
