/*
 * Sibling of the plain GpsStatusListenerTransport factory, built over the Static and Context
 * interfaces that carry this class's suffix. get() passes null as receiver and get(Object) passes
 * its argument, both with false as the flag to create. The getWithException overloads repeat these
 * calls with true.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRLocationManagerGpsStatusListenerTransportOPPO_R815T {
    public static LocationManagerGpsStatusListenerTransportOPPO_R815TStatic get() {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportOPPO_R815TStatic.class, null, false);
    }

    public static LocationManagerGpsStatusListenerTransportOPPO_R815TContext get(Object _this) {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportOPPO_R815TContext.class, _this, false);
    }

    /**
     * Returns whatever ClassUtil.classReady resolves for the Context interface with this suffix.
     */
    public static Class getRealClass() {
        return ClassUtil.classReady(LocationManagerGpsStatusListenerTransportOPPO_R815TContext.class);
    }

    public static LocationManagerGpsStatusListenerTransportOPPO_R815TStatic getWithException() {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportOPPO_R815TStatic.class, null, true);
    }

    public static LocationManagerGpsStatusListenerTransportOPPO_R815TContext getWithException(Object _this) {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportOPPO_R815TContext.class, _this, true);
    }
}
