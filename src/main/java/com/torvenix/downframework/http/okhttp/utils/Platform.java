package com.torvenix.downframework.http.okhttp.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The platform the callbacks are delivered on: Android's main thread.
 */
public class Platform {
    private static final Platform PLATFORM = new Platform();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static Platform get() {
        return PLATFORM;
    }

    public Executor defaultCallbackExecutor() {
        return handler::post;
    }
}
