/*
 * Produces accessors for ILocationListener. Wrapping a listener object with get(Object) exposes
 * onLocationChanged through the Context interface, while get() yields the empty Static interface.
 * Both interfaces name the same framework class, and getRealClass resolves it through the Context
 * one.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRILocationListener {
    public static ILocationListenerStatic get() {
        return BlackReflection.create(ILocationListenerStatic.class, null, false);
    }

    public static ILocationListenerContext get(Object _this) {
        return BlackReflection.create(ILocationListenerContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(ILocationListenerContext.class);
    }

    public static ILocationListenerStatic getWithException() {
        return BlackReflection.create(ILocationListenerStatic.class, null, true);
    }

    public static ILocationListenerContext getWithException(Object _this) {
        return BlackReflection.create(ILocationListenerContext.class, _this, true);
    }
}
