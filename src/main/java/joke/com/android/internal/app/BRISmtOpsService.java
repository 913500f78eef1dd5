/*
 * Accessors for the ISmtOpsService binding interfaces. get and getWithException come in pairs that
 * differ only in the boolean passed to BlackReflection.create.
 */
package joke.com.android.internal.app;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRISmtOpsService {
    public static ISmtOpsServiceStatic get() { return BlackReflection.create(ISmtOpsServiceStatic.class, null, false); }
    public static Class getRealClass() {
        return ClassUtil.classReady(ISmtOpsServiceContext.class);
    }
    public static ISmtOpsServiceStatic getWithException() { return BlackReflection.create(ISmtOpsServiceStatic.class, null, true); }

    /**
     * Wraps r through the Context interface, which declares no methods of its own.
     */
    public static ISmtOpsServiceContext get(Object r) { return BlackReflection.create(ISmtOpsServiceContext.class, r, false); }
    public static ISmtOpsServiceContext getWithException(Object r) { return BlackReflection.create(ISmtOpsServiceContext.class, r, true); }
}
