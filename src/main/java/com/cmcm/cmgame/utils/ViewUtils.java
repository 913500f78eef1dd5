package com.cmcm.cmgame.utils;

import android.graphics.Rect;
import android.view.View;

/**
 * On-screen checks for cube cards.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** True when the view is shown and more than minRatio of its area is on screen. */
    public static boolean isVisible(View view, float minRatio) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        float shown = (float) rect.width() * rect.height();
        return shown > minRatio * view.getWidth() * view.getHeight();
    }
}
