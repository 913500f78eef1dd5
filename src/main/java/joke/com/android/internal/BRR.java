/*
 * Reflection entry points for com.android.internal.R. Without arguments, get and getWithException
 * create RStatic on a null target, and their Object overloads bind _this into RContext. Each pair
 * differs only in the false or true flag passed last.
 */
package joke.com.android.internal;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRR {
    public static RStatic get() {
        return BlackReflection.create(RStatic.class, null, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(RContext.class);
    }

    public static RStatic getWithException() {
        return BlackReflection.create(RStatic.class, null, true);
    }

    public static RContext get(Object _this) {
        return BlackReflection.create(RContext.class, _this, false);
    }

    public static RContext getWithException(Object _this) {
        return BlackReflection.create(RContext.class, _this, true);
    }
}
