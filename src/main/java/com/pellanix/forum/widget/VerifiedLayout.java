/*
 * A FrameLayout that adds no behavior of its own; its constructors only pass their arguments to
 * the parent, so its children come from XML or from callers.
 */
package com.pellanix.forum.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 认证徽章
 */
public class VerifiedLayout extends FrameLayout {

    /**
     * Routes through the two-argument constructor with null attributes.
     */
    public VerifiedLayout(Context context) {
        this(context, null);
    }

    public VerifiedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifiedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerifiedLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
