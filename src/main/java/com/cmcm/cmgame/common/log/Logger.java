package com.cmcm.cmgame.common.log;

import android.util.Log;

/**
 * The SDK's log calls, written to the Android log.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg, Throwable error) {
        Log.d(tag, String.valueOf(msg), error);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg, Throwable error) {
        Log.i(tag, String.valueOf(msg), error);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable error) {
        Log.e(tag, String.valueOf(msg), error);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg, Throwable error) {
        Log.e(tag, String.valueOf(msg), error);
    }
}
