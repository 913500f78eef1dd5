/*
 * Keeps one process-wide Application reference for code that has no Context at hand. init and
 * setApp store it, and getApp returns it, filling it in lazily on first use. currentApplication
 * reaches the running application through reflection on android.app.ActivityThread, and throws
 * NullPointerException when that lookup fails or yields null.
 */
package app.common.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;

/**
 * @Description Application全局对象持有者
 *
 */

public final class ApplicationHolder {

    @SuppressLint("StaticFieldLeak")
    public static Application app;

    /**
     * Public, but any instantiation throws, so the class is used only through its statics.
     */
    public ApplicationHolder() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Init utils.
     * @param context context
     */
    public static void init(Context context) {
        if (context == null) {
            setApp(currentApplication());
        } else {
            setApp(((Application) context.getApplicationContext()));
        }
    }

    public static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object currentActivityThread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(currentActivityThread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached after any reflection exception is printed, so callers get NullPointerException
        // both for a failed lookup and for a null application.
        throw new NullPointerException("u should init first");
    }

    /**
     * set app
     * @param app app
     */
    public static void setApp(Application app) {
        if (ApplicationHolder.app == null) {
            if (app == null) {
                ApplicationHolder.app = currentApplication();
            } else {
                ApplicationHolder.app = app;
            }
        } else {
            // Once set, the reference changes only for a non-null app of a different class;
            // another instance of the same class is ignored.
            if (app != null && app.getClass() != ApplicationHolder.app.getClass()) {
                ApplicationHolder.app = app;
            }
        }
    }

    /**
     * Utils app.
     *
     */
    public static Application getApp() {
        if (app != null) return app;
        Application app = currentApplication();
        setApp(app);
        return app;
    }
}
