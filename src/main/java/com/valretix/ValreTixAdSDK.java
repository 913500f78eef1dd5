package com.valretix;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.PrefUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.ValretixHeaderModule;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.lifecycle.LifecycleManager;
import com.valretix.download.DownloadModule;
import com.valretix.ioc.module.base.ModuleManager;

/**
 * Entry of the ad aggregator: init binds it to the app under the app key; the ads made by
 * MGAds.creator() load only once it is ready.
 */
public class ValreTixAdSDK {
    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public interface InitCallback {
        void onSuccess();

        void onError(Throwable throwable);
    }

    private static volatile boolean sReady;

    public static void init(Context context, String appKey, final InitCallback callback) {
        if (context == null || TextUtils.isEmpty(appKey)) {
            final Throwable error = new IllegalArgumentException(context == null ? "context is null" : "appKey is empty");
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(error);
                    }
                }
            });
            return;
        }
        Context app = context.getApplicationContext();
        ClientProperties.sApplicationContext = app;
        ClientProperties.sAppKey = appKey;
        PrefUtil.getInstance(app, "valretix_ads");
        ModuleManager.getInstance().register(app, new ValretixHeaderModule());
        ModuleManager.getInstance().register(app, new DownloadModule());
        if (!sReady && app instanceof Application) {
            ((Application) app).unregisterActivityLifecycleCallbacks(LifecycleManager.getInstance());
            ((Application) app).registerActivityLifecycleCallbacks(LifecycleManager.getInstance());
        }
        sReady = true;
        LogUtil.d(LogUtil.TAG, "init success, appKey=" + appKey);
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    /** The app leaves: no ad loads until the next init. */
    public static void onAppExit() {
        sReady = false;
    }
}
