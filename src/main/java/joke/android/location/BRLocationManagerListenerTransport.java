/*
 * Accessor factory for the LocationManagerListenerTransport interfaces. A transport object passed
 * to get(Object) becomes the receiver of the Context accessor, while get() supplies none. No
 * fields are kept, so every call reaches BlackReflection.create again, and getWithException
 * differs only by passing true.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRLocationManagerListenerTransport {
    public static LocationManagerListenerTransportStatic get() {
        return BlackReflection.create(LocationManagerListenerTransportStatic.class, null, false);
    }

    public static LocationManagerListenerTransportContext get(Object _this) {
        return BlackReflection.create(LocationManagerListenerTransportContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(LocationManagerListenerTransportContext.class);
    }

    public static LocationManagerListenerTransportStatic getWithException() {
        return BlackReflection.create(LocationManagerListenerTransportStatic.class, null, true);
    }

    public static LocationManagerListenerTransportContext getWithException(Object _this) {
        return BlackReflection.create(LocationManagerListenerTransportContext.class, _this, true);
    }
}
