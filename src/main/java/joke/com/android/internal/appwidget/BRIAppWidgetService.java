/*
 * BlackReflection accessors for the IAppWidgetService binding. The no-argument getters give a
 * Static proxy with a null target, and the one-argument getters give a Context proxy around a
 * caller's object.
 */
package joke.com.android.internal.appwidget;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRIAppWidgetService {
    public static IAppWidgetServiceStatic get() { return BlackReflection.create(IAppWidgetServiceStatic.class, null, false); }
    /**
     * The result comes from ClassUtil.classReady on the Context interface.
     */
    public static Class getRealClass() {
        return ClassUtil.classReady(IAppWidgetServiceContext.class);
    }
    public static IAppWidgetServiceStatic getWithException() { return BlackReflection.create(IAppWidgetServiceStatic.class, null, true); }

    public static IAppWidgetServiceContext get(Object r) { return BlackReflection.create(IAppWidgetServiceContext.class, r, false); }
    public static IAppWidgetServiceContext getWithException(Object r) { return BlackReflection.create(IAppWidgetServiceContext.class, r, true); }
}
