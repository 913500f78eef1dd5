/*
 * Parallel factory over GpsStatus. Its Context interface targets the setStatus overload that takes
 * the three masks as int arrays, where BRGpsStatus targets the int form. Static accessors pass
 * null as receiver, and the WithException variants pass true to create.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRGpsStatusL {
    public static GpsStatusLStatic get() {
        return BlackReflection.create(GpsStatusLStatic.class, null, false);
    }

    public static GpsStatusLContext get(Object _this) {
        return BlackReflection.create(GpsStatusLContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(GpsStatusLContext.class);
    }

    public static GpsStatusLStatic getWithException() {
        return BlackReflection.create(GpsStatusLStatic.class, null, true);
    }

    public static GpsStatusLContext getWithException(Object _this) {
        return BlackReflection.create(GpsStatusLContext.class, _this, true);
    }
}
