/*
 * Produces accessors for ILocationListener$Stub. Callers reach asInterface through get() or
 * getWithException(), both built on the Static interface with a null receiver. The Context
 * overloads wrap an object, but that interface declares nothing to call on it.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRILocationListenerStub {
    public static ILocationListenerStubStatic get() {
        return BlackReflection.create(ILocationListenerStubStatic.class, null, false);
    }

    public static ILocationListenerStubContext get(Object _this) {
        return BlackReflection.create(ILocationListenerStubContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(ILocationListenerStubContext.class);
    }

    public static ILocationListenerStubStatic getWithException() {
        return BlackReflection.create(ILocationListenerStubStatic.class, null, true);
    }

    public static ILocationListenerStubContext getWithException(Object _this) {
        return BlackReflection.create(ILocationListenerStubContext.class, _this, true);
    }
}
