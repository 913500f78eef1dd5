/*
 * Obtains BlackReflection accessors for IContextHubService: the Static interface with a null
 * receiver, or the Context interface bound to a given object. Each getWithException overload
 * matches its get counterpart except that it passes true as the last argument of create.
 */
package joke.android.hardware.location;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRIContextHubService {
    public static IContextHubServiceStatic get() {
        return BlackReflection.create(IContextHubServiceStatic.class, null, false);
    }

    public static IContextHubServiceContext get(Object _this) {
        return BlackReflection.create(IContextHubServiceContext.class, _this, false);
    }

    /**
     * Resolved from the Context interface; the Static interface names the same class.
     */
    public static Class getRealClass() {
        return ClassUtil.classReady(IContextHubServiceContext.class);
    }

    public static IContextHubServiceStatic getWithException() {
        return BlackReflection.create(IContextHubServiceStatic.class, null, true);
    }

    public static IContextHubServiceContext getWithException(Object _this) {
        return BlackReflection.create(IContextHubServiceContext.class, _this, true);
    }
}
