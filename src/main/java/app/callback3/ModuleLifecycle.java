/*
 * Hooks a module implements to follow application creation, base-context attach and termination.
 */
package app.callback3;

import android.app.Application;
import android.content.Context;

public interface ModuleLifecycle {
    void onCreate(Application application);

    void attachBaseContext(Context context);

    void onTerminate(Application application);
}
