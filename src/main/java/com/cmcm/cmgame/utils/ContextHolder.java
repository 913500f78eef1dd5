package com.cmcm.cmgame.utils;

import android.content.Context;

/**
 * The application context, for code that names it ContextHolder; it is AppContextHolder's.
 */
public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getAppContext() {
        return AppContextHolder.getContext();
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
