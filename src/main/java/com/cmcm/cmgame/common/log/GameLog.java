package com.cmcm.cmgame.common.log;

import android.util.Log;

/**
 * The SDK's log calls, written to the Android log.
 */
public final class GameLog {
    private GameLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
