package com.torvenix.pellanix.widget.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that asks its PullToRefreshListener for the next page when it is scrolled to its end
 * while loading more is enabled; the owner ends the load with setLoadMoreComplete. Its one user
 * (the search page's SearchKeyFragment) turns pull refresh off, so no pull header is drawn.
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    /** The raw Y of the last touch down, recorded by ViewUtil.setOnTouchEvent_DOWN. */
    public static float LastY;

    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    public PullToRefreshRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !canScrollVertically(1) && loadingMoreEnabled && !loadingMore && !refreshing
                        && listener != null) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }

        });
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setRefreshComplete() {
        refreshing = false;
    }

    public void setLoadMoreComplete() {
        loadingMore = false;
    }
}
