/*
 * Smooth-scrolls a RecyclerView so that the target item ends up centered in the parent, with a
 * speed that depends on how many items lie between the start and the target. smoothScrollToCenter
 * stores both positions and then calls smoothScrollToPosition, which starts a
 * CenterSmoothScroller. That scroller reads the stored positions when it computes its speed, so
 * they must be set before the scroll starts.
 */
package com.torvenix.pellanix.msgcenter.ui.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLinearLayoutManager extends LinearLayoutManager {

    /**
     * Both fields are static, so every instance and every scroller shares the last pair written; a
     * direct smoothScrollToPosition call reuses whatever pair was stored before.
     */
    public static int startPosition, targetPosition;

    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void smoothScrollToCenter(RecyclerView recyclerView, RecyclerView.State state, int startPosition, int targetPosition) {
        this.startPosition = startPosition;
        this.targetPosition = targetPosition;
        smoothScrollToPosition(recyclerView, state, targetPosition);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // Aligns the center of the view with the center of the parent
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {

            // The offset moves the view's midpoint onto the box's midpoint. For example, with a
            // box of 0..1000 (midpoint 500) and a view of 100..300 (midpoint 200), it returns 300
            // and shifts the view 300px toward the end.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);

        }

        // The farther apart the two positions are, the faster each pixel is scrolled
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Math.max keeps the divisor at least 1, so equal positions do not divide by zero.
            int span = Math.max(1, Math.abs(targetPosition - startPosition));
            // The result is milliseconds per pixel. At 480 dpi, a span of 1 gives 400/480, about
            // 0.83 ms, and a span of 4 gives about 0.21 ms, so long jumps finish in similar time.
            return 400f / span / displayMetrics.densityDpi;
        }

        @Override
        public int calculateTimeForScrolling(int dx) {
            return super.calculateTimeForScrolling(dx);
        }
    }
}
