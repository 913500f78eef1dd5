/*
 * Entry points for com.android.internal.R$styleable: null-target calls produce RstyleableStatic
 * with its array, Object and Integer field accessors, instance calls wrap _this as
 * RstyleableContext, and getRealClass passes RstyleableContext.class to ClassUtil.classReady.
 */
package joke.com.android.internal;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRRstyleable {
    public static RstyleableStatic get() {
        return BlackReflection.create(RstyleableStatic.class, null, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(RstyleableContext.class);
    }

    public static RstyleableStatic getWithException() {
        return BlackReflection.create(RstyleableStatic.class, null, true);
    }

    public static RstyleableContext get(Object _this) {
        return BlackReflection.create(RstyleableContext.class, _this, false);
    }

    public static RstyleableContext getWithException(Object _this) {
        return BlackReflection.create(RstyleableContext.class, _this, true);
    }
}
