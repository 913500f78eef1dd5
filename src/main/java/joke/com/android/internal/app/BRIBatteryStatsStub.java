/*
 * BlackReflection accessors for IBatteryStats$Stub. The Static proxy from get() exposes
 * asInterface, while get(Object) wraps an existing instance in the empty Context interface.
 */
package joke.com.android.internal.app;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRIBatteryStatsStub {
    public static IBatteryStatsStubStatic get() { return BlackReflection.create(IBatteryStatsStubStatic.class, null, false); }
    public static Class getRealClass() {
        return ClassUtil.classReady(IBatteryStatsStubContext.class);
    }
    public static IBatteryStatsStubStatic getWithException() { return BlackReflection.create(IBatteryStatsStubStatic.class, null, true); }

    /**
     * Passes r as the target and false as the last flag to BlackReflection.create.
     */
    public static IBatteryStatsStubContext get(Object r) { return BlackReflection.create(IBatteryStatsStubContext.class, r, false); }
    public static IBatteryStatsStubContext getWithException(Object r) { return BlackReflection.create(IBatteryStatsStubContext.class, r, true); }
}
