package com.zx.database;

import android.util.Log;

/**
 * The package's log line, written under one tag.
 */
public final class Logger {

    private static final String TAG = "zx";

    public static void log(String message) {
        Log.w(TAG, message);
    }
}
