/*
 * Static-side binding for android.location.GpsStatus that declares no methods.
 */
package joke.android.location;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("android.location.GpsStatus")
public interface GpsStatusLStatic {
}
