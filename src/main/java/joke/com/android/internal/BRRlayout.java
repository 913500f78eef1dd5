/*
 * Entry points for com.android.internal.R$layout, whose RlayoutStatic exposes only resolver_list.
 * No-argument calls use a null target, Object calls wrap _this as RlayoutContext, and the
 * WithException forms pass true instead of false.
 */
package joke.com.android.internal;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRRlayout {
    public static RlayoutStatic get() {
        return BlackReflection.create(RlayoutStatic.class, null, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(RlayoutContext.class);
    }

    public static RlayoutStatic getWithException() {
        return BlackReflection.create(RlayoutStatic.class, null, true);
    }

    public static RlayoutContext get(Object _this) {
        return BlackReflection.create(RlayoutContext.class, _this, false);
    }

    public static RlayoutContext getWithException(Object _this) {
        return BlackReflection.create(RlayoutContext.class, _this, true);
    }
}
