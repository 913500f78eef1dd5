package com.cmcm.cmgame.ui.image;

import android.content.Context;
import android.widget.ImageView;

import com.cmcm.cmgame.IImageLoader;
import com.cmcm.cmgame.utils.SdkStateHolder;

/**
 * Loads an image through the host's image loader, when it gave one.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(Context context, String url, ImageView imageView) {
        IImageLoader loader = SdkStateHolder.getImageLoader();
        if (loader != null) {
            loader.loadImage(context, url, imageView, 0);
        }
    }

    /** Shows defaultImageRes until (or unless) the host's loader sets the image. */
    public static void load(Context context, String url, ImageView imageView, int defaultImageRes) {
        imageView.setImageResource(defaultImageRes);
        IImageLoader loader = SdkStateHolder.getImageLoader();
        if (loader != null) {
            loader.loadImage(context, url, imageView, defaultImageRes);
        }
    }
}
