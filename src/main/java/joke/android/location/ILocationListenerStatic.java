/*
 * Static binding for android.location.ILocationListener with nothing declared.
 */
package joke.android.location;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("android.location.ILocationListener")
public interface ILocationListenerStatic {
}
