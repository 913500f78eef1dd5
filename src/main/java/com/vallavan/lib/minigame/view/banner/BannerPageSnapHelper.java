/*
 * Snaps a horizontal banner RecyclerView one page per fling, taking the current page from the
 * attached child whose start edge is furthest left rather than from the centred one.
 * findTargetSnapPosition gets that child through a horizontal OrientationHelper that is created
 * once and cached. It moves one page forward on a positive velocity and otherwise stays on that
 * child's page. On the last page, the looping flag decides between wrapping to position 0 and
 * staying put.
 */
package com.vallavan.lib.minigame.view.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerPageSnapHelper extends PagerSnapHelper {
    public OrientationHelper horizontalHelper;
    public boolean looping = false;

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Walks every attached child and keeps the one with the smallest decorated start. The strict
     * comparison means a tie keeps the earlier child. Returns null when no child is attached.
     */
    public final View findStartView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        int startest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childStart = helper.getDecoratedStart(child);
            if (childStart < startest) {
                startest = childStart;
                closestChild = child;
            }
        }
        return closestChild;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }

        final View currentView = findStartView(layoutManager, getHorizontalHelper(layoutManager));
        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        final int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        boolean forwardDirection;
        // Only the velocity along the scrolling axis counts. Zero velocity is treated as backward,
        // so a slow release settles on the current page.
        if (layoutManager.canScrollHorizontally()) {
            forwardDirection = velocityX > 0;
        } else {
            forwardDirection = velocityY > 0;
        }

        if (forwardDirection) {
            // 最后一页：循环时回到第一页，否则停在最后一页
            if (currentPosition == layoutManager.getItemCount() - 1) {
                // Example with 5 items and current position 4: looping returns 0, otherwise it
                // returns 4.
                return !looping ? layoutManager.getItemCount() - 1 : 0;
            } else {
                return currentPosition + 1;
            }
        } else {
            // When scrolling back, the start view is the page partly scrolled off to the left, so
            // returning its position snaps back onto it.
            return currentPosition;
        }
    }

    @NonNull
    public final OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // Built from the first layout manager passed in and reused on every later call.
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
