/*
 * Accessor factory for ILocationManager$Stub that pairs a Static accessor without a receiver with
 * a Context accessor that wraps a given object. Only the boolean handed to BlackReflection.create
 * separates get from getWithException: get passes false and getWithException passes true.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRILocationManagerStub {
    public static ILocationManagerStubStatic get() {
        return BlackReflection.create(ILocationManagerStubStatic.class, null, false);
    }

    public static ILocationManagerStubContext get(Object _this) {
        return BlackReflection.create(ILocationManagerStubContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(ILocationManagerStubContext.class);
    }

    public static ILocationManagerStubStatic getWithException() {
        return BlackReflection.create(ILocationManagerStubStatic.class, null, true);
    }

    public static ILocationManagerStubContext getWithException(Object _this) {
        return BlackReflection.create(ILocationManagerStubContext.class, _this, true);
    }
}
