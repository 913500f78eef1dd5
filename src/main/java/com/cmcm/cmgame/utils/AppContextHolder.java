package com.cmcm.cmgame.utils;

import android.content.Context;

/**
 * Holds the application context that CmGameSdk.initCmGameSdk hands in.
 */
public final class AppContextHolder {
    private static Context context;

    private AppContextHolder() {
    }

    public static void setContext(Context appContext) {
        context = appContext != null ? appContext.getApplicationContext() : null;
    }

    public static Context getContext() {
        return context;
    }
}
