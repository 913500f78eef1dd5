/*
 * Accessor factory for the LocationManagerGpsStatusListenerTransport interfaces, shaped like the
 * Gnss transport factory. get(Object) hands its receiver straight to BlackReflection.create, and
 * get() passes null instead. The WithException overloads are identical apart from true as the
 * final argument.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRLocationManagerGpsStatusListenerTransport {
    public static LocationManagerGpsStatusListenerTransportStatic get() {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportStatic.class, null, false);
    }

    public static LocationManagerGpsStatusListenerTransportContext get(Object _this) {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(LocationManagerGpsStatusListenerTransportContext.class);
    }

    public static LocationManagerGpsStatusListenerTransportStatic getWithException() {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportStatic.class, null, true);
    }

    public static LocationManagerGpsStatusListenerTransportContext getWithException(Object _this) {
        return BlackReflection.create(LocationManagerGpsStatusListenerTransportContext.class, _this, true);
    }
}
