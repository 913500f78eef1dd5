/*
 * Creates accessors around the LocationManagerStatic and LocationManagerContext interfaces. The
 * Static form is built with a null receiver for calls that need no instance, and the Context form
 * works through the object it is given. getWithException repeats each form with true as the flag
 * to create.
 */
package joke.android.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRLocationManager {
    public static LocationManagerStatic get() {
        return BlackReflection.create(LocationManagerStatic.class, null, false);
    }

    public static LocationManagerContext get(Object _this) {
        return BlackReflection.create(LocationManagerContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(LocationManagerContext.class);
    }

    public static LocationManagerStatic getWithException() {
        return BlackReflection.create(LocationManagerStatic.class, null, true);
    }

    public static LocationManagerContext getWithException(Object _this) {
        return BlackReflection.create(LocationManagerContext.class, _this, true);
    }
}
