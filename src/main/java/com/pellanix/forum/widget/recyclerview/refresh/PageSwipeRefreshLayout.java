package com.pellanix.forum.widget.recyclerview.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The forum pages' pull-to-refresh: a pull down calls the page's listener, and the page shows or
 * hides the spinner by its loading state.
 */
public class PageSwipeRefreshLayout extends SwipeRefreshLayout {

    public PageSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public PageSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnPageRefreshListener listener) {
        setOnRefreshListener(listener == null ? null : listener::onRefresh);
    }

    public void setRefreshState(boolean refreshing) {
        setRefreshing(refreshing);
    }
}
