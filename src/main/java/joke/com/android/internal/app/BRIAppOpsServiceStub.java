/*
 * Builds BlackReflection proxies over the IAppOpsService$Stub interfaces, mainly so callers can
 * reach asInterface, declared in IAppOpsServiceStubStatic. get() passes a null target for that
 * static view.
 */
package joke.com.android.internal.app;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRIAppOpsServiceStub {
    public static IAppOpsServiceStubStatic get() { return BlackReflection.create(IAppOpsServiceStubStatic.class, null, false); }
    /**
     * Returns ClassUtil.classReady applied to the Context interface, not the Static one.
     */
    public static Class getRealClass() {
        return ClassUtil.classReady(IAppOpsServiceStubContext.class);
    }
    public static IAppOpsServiceStubStatic getWithException() { return BlackReflection.create(IAppOpsServiceStubStatic.class, null, true); }

    public static IAppOpsServiceStubContext get(Object r) { return BlackReflection.create(IAppOpsServiceStubContext.class, r, false); }
    public static IAppOpsServiceStubContext getWithException(Object r) { return BlackReflection.create(IAppOpsServiceStubContext.class, r, true); }
}
