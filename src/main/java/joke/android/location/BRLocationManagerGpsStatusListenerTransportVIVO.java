/*
 * Suffixed GpsStatusListenerTransport factory over the Static and Context interfaces with the
 * matching name. Its methods hold no state and may be called in any order, and each call goes back
 * to BlackReflection.create.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRLocationManagerGpsStatusListenerTransportVIVO {
    public static LocationManagerGpsStatusListenerTransportVIVOStatic get() {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportVIVOStatic.class, null, false);
    }

    public static LocationManagerGpsStatusListenerTransportVIVOContext get(Object _this) {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportVIVOContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(LocationManagerGpsStatusListenerTransportVIVOContext.class);
    }

    /**
     * Static accessor with the flag to create set to true, its only change from get().
     */
    public static LocationManagerGpsStatusListenerTransportVIVOStatic getWithException() {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportVIVOStatic.class, null, true);
    }

    public static LocationManagerGpsStatusListenerTransportVIVOContext getWithException(Object _this) {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportVIVOContext.class, _this, true);
    }
}
