/*
 * Follows the same pattern for IBatteryStats: no-argument getters make a Static proxy with a null
 * target, and one-argument getters wrap the given object as a Context proxy.
 */
package joke.com.android.internal.app;

import top.niunaijun.blackreflection.BlackReflection;
import top.niunaijun.blackreflection.utils.ClassUtil;

public class BRIBatteryStats {
    public static IBatteryStatsStatic get() { return BlackReflection.create(IBatteryStatsStatic.class, null, false); }
    /**
     * Passes the Context interface to ClassUtil.classReady; both interfaces carry the same class
     * name.
     */
    public static Class getRealClass() {
        return ClassUtil.classReady(IBatteryStatsContext.class);
    }
    public static IBatteryStatsStatic getWithException() { return BlackReflection.create(IBatteryStatsStatic.class, null, true); }

    public static IBatteryStatsContext get(Object r) { return BlackReflection.create(IBatteryStatsContext.class, r, false); }
    public static IBatteryStatsContext getWithException(Object r) { return BlackReflection.create(IBatteryStatsContext.class, r, true); }
}
