/*
 * Creates accessors for the LocationRequestL interfaces: get() with no receiver, get(Object)
 * around a given object, and getWithException overloads that are identical except for true as the
 * last argument of create. getRealClass resolves the class through the Context interface.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRLocationRequestL {
    public static LocationRequestLStatic get() {
        return BlackReflection.create(LocationRequestLStatic.class, null, false);
    }

    public static LocationRequestLContext get(Object _this) {
        return BlackReflection.create(LocationRequestLContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(LocationRequestLContext.class);
    }

    public static LocationRequestLStatic getWithException() {
        return BlackReflection.create(LocationRequestLStatic.class, null, true);
    }

    public static LocationRequestLContext getWithException(Object _this) {
        return BlackReflection.create(LocationRequestLContext.class, _this, true);
    }
}
