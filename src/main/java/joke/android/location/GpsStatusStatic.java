/*
 * Declares no static calls and only names android.location.GpsStatus for BRGpsStatus.
 */
package joke.android.location;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("android.location.GpsStatus")
public interface GpsStatusStatic {
}
