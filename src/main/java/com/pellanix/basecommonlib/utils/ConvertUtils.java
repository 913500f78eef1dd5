package com.pellanix.basecommonlib.utils;

import com.pellanix.basecommonlib.BmConstants;

/**
 * Unit conversions: those of com.torvenix.pellanix.util.ConvertUtils, plus the forms that take the
 * application's resources (BmConstants.APPLICATION) instead of a context.
 */
public class ConvertUtils extends com.torvenix.pellanix.util.ConvertUtils {

    public static int dip2px(float dpValue) {
        return dip2px(BmConstants.APPLICATION, dpValue);
    }

    public static int getDimensionPixelSize(int dimenResId) {
        return BmConstants.APPLICATION.getResources().getDimensionPixelSize(dimenResId);
    }
}
