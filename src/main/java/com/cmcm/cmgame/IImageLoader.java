package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

/** The host app's image loader, handed in at CmGameSdk.initCmGameSdk. */
public interface IImageLoader {
    void loadImage(Context context, String imageUrl, ImageView imageView, int defaultImageResId);
}
