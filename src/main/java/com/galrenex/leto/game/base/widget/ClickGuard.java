package com.galrenex.leto.game.base.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards the SDK's click handlers against double taps: a click that comes within
 * {@link #GUARD_INTERVAL_MS} of the last accepted one, on any guarded view, is dropped.
 */
public class ClickGuard {
    public static final long GUARD_INTERVAL_MS = 500;

    private static long lastClickTime;

    /** Returns true when a click at the given time is accepted, and remembers it. */
    static synchronized boolean accept(long now) {
        if (lastClickTime != 0 && now - lastClickTime >= 0 && now - lastClickTime < GUARD_INTERVAL_MS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static abstract class GuardedOnClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            if (accept(SystemClock.uptimeMillis())) {
                onClicked();
            }
        }

        /** Handles an accepted click; returns whether it was handled. */
        public abstract boolean onClicked();
    }
}
