/*
 * Accessor factory for the LocationManagerQ interfaces, built like the unsuffixed LocationManager
 * factory but over its own Static and Context types. Receiver handling and the false or true flag
 * passed to BlackReflection.create follow the same split between get and getWithException.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRLocationManagerQ {
    public static LocationManagerQStatic get() {
        return BlackReflection.create(LocationManagerQStatic.class, null, false);
    }

    public static LocationManagerQContext get(Object _this) {
        return BlackReflection.create(LocationManagerQContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(LocationManagerQContext.class);
    }

    public static LocationManagerQStatic getWithException() {
        return BlackReflection.create(LocationManagerQStatic.class, null, true);
    }

    public static LocationManagerQContext getWithException(Object _this) {
        return BlackReflection.create(LocationManagerQContext.class, _this, true);
    }
}
