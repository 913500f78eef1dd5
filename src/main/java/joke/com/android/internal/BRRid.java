/*
 * Entry points for com.android.internal.R$id: static access comes back as RidStatic with its
 * Integer field accessors, instance access as RidContext, and getRealClass resolves through
 * ClassUtil.classReady on RidContext.class.
 */
package joke.com.android.internal;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRRid {
    public static RidStatic get() {
        return BlackReflection.create(RidStatic.class, null, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(RidContext.class);
    }

    public static RidStatic getWithException() {
        return BlackReflection.create(RidStatic.class, null, true);
    }

    public static RidContext get(Object _this) {
        return BlackReflection.create(RidContext.class, _this, false);
    }

    public static RidContext getWithException(Object _this) {
        return BlackReflection.create(RidContext.class, _this, true);
    }
}
