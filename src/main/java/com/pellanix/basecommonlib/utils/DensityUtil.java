package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.content.res.Resources;

/** dp to px at the screen's density, rounded to the nearest pixel. */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
