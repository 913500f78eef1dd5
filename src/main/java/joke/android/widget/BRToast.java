/*
 * Reflection entry points for android.widget.Toast: null-target calls yield ToastStatic, instance
 * calls wrap _this as ToastContext, and getRealClass hands ToastContext.class to
 * ClassUtil.classReady.
 */
package joke.android.widget;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRToast {
    public static ToastStatic get() {
        return BlackReflection.create(ToastStatic.class, null, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(ToastContext.class);
    }

    /**
     * Same as get, except it passes true as the last argument to create.
     */
    public static ToastStatic getWithException() {
        return BlackReflection.create(ToastStatic.class, null, true);
    }

    public static ToastContext get(Object _this) {
        return BlackReflection.create(ToastContext.class, _this, false);
    }

    public static ToastContext getWithException(Object _this) {
        return BlackReflection.create(ToastContext.class, _this, true);
    }
}
