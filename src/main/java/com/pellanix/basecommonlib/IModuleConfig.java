/*
 * Per-module configuration contract: each implementation adds its own IAppLife callbacks and
 * Activity lifecycle callbacks to lists the caller supplies, with a Context available for setup.
 */
package com.pellanix.basecommonlib;

import android.app.Application;
import android.content.Context;

import java.util.List;

public interface IModuleConfig {
    //注入各个子Module的生命周期
    void injectAppLifecycle(Context context, List<IAppLife> mAppLifeList);
    //注入各个子Module的ActivityLifecycle生命周期
    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> mActivityLifecycleList);
}
