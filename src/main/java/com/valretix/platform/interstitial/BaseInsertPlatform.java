package com.valretix.platform.interstitial;

import android.app.Activity;

import com.valretix.platform.base.BasicPlatform;

/**
 * An interstitial platform: preload caches one ad, show presents it over the activity.
 */
public abstract class BaseInsertPlatform extends BasicPlatform<Activity> {
    public abstract void preload();

    public abstract void show();

    @Override
    public int getPlatformType() {
        return 2;
    }

    public int getStatusCode(String uniqueKey) {
        return mStatusCode;
    }
}
