package com.cmcm.cmgame.utils;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** True for an activity that is finishing or destroyed, where no view work should start. */
    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
