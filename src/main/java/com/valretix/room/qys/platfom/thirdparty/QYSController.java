/*
 * Keeps one shared controller, created lazily through the holder class, that starts the QYS SDK at
 * most once. It uses double-checked locking on a volatile flag, so calls after the first return
 * without taking the lock.
 */
package com.valretix.room.qys.platfom.thirdparty;

import android.app.Activity;
import android.util.Log;

import qys.sdk.core.SDKInitializer;

/**
 * Desc：QYS SDK的控制类
 */
public class QYSController {
    public QYSController() {
    }

    /**
     * Volatile so a true value written inside the lock is seen by threads that check it outside
     * the lock.
     */
    public volatile boolean isInit = false;
    public static final class InstanceHolder {
        public static final QYSController INSTANCE = new QYSController();
        public static QYSController get() {
            return INSTANCE;
        }
    }

    public static final QYSController getInstance() {
        return InstanceHolder.get();
    }

    /**
     * 初始化SDK
     */
    public void init(Activity activity, String appKey) {
        if (!isInit) {
            synchronized (QYSController.class) {
                // A second check inside the lock stops two threads that both passed the first
                // check from each starting the SDK.
                if (!isInit) {
                    Log.d("xxxx", "init: "+appKey);
                    SDKInitializer.init(activity.getApplication(), appKey);
                    isInit = true;
                }
            }
        }
    }
}
