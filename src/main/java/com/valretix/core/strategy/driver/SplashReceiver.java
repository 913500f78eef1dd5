/*
 * Routes ad events from the bus to the splash platform they belong to. The single instance
 * registers itself with AdBus under 4 when constructed. putAll fills a concurrent map keyed by
 * each platform's mark, and dispatchEvent looks the event's platform up in that map and hands the
 * event over.
 */
package com.valretix.core.strategy.driver;

import com.valretix.core.bus.AdBus;
import com.valretix.core.bus.AdEvent;
import com.valretix.core.bus.AdEventDispatcher;
import com.valretix.core.strategy.driver.bean.SplashPlatform;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SplashReceiver implements AdEventDispatcher {
    public static final String TAG = "ValretixAds_SplashReceiver";

    public Map<String, SplashPlatform> mPlatforms = new ConcurrentHashMap<>();
    public static volatile SplashReceiver instance;

    /**
     * Double-checked locking on the volatile field creates one instance, and with it one bus
     * registration.
     */
    public static SplashReceiver getInstance() {
        if (instance == null) {
            synchronized (SplashReceiver.class) {
                if (instance == null) {
                    instance = new SplashReceiver();
                }
            }
        }
        return instance;
    }

    public SplashReceiver() {
        // 注册事件
        AdBus.getInstance().register(4, this);
    }

    @Override
    public void dispatchEvent(AdEvent event) {
        // Ignored if no platform was stored under that id through putAll.
        SplashPlatform platform = mPlatforms.get(event.getPlatform().getUniqueId());
        if (platform != null) {
            platform.onReceiveAdEvent(event);
        }
    }

    public void clear() {
    }

    /**
     * A later platform with the same mark replaces the earlier one.
     */
    public void putAll(Collection<SplashPlatform> platforms) {
        for (SplashPlatform platform : platforms) {
            mPlatforms.put(platform.getMark(), platform);
        }
    }
}
