/*
 * Builds accessors for android.location.GpsStatus. get(Object) is the useful entry, because only
 * the Context interface declares setStatus and that call needs a GpsStatus as receiver. The
 * getWithException overloads switch the last argument of create to true.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRGpsStatus {
    public static GpsStatusStatic get() {
        return BlackReflection.create(GpsStatusStatic.class, null, false);
    }

    public static GpsStatusContext get(Object _this) {
        return BlackReflection.create(GpsStatusContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(GpsStatusContext.class);
    }

    public static GpsStatusStatic getWithException() {
        return BlackReflection.create(GpsStatusStatic.class, null, true);
    }

    public static GpsStatusContext getWithException(Object _this) {
        return BlackReflection.create(GpsStatusContext.class, _this, true);
    }
}
