/*
 * Initializes GDTADManager with an app key at most once per process, using double-checked locking
 * on a static flag; any later call is ignored, even one with a different key.
 */
package com.valretix.room.gdt.platform.thirdparty;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

/**
 * 转发广点通的SDK初始方法 遵循只初始化一次的定则
 */

public class GDTManager {

    public static boolean isInit = false;

    public static void init(Context appContext, String appKey) {

        if (!isInit) {

            synchronized (GDTManager.class) {

                if (!isInit) {

                    GDTADManager.getInstance().initWith(appContext, appKey);
                    isInit = true;
                }
            }
        }
    }
}
