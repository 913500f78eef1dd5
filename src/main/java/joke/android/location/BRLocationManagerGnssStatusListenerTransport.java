/*
 * Supplies accessors for the LocationManagerGnssStatusListenerTransport interfaces, built the same
 * way as the other BR factories in this package. get(Object) binds a transport instance held by
 * the caller, while get() binds none. getRealClass hands the Context interface to
 * ClassUtil.classReady, and the getWithException overloads pass true where get passes false.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRLocationManagerGnssStatusListenerTransport {
    public static LocationManagerGnssStatusListenerTransportStatic get() {
        return BlackReflection.create(LocationManagerGnssStatusListenerTransportStatic.class, null, false);
    }

    /**
     * Passing null makes the same create call as get() and differs only in the interface type
     * returned.
     */
    public static LocationManagerGnssStatusListenerTransportContext get(Object _this) {
        return BlackReflection.create(LocationManagerGnssStatusListenerTransportContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(LocationManagerGnssStatusListenerTransportContext.class);
    }

    public static LocationManagerGnssStatusListenerTransportStatic getWithException() {
        return BlackReflection.create(LocationManagerGnssStatusListenerTransportStatic.class, null, true);
    }

    public static LocationManagerGnssStatusListenerTransportContext getWithException(Object _this) {
        return BlackReflection.create(LocationManagerGnssStatusListenerTransportContext.class, _this, true);
    }
}
