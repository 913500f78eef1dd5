/*
 * Hooks a module into a host application: registerModules adds this object to the host's lifecycle
 * list, so the host later calls onCreate, which stores the Application in a static field that
 * other code reads as a Context.
 */
package com.torvenix.braroria;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.List;

import app.callback3.ModuleLifecycle;
import app.callback3.ModuleRegistry;

public class BraroRiaApplication implements ModuleRegistry, ModuleLifecycle {
    public static String logTag = "BRARORIA_LOG";

    /**
     * Static, so it holds the first Context for the whole process and stays null until onCreate
     * runs.
     */
    public static Context applicationContext;

    @Override
    public void onCreate(Application application){
        applicationContext = application;
    }
    @Override
    public void onTerminate(Application application){
        // applicationContext is assigned in onCreate, so it is set during the module's
        // normal lifetime.
        applicationContext = application;
    }


    @Override
    public void registerModules(Context application, List<ModuleLifecycle> applicationLifecycles) {
        applicationLifecycles.add(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        Log.i("BraroRiaLog", "attachBaseContext: braroria");
    }

    @Override
    public void registerCallbacks(Context application, List<Application.ActivityLifecycleCallbacks> activityLifecycleCallbacks) {
    }
}
