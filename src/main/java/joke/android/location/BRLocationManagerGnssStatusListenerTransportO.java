/*
 * Separate accessor set for the LocationManagerGnssStatusListenerTransportO interfaces; it shares
 * none of the interfaces of the unsuffixed transport factory. Static and Context accessors differ
 * only in interface type and receiver, and each getWithException call passes true to
 * BlackReflection.create.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRLocationManagerGnssStatusListenerTransportO {
    public static LocationManagerGnssStatusListenerTransportOStatic get() {
        return BlackReflection.create(LocationManagerGnssStatusListenerTransportOStatic.class, null, false);
    }

    public static LocationManagerGnssStatusListenerTransportOContext get(Object _this) {
        return BlackReflection.create(LocationManagerGnssStatusListenerTransportOContext.class, _this, false);
    }

    /**
     * Looks the class up through the Context interface, so that interface's class name annotation
     * decides what this returns.
     */
    public static Class getRealClass() {
        return ClassUtil.classReady(LocationManagerGnssStatusListenerTransportOContext.class);
    }

    public static LocationManagerGnssStatusListenerTransportOStatic getWithException() {
        return BlackReflection.create(LocationManagerGnssStatusListenerTransportOStatic.class, null, true);
    }

    public static LocationManagerGnssStatusListenerTransportOContext getWithException(Object _this) {
        return BlackReflection.create(LocationManagerGnssStatusListenerTransportOContext.class, _this, true);
    }
}
