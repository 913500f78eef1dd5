/*
 * Tracks whether the app has any started activity by counting start and stop lifecycle callbacks
 * once this object is registered with the Application. Each start clears the shared static
 * background flag and notifies the listener. Only the stop that brings the count to zero sets the
 * flag and reports the move to background.
 */
package com.bytedance.sdk.openadsdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    public int startedCount = 0;
    public volatile static boolean background;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // onForeground fires on every start, not only when the count leaves zero, so moving
        // between activities calls it again each time.
        background = false;
        if (listener != null) {
            listener.onForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (startedCount == 0) {
            background = true;
            if (listener != null) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public Boolean isBackground() {
        return background;
    }

    public ForegroundListener listener;

    public void setListener(ForegroundListener listener) {
        this.listener = listener;
    }

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }
}
