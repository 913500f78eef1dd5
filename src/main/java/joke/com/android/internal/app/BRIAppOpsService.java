/*
 * Builds BlackReflection proxies over the IAppOpsService binding interfaces. The Static interface
 * is created with a null target, and the Context interface is bound to a given object.
 */
package joke.com.android.internal.app;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRIAppOpsService {
    public static IAppOpsServiceStatic get() { return BlackReflection.create(IAppOpsServiceStatic.class, null, false); }
    /**
     * Hands the Context interface to ClassUtil.classReady and returns whatever class that yields.
     */
    public static Class getRealClass() {
        return ClassUtil.classReady(IAppOpsServiceContext.class);
    }
    public static IAppOpsServiceStatic getWithException() { return BlackReflection.create(IAppOpsServiceStatic.class, null, true); }

    public static IAppOpsServiceContext get(Object r) { return BlackReflection.create(IAppOpsServiceContext.class, r, false); }
    public static IAppOpsServiceContext getWithException(Object r) { return BlackReflection.create(IAppOpsServiceContext.class, r, true); }
}
