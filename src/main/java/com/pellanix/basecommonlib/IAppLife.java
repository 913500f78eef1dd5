/*
 * Callback contract that lets a module hook into the Application's attachBaseContext, onCreate and
 * onTerminate steps.
 */
package com.pellanix.basecommonlib;

import android.app.Application;
import android.content.Context;

public interface IAppLife {
    void onCreate(Application application);
    void onTerminate(Application application);
    void attachBaseContext(Context base);
}
