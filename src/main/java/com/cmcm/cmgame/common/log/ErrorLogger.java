package com.cmcm.cmgame.common.log;

import android.util.Log;

/**
 * Logs an error of the SDK with its place and cause.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String tag, String where, Throwable error) {
        Log.e(tag, where, error);
    }
}
