/*
 * Entry points for the nested class com.android.internal.R$drawable. Null-target calls return
 * RdrawableStatic, which carries the popup_* field accessors, and instance calls wrap _this as
 * RdrawableContext. The getWithException variants pass true where get passes false.
 */
package joke.com.android.internal;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRRdrawable {
    public static RdrawableStatic get() {
        return BlackReflection.create(RdrawableStatic.class, null, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(RdrawableContext.class);
    }

    public static RdrawableStatic getWithException() {
        return BlackReflection.create(RdrawableStatic.class, null, true);
    }

    public static RdrawableContext get(Object _this) {
        return BlackReflection.create(RdrawableContext.class, _this, false);
    }

    public static RdrawableContext getWithException(Object _this) {
        return BlackReflection.create(RdrawableContext.class, _this, true);
    }
}
