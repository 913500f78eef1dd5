/*
 * Extends the platform horizontal scroll view so one external listener hears every scroll position
 * change. The current and previous offsets are passed straight through after the base class has
 * handled the change.
 */
package com.torvenix.pellanix.appcenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
    /**
     * Holds at most one listener: setting a new one replaces the old, and null turns forwarding
     * off.
     */
    public ScrollViewListener scrollListener = null;

    public CustomHorizontalScrollView(Context context) {
        super(context);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrolled(CustomHorizontalScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
