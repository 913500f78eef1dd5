/*
 * Lets sideways swipes pass through instead of being caught by the pull-to-refresh gesture. A down
 * event saves the start point; during moves a sideways drag past the touch slop marks the gesture
 * as horizontal and returns false, skipping the parent check until the next down, up or cancel
 * resets the flag.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 该类是为 设置刷新组件时避免混动冲突而定制，用于解决在帖子点编号时,向左滑动ViewPager时,解决SwipeRefreshLayout
 * 与外层 ViewPager手势冲突.
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    public float downY;
    public float downX;
    /**
     * Platform scaled minimum movement, in pixels, before a touch counts as a drag.
     */
    public final int touchSlop;
    public boolean dragging;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) return false;

                final float y = ev.getY();
                final float x = ev.getX();
                float dx = Math.abs(x - downX);
                float dy = Math.abs(y - downY);

                // Horizontal wins only when dx exceeds both the slop and dy: with slop 8, dx 20
                // and dy 5 stops interception, while dx 20 and dy 30 goes on to the refresh
                // layout.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
