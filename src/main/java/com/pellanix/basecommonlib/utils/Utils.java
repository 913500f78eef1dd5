package com.pellanix.basecommonlib.utils;

import android.app.Application;

import com.pellanix.basecommonlib.BmConstants;

/** The running application, for code that has no context at hand (BmConstants.APPLICATION). */
public final class Utils {

    private Utils() {
    }

    public static Application getApp() {
        return BmConstants.APPLICATION;
    }
}
