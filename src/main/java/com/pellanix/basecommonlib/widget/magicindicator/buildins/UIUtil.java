package com.pellanix.basecommonlib.widget.magicindicator.buildins;

import android.content.Context;

/** dp to px at the screen's density, rounded to the nearest pixel. */
public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
