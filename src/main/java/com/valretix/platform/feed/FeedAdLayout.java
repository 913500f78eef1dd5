package com.valretix.platform.feed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The layout a platform puts one feed ad's own views in.
 */
public class FeedAdLayout extends FrameLayout {
    public FeedAdLayout(Context context) {
        super(context);
    }
}
