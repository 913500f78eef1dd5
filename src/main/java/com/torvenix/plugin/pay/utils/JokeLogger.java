/*
 * Thin wrapper over android.util.Log in which every method logs only while the static enabled flag
 * is true. The flag starts false, so logging stays off until some code sets it. The overloads
 * differ only in how the tag is chosen: the caller object's simple class name, the fixed TAG, or a
 * tag passed in.
 */
package com.torvenix.plugin.pay.utils;

import android.util.Log;

/**
 * <p>
 * Log 工具类
 *
 */
public class JokeLogger {

    public final static String TAG = "Logger";

    public static final String PREFIX = "acme";

    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * object must be non-null while logging is enabled, since its class supplies the tag. When the
     * first argument is a String, Java picks the (String, String) overload instead, so that string
     * becomes the tag.
     */
    public static void error(Object object, String error) {
        if (enabled)
            Log.e(object.getClass().getSimpleName(), error);
    }

    public static void info(Object object, String info) {
        if (enabled)
            Log.i(object.getClass().getSimpleName(), info);
    }

    public static void verbose(Object object, String verbose) {
        if (enabled)
            Log.v(object.getClass().getSimpleName(), verbose);
    }

    public static void debug(Object object, String debug) {
        if (enabled)
            Log.d(object.getClass().getSimpleName(), debug);
    }

    public static void error(String message) {
        if (enabled)
            Log.e(TAG, message);
    }

    public static void info(String message) {
        if (enabled)
            Log.i(TAG, message);
    }

    public static void verbose(String message) {
        if (enabled)
            Log.v(TAG, message);
    }

    public static void debug(String message) {
        if (enabled)
            Log.d(TAG, message);
    }

    public static void error(String TAG, String error) {
        if (enabled)
            Log.e(TAG, error);
    }

    public static void info(String TAG, String info) {
        if (enabled)
            Log.i(TAG, info);
    }

    public static void verbose(String TAG, String verbose) {
        if (enabled)
            Log.v(TAG, verbose);
    }

    public static void debug(String TAG, String debug) {
        if (enabled)
            Log.d(TAG, debug);
    }

    /**
     * Chosen only when the second argument's static type is not String; null logs an empty message
     * and any other value logs its toString().
     */
    public static void error(String TAG, Object error) {
        if (enabled)
            Log.e(TAG, error == null ? "" : error.toString());
    }

    public static void info(String TAG, Object info) {
        if (enabled)
            Log.i(TAG, info == null ? "" : info.toString());
    }

    public static void verbose(String TAG, Object verbose) {
        if (enabled)
            Log.v(TAG, verbose == null ? "" : verbose.toString());
    }

    public static void debug(String TAG, Object debug) {
        if (enabled)
            Log.d(TAG, debug == null ? "" : debug.toString());
    }
}
