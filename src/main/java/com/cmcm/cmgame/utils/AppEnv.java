package com.cmcm.cmgame.utils;

import android.content.Context;

/**
 * The app id and context the cloud config is kept for.
 */
public final class AppEnv {
    private AppEnv() {
    }

    public static String getAppId() {
        return SdkConfig.getAppId();
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
