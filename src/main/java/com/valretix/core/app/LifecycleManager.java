package com.valretix.core.app;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows the activity that shows the current splash ad.
 */
public class LifecycleManager {
    private static final LifecycleManager INSTANCE = new LifecycleManager();
    private WeakReference<Activity> mSplashActivity = new WeakReference<>(null);

    public static LifecycleManager get() {
        return INSTANCE;
    }

    public void registerSplashActivity(Activity activity) {
        mSplashActivity = new WeakReference<>(activity);
    }

    public Activity getSplashActivity() {
        return mSplashActivity.get();
    }
}
