package com.valretix.common.utils;

import android.app.Activity;

/**
 * Activity state.
 */
public class ActivityUtils {
    /** True when the activity exists and is neither finishing nor destroyed. */
    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
