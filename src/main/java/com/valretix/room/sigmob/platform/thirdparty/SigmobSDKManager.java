/*
 * Starts the Sigmob SDK for the platform framework. realInit passes credentials to WindAds and
 * reports the outcome through InitCallback, and getChecker supplies a SigmobChecker. The
 * Application is held through a WeakReference, so it must still be reachable when realInit runs.
 */
package com.valretix.room.sigmob.platform.thirdparty;

import android.app.Application;

import com.valretix.core.check.IChecker;
import com.valretix.core.tsdk.BasePlatformSDKManager;
import com.valretix.core.tsdk.InitCallback;
import com.valretix.room.sigmob.check.SigmobChecker;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;

import java.lang.ref.WeakReference;

/**
 * SDK 通用管理类
 */
public class SigmobSDKManager extends BasePlatformSDKManager {

    public WeakReference<Application> mApplication;

    public SigmobSDKManager(Application application) {
        mApplication = new WeakReference<>(application);
    }

    @Override
    public Object getSDKController() {
        // No controller object is exposed, because initialization goes only through realInit.
        return null;
    }

    @Override
    public IChecker getChecker() {
        return new SigmobChecker();
    }

    /**
     * 初始化SDK
     */
    @Override
    public void realInit(String appId, InitCallback callback) {
        try {
            WindAds sdkInstance = WindAds.sharedAds();
            WindAdOptions adOptions = new WindAdOptions(mAppSecret, appId);
            sdkInstance.startWithOptions(mApplication.get(), adOptions);
            // onSuccess is called once startWithOptions returns without throwing. A Throwable from
            // startup, or from onSuccess itself, is routed to onError with code 6700 and its
            // message.
            callback.onSuccess();
        } catch (Throwable e) {
            e.printStackTrace();
            callback.onError(6700, e.getMessage());
        }
    }
}
