/*
 * Static-side binding that names android.hardware.location.IContextHubService and declares no
 * methods.
 */
package joke.android.hardware.location;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("android.hardware.location.IContextHubService")
public interface IContextHubServiceStatic {
}
