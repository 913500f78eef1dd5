package app.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import talrevo.haiwai.sandbox.BlackBoxCore;

import com.syvimex.jni.ClientCtr;
import com.syvimex.jni.NativeCtrl;
import com.gf.p.PluginManagerImpl;

import app.plugin.floatview.FloatWindow;

/**
 * Forwards host lifecycle callbacks to the plugin manager. Stop and destroy do nothing here.
 */
public class PluginBridge implements app.host.api.PluginLifecycle {

    public FloatWindow floatWindow;

    @Override
    public void onApplicationCreate(Application application) {

        Log.i("dev_xiu", "startIOUniformer: start");

        // Get context of the sandbox
        BlackBoxCore.get();
        // ClientCtr and NativeCtrl both receive the sandbox context rather than the application,
        // together with the host's package name.
        Context sandboxContext = BlackBoxCore.getContext();
        ClientCtr.getInstance().init(sandboxContext, application.getPackageName());
        NativeCtrl.getInstance().init(sandboxContext, "/sdcard/log.txt", "/data/test/testConfig.txt");


        Log.i("dev_xiu", "startIOUniformer: end");

        // The plugin manager is initialised only after both native controllers.
        PluginManagerImpl.getInstance().init2(application, application.getClassLoader());
    }

    @Override
    public void onActivityCreate(Activity activity) {
        PluginManagerImpl.getInstance().onActivityCreate(activity);
    }

    @Override
    public void onActivityStop(Activity activity) {

    }

    @Override
    public void onActivityPause(Activity activity) {
        // On both pause and resume, the tracker is updated before the plugin manager.
        app.host.tracker.ActivityTracker.getInstance().onPause(activity);
        PluginManagerImpl.getInstance().onActivityPause(activity);

    }
    @Override
    public void onActivityDestroy(Activity activity) {
    }
    @Override
    public void onActivityResume(Activity activity) {
        app.host.tracker.ActivityTracker.getInstance().onResume(activity);

        PluginManagerImpl.getInstance().onActivityResume(activity);
    }

}
