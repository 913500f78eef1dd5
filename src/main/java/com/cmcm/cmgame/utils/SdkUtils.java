package com.cmcm.cmgame.utils;

import android.content.Context;

/**
 * SDK switches and the app context for the SDK's own pages.
 */
public final class SdkUtils {
    private SdkUtils() {
    }

    /** Phone sign-in needs the SDK's sign-in service, which is not rebuilt: it is off. */
    public static boolean isPhoneLoginEnabled() {
        return false;
    }

    public static Context getAppContext() {
        return AppContextHolder.getContext();
    }
}
