package com.valretix.platform.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.platform.base.BasicPlatform;

/**
 * A splash platform: preload loads the ad into the container, show presents it. Events: 2 ready,
 * 4 present, 8 click, 16 close, 64 skip, 4102 tick (params: millis left), 4098/4099 failures.
 */
public abstract class BaseSplashPlatform extends BasicPlatform<Activity> {
    public ViewGroup mAdContainer;
    public View mSkipView;
    private long mShowStart;

    public abstract void preload();

    public abstract void show();

    @Override
    public int getPlatformType() {
        return 4;
    }

    public void setAdContainer(ViewGroup container) {
        mAdContainer = container;
    }

    public void setSkipView(View skipView) {
        mSkipView = skipView;
    }

    public void startTiming() {
        mShowStart = SystemClock.elapsedRealtime();
    }

    /** Milliseconds since the ad was shown. */
    public long getShowTime() {
        return mShowStart == 0 ? 0 : SystemClock.elapsedRealtime() - mShowStart;
    }

    /** Reports the countdown of the shown ad (event 4102, params: millis left). */
    public void callTick(long millisUntilFinished) {
        callAdEvent(4102, Long.valueOf(millisUntilFinished));
    }

    public int getStatusCode(String uniqueKey) {
        return mStatusCode;
    }

    public void reportCloseSplashAd() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
