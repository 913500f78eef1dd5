/*
 * Entry points for reflective access to android.widget.RemoteViews through BlackReflection.create.
 * The no-argument methods build a RemoteViewsStatic with a null target. The Object-argument
 * methods bind the given instance into a RemoteViewsContext.
 */
package joke.android.widget;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRRemoteViews {
    public static RemoteViewsStatic get() {
        return BlackReflection.create(RemoteViewsStatic.class, null, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(RemoteViewsContext.class);
    }

    /**
     * Differs from get only in passing true instead of false as the last argument to create.
     */
    public static RemoteViewsStatic getWithException() {
        return BlackReflection.create(RemoteViewsStatic.class, null, true);
    }

    public static RemoteViewsContext get(Object _this) {
        return BlackReflection.create(RemoteViewsContext.class, _this, false);
    }

    public static RemoteViewsContext getWithException(Object _this) {
        return BlackReflection.create(RemoteViewsContext.class, _this, true);
    }
}
