/*
 * Manages the QYS SDK for the platform layer. It keeps the activity weakly, supplies a QYSChecker
 * for metadata checks, and starts the SDK with the inherited mAppKey when realInit runs.
 */
package com.valretix.room.qys.platfom.thirdparty;

import android.app.Activity;

import com.valretix.core.check.IChecker;
import com.valretix.core.tsdk.BasePlatformSDKManager;
import com.valretix.core.tsdk.InitCallback;
import com.valretix.room.qys.check.QYSChecker;

import qys.sdk.core.SDKInitializer;

import java.lang.ref.WeakReference;

/**
 * Desc：QYS SDK管理类
 */
public class QYSSDKManager extends BasePlatformSDKManager {

    public WeakReference<Activity> mActivity;

    public QYSSDKManager(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    @Override
    public IChecker getChecker() {
        return new QYSChecker();
    }

    @Override
    public void realInit(String thirdPartyBlockId, InitCallback initCallback) {
        // If the activity has already been collected, init fails with code 4800 and the SDK is not
        // started.
        if (mActivity.get() == null) {
            initCallback.onError(4800, "Activity is null of destroy");
            return;
        }
        // Success is reported right after this call, without waiting for any callback from the
        // SDK.
        SDKInitializer.init(mActivity.get().getApplication(), mAppKey);
        initCallback.onSuccess();
    }

    @Override
    public Object getSDKController() {
        return null;
    }
}
