/*
 * Lets an implementer append ModuleLifecycle instances and activity lifecycle callbacks to lists
 * the caller supplies.
 */
package app.callback3;

import android.app.Application;
import android.content.Context;

import java.util.List;

public interface ModuleRegistry {
    void registerModules(Context context, List<ModuleLifecycle> modules);

    void registerCallbacks(Context context, List<Application.ActivityLifecycleCallbacks> callbacks);
}
