package com.torvenix.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ImageLoader;

/**
 * A board's icon: the image at a URL, with rounded corners.
 */
public class ForumRoundCardImageView extends AppCompatImageView {

    public ForumRoundCardImageView(Context context) {
        super(context);
    }

    public ForumRoundCardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconImage(String url) {
        ImageLoader.INSTANCE.loadRoundedImage(getContext(), url, this);
    }
}
