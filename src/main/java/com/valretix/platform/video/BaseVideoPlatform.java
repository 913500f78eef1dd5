package com.valretix.platform.video;

import android.app.Activity;

import com.valretix.platform.base.BasicPlatform;

/**
 * A reward video platform: preload caches one video, show plays it. The adapter reports through
 * callAdEvent: 2 cached, 4 playing, 8 clicked, 16 closed, 32 reward (callReward), 8193 consumed,
 * 4098 load failed, 4099 play failed.
 */
public abstract class BaseVideoPlatform extends BasicPlatform<Activity> {
    /** Whether the video being shown has earned its reward; sent with callReward on close. */
    public boolean isReward;

    public abstract void preload();

    public abstract void show();

    public abstract int getStatusCode();

    public abstract String[] requiredPermission();

    @Override
    public int getPlatformType() {
        return 1;
    }

    /** A failed show also frees the platform (event 8193), so it can load the next video. */
    public void callShowFailedAndUnlock(int errorCode, String errorMsg) {
        callShowFailedEvent(errorCode, errorMsg);
        callAdEvent(8193);
    }

    /** The reward decision of the finished video: true when it was watched to the end. */
    public void callReward(boolean rewarded) {
        callAdEvent(32, Boolean.valueOf(rewarded));
    }
}
