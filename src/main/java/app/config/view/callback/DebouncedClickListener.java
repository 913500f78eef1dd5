/*
 * Drops clicks that arrive within two seconds of the last accepted one and forwards the rest to
 * onNoDoubleClick.
 */
package app.config.view.callback;

import android.view.View;

import java.util.Calendar;

/**
 * 防止暴力点击
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 2000;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The check is strictly greater, so a click exactly 2000 ms later is dropped, and dropped
        // clicks do not move the window.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
