/*
 * Shows and removes the two floating windows as activities pause and resume. Each resume discards
 * any window built for an earlier activity and creates a new one bound to the resumed activity.
 * The suspension window is built when a suitable game was found, and the mod-loading window while
 * the launched flag is set. Each pause releases them again.
 */
package app.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import app.mod.core.host.config.AppConfig;
import app.mod.core.host.lifecycle.ActivityLifecycleListener;

public class FloatLifecycleCallback implements ActivityLifecycleListener {

    public SuspensionWindow suspensionWindow;
    public ModLoadWindow modLoadWindow;


    @Override
    public void onApplicationCreate(Application application) {

    }

    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onActivityPause(Activity activity) {
        // The suspension window is released on pause only while a game is found, which is why its
        // close button clears that flag only after dispatching the pause.
        if (AppConfig.accessor.isSuitableGameFound()) {
            if (suspensionWindow != null) {
                suspensionWindow.release();
                suspensionWindow = null;
            }
        }
        if (modLoadWindow != null) {
            modLoadWindow.release();
            modLoadWindow = null;
        }
    }

    @Override
    public void onActivityStop(Activity activity) {
    }

    @Override
    public void onActivityResume(Activity activity) {
        if (AppConfig.accessor.isSuitableGameFound()) {
            if (suspensionWindow != null) {
                suspensionWindow.release();
                suspensionWindow = null;
            }
            suspensionWindow = new SuspensionWindow(activity);
            suspensionWindow.attach();
        }

        // This flag lives in app.core.base.config.AppConfig, not the imported class;
        // ModLoadingView sets and clears it.
        if (app.core.base.config.AppConfig.isLaunchedFlag) {
            Log.w("lxy", "modLoadView:" + activity.getClass().getName());
            if (modLoadWindow != null) {
                modLoadWindow.release();
                modLoadWindow = null;
            }
            modLoadWindow = new ModLoadWindow(activity);
            modLoadWindow.attach();
        }
    }

    @Override
    public void onActivityDestroy(Activity activity) {
    }
}
