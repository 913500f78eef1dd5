/*
 * Process-wide singleton that forwards activity lifecycle events to one registered
 * ActivityLifecycleListener. Create, pause and destroy are forwarded only when isMainProcess
 * accepts the current process; resume, stop and application create are forwarded without that
 * check. Create is further throttled to at most once per 2000 ms. Nothing is forwarded until
 * setLifecycleCallback has installed a listener.
 */
package app.floatwindow;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.os.BuildCompat;

import java.util.List;

import app.mod.core.host.lifecycle.ActivityLifecycleListener;

public class FloatManager {

    public long lastInitTime;


    public ActivityLifecycleListener lifecycleCallback;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public volatile static FloatManager instance;

    public static FloatManager getInstance() {
        if (instance == null) {
            synchronized (FloatManager.class) {
                if (instance == null) {
                    instance = new FloatManager();
                }
            }
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Set by the first dispatchActivityCreate, even outside the main process or inside the
     * throttle window.
     */
    public volatile boolean initialized = false;

    public void dispatchPause(Activity activity) {
        if (isMainProcess(activity.getApplication())) {
            if (lifecycleCallback != null) {
                lifecycleCallback.onActivityPause(activity);
            }
        }
    }

    public void dispatchResume(Activity activity) {
        if (lifecycleCallback != null) {
            lifecycleCallback.onActivityResume(activity);
        }
    }

    public void dispatchStop(Activity activity) {
        if (lifecycleCallback != null) {
            lifecycleCallback.onActivityStop(activity);
        }
    }

    public void setLifecycleCallback(ActivityLifecycleListener lifecycleCallback) {
        Log.w("lxy", Process.myPid() + "--");
        this.lifecycleCallback = lifecycleCallback;
    }


    public void dispatchApplicationCreate(Application application) {
        if (lifecycleCallback != null) {
            lifecycleCallback.onApplicationCreate(application);
        }
    }


    public void dispatchActivityCreate(Activity activity) {
        initialized = true;
        if (isMainProcess(activity.getApplication())) {

            // 上次初始化完之后时间到现在时间很长了
            if (System.currentTimeMillis() - lastInitTime > 2000) {

                if (lifecycleCallback != null) {
                    lifecycleCallback.onActivityCreate(activity);
                }

                lastInitTime = System.currentTimeMillis();
            }
        }
    }

    private boolean isMainProcess(Application application) {
        String packageName = application.getPackageName();
        int myPid = Process.myPid();
        String processName = getProcessName(application.getApplicationContext(), myPid);
        // From Android Q on, every process counts as the main one, though the process-name lookup
        // above still runs first. On earlier versions the process name must equal the package
        // name, and an unknown name means not main.
        if (BuildCompat.isAtLeastQ()) {
            return true;
        }
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        return processName.equals(packageName);
    }

    /**
     * Returns the name of the first running process whose pid matches, or null when none is
     * listed.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            try {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    public void dispatchDestroy(Activity activity) {
        if (isMainProcess(activity.getApplication())) {
            if (lifecycleCallback != null) {
                lifecycleCallback.onActivityDestroy(activity);
            }
        }
    }
}
