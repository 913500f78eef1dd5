/*
 * Accessors for ISmtOpsService$Stub. Callers use get().asInterface(binder) to turn a binder into
 * an IInterface, and getRealClass to obtain the class through ClassUtil.
 */
package joke.com.android.internal.app;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRISmtOpsServiceStub {
    public static ISmtOpsServiceStubStatic get() { return BlackReflection.create(ISmtOpsServiceStubStatic.class, null, false); }
    public static Class getRealClass() {
        return ClassUtil.classReady(ISmtOpsServiceStubContext.class);
    }
    /**
     * The true flag is the only difference from get(); both pass a null target.
     */
    public static ISmtOpsServiceStubStatic getWithException() { return BlackReflection.create(ISmtOpsServiceStubStatic.class, null, true); }

    public static ISmtOpsServiceStubContext get(Object r) { return BlackReflection.create(ISmtOpsServiceStubContext.class, r, false); }
    public static ISmtOpsServiceStubContext getWithException(Object r) { return BlackReflection.create(ISmtOpsServiceStubContext.class, r, true); }
}
