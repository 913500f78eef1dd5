/*
 * Click listener that forwards a click to onNoDoubleClick only when more than 2000 ms have passed
 * since the last forwarded click.
 */
package com.torvenix.pellanix.mvp.ui.interfaces;

import android.view.View;

import java.util.Calendar;

/**
 * 防止连续点击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener{

    /**
     * 点击间隔 2s
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Starting at zero lets the very first click through.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        /* 2秒内的重复点击不响应 */
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            // Only forwarded clicks move the window, so ignored taps do not extend it.
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
