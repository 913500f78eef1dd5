/*
 * Instance-side binding for android.location.ILocationManager with no methods declared.
 */
package joke.android.location;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("android.location.ILocationManager")
public interface ILocationManagerContext {
}
