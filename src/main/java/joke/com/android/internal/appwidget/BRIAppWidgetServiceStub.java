/*
 * Accessors for IAppWidgetService$Stub. get() yields the Static proxy, whose asInterface takes an
 * IBinder and returns an IInterface; getWithException requests the same with the flag set to true.
 */
package joke.com.android.internal.appwidget;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRIAppWidgetServiceStub {
    public static IAppWidgetServiceStubStatic get() { return BlackReflection.create(IAppWidgetServiceStubStatic.class, null, false); }
    public static Class getRealClass() {
        return ClassUtil.classReady(IAppWidgetServiceStubContext.class);
    }
    public static IAppWidgetServiceStubStatic getWithException() { return BlackReflection.create(IAppWidgetServiceStubStatic.class, null, true); }

    public static IAppWidgetServiceStubContext get(Object r) { return BlackReflection.create(IAppWidgetServiceStubContext.class, r, false); }
    /**
     * Wraps r with the true flag; the Context interface it returns has no methods.
     */
    public static IAppWidgetServiceStubContext getWithException(Object r) { return BlackReflection.create(IAppWidgetServiceStubContext.class, r, true); }
}
