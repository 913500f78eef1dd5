package com.valretix.platform.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valretix.common.download.ImageLoadTask;

/**
 * The layout a platform puts one feed ad's own views in: a holder image (the ad's picture, fetched
 * from its url) under the ad's own view (for example its video).
 */
public class FeedAdLayout extends FrameLayout {
    private final ImageView mHolderImage;
    private View mAdView;
    private String mHolderImageUrl;

    public FeedAdLayout(Context context) {
        super(context);
        mHolderImage = new ImageView(context);
        mHolderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mHolderImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the picture at url as the holder image; an empty url clears it. */
    public void setHolderImageUrl(final String url) {
        mHolderImageUrl = url;
        mHolderImage.setImageDrawable(null);
        if (url == null || url.isEmpty()) {
            return;
        }
        new ImageLoadTask(url) {
            @Override
            public void onReceived(Bitmap bitmap) {
                if (bitmap != null && url.equals(mHolderImageUrl)) {
                    mHolderImage.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }

    /** Puts view over the holder image in place of the previous ad view. */
    public void updateAdView(View view) {
        if (mAdView != null) {
            removeView(mAdView);
        }
        mAdView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
