/*
 * Binds an instance of android.location.GpsStatus and declares setStatus with scalar int masks,
 * next to a check method with matching parameters.
 */
package joke.android.location;

import java.lang.reflect.Method;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;
import top.niunaijun.blackreflection.annotation.BMethodCheckNotProcess;

@BClassNameNotProcess("android.location.GpsStatus")
public interface GpsStatusContext {
    @BMethodCheckNotProcess
    Method _check_setStatus(int svCount, int[] prns, float[] snrs, float[] elevations, float[] azimuths, int ephemerisMask, int almanacMask, int usedInFixMask);

    /**
     * Returns Void, whose only value is null; the eight parameter types must stay in this order to
     * match the target overload.
     */
    Void setStatus(int svCount, int[] prns, float[] snrs, float[] elevations, float[] azimuths, int ephemerisMask, int almanacMask, int usedInFixMask);
}
