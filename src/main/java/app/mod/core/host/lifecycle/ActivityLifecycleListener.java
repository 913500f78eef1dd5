package app.mod.core.host.lifecycle;

import android.app.Activity;
import android.app.Application;

/**
 * The activity events the host forwards to a listener (FloatManager hands them to its
 * lifecycleCallback).
 */
public interface ActivityLifecycleListener {

    void onApplicationCreate(Application application);

    void onActivityCreate(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityStop(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityDestroy(Activity activity);
}
