/*
 * Colors an activity's status bar. From API 21 it sets the window's status bar color. On API 19
 * and 20 it adds a colored view of status-bar height as the content view's last child, or reuses
 * one. Below 19 it does nothing. NO_COLOR selects the main_color resource instead.
 */
package app.forum.bbcode;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.forum.R;

/**
 * 状态栏工具
 */

public class StatusBarUtils {

    /**
     * -1 is also 0xFFFFFFFF, which is opaque white, so white cannot be requested directly and
     * always becomes the default color.
     */
    public static final int NO_COLOR = -1;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static View tintStatusBar(Activity activity, @ColorInt int color) {
        @ColorInt int defaultColor = ContextCompat.getColor(activity, R.color.main_color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 21
            if (color == NO_COLOR) {
                color = defaultColor;
            }
            activity.getWindow().setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // 19 - 21
            ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
            if (color == NO_COLOR) {
                color = defaultColor;
            }
            View tintView = contentView.getChildAt(contentView.getChildCount() - 1);
            // Reuse is detected only by height. A last child that happens to have the same
            // measured height gets repainted.
            if (tintView != null && tintView.getMeasuredHeight() == getStatusBarHeight(activity)) {
                tintView.setBackgroundColor(color);
                return tintView;
            } else {
                tintView = new View(activity);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
                tintView.setBackgroundColor(color);
                // The new view spans the full width and sits after every existing child of the
                // content view.
                contentView.addView(tintView, layoutParams);
                return tintView;
            }
        }
        // null on API 21 and up, where no view is needed, and below API 19.
        return null;
    }

    /**
     * status bar default color
     */
    public static void tintStatusBarDefault(Activity activity) {
        tintStatusBar(activity, NO_COLOR);
    }

    /**
     * status bar height
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Reads the platform dimension named status_bar_height in pixels. It returns 0 when the
        // resource is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
