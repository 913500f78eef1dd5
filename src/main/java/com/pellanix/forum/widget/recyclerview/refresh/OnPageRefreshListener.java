package com.pellanix.forum.widget.recyclerview.refresh;

/**
 * Called when the user pulls a PageSwipeRefreshLayout down to reload the page.
 */
public interface OnPageRefreshListener {
    void onRefresh();
}
