/*
 * Another suffixed GpsStatusListenerTransport factory, using the Static and Context interfaces
 * named with the same suffix as this class. Nothing here checks which suffix applies. Each method
 * simply forwards to BlackReflection.create with its interface, receiver and flag.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRLocationManagerGpsStatusListenerTransportSumsungS5 {
    public static LocationManagerGpsStatusListenerTransportSumsungS5Static get() {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportSumsungS5Static.class, null, false);
    }

    /**
     * Supplying the receiver yields the Context interface; with true in place of false, this call
     * becomes getWithException(Object).
     */
    public static LocationManagerGpsStatusListenerTransportSumsungS5Context get(Object _this) {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportSumsungS5Context.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(LocationManagerGpsStatusListenerTransportSumsungS5Context.class);
    }

    public static LocationManagerGpsStatusListenerTransportSumsungS5Static getWithException() {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportSumsungS5Static.class, null, true);
    }

    public static LocationManagerGpsStatusListenerTransportSumsungS5Context getWithException(Object _this) {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportSumsungS5Context.class, _this, true);
    }
}
