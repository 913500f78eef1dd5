/*
 * Platform SDK manager for GDT. realInit initializes GDTADManager with the base class's mContext
 * and then calls onSuccess at once, with no once-only guard. getChecker returns a new GDTChecker,
 * and getSDKController returns null.
 */
package com.valretix.room.gdt.platform.thirdparty;

import com.valretix.core.check.IChecker;
import com.valretix.core.tsdk.BasePlatformSDKManager;
import com.valretix.core.tsdk.InitCallback;
import com.valretix.room.gdt.check.GDTChecker;
import com.qq.e.comm.managers.GDTADManager;

public class GDTSDKManager extends BasePlatformSDKManager {

    @Override
    public void realInit(String appKey, InitCallback callback) {
        GDTADManager.getInstance().initWith(mContext, appKey);
        callback.onSuccess();
    }

    @Override
    public Object getSDKController() {
        return null;
    }

    @Override
    public IChecker getChecker() {
        return new GDTChecker();
    }
}
