package com.cmcm.cmgame.utils;

import android.app.Application;
import android.content.Context;

/**
 * The SDK's app context and ids, as CmGameSdk.initCmGameSdk set them, and the current game-load
 * session id.
 */
public final class SdkContext {
    private static volatile String sessionId;

    private SdkContext() {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static Application getApplication() {
        Context context = AppContextHolder.getContext();
        return context instanceof Application ? (Application) context : null;
    }

    public static String getAppId() {
        return SdkConfig.getAppId();
    }

    /** Sessions of this install start with its client id. */
    public static String getSessionPrefix() {
        return SdkConfig.getClientIid();
    }

    public static void setSessionId(String id) {
        sessionId = id;
    }

    public static String getSessionId() {
        return sessionId;
    }
}
