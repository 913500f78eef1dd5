/*
 * Same accessor pattern as the service factory, aimed at IContextHubService$Stub, whose Static
 * interface carries asInterface. The boolean passed to BlackReflection.create is false in both get
 * overloads and true in both getWithException overloads.
 */
package joke.android.hardware.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRIContextHubServiceStub {
    /**
     * No receiver is supplied, so this accessor fits calls that need no instance, such as
     * asInterface.
     */
    public static IContextHubServiceStubStatic get() {
        return BlackReflection.create(IContextHubServiceStubStatic.class, null, false);
    }

    public static IContextHubServiceStubContext get(Object _this) {
        return BlackReflection.create(IContextHubServiceStubContext.class, _this, false);
    }

    public static Class getRealClass() {
        return ClassUtil.classReady(IContextHubServiceStubContext.class);
    }

    public static IContextHubServiceStubStatic getWithException() {
        return BlackReflection.create(IContextHubServiceStubStatic.class, null, true);
    }

    public static IContextHubServiceStubContext getWithException(Object _this) {
        return BlackReflection.create(IContextHubServiceStubContext.class, _this, true);
    }
}
