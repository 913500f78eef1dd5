/*
 * Instance binding for ILocationManager$Stub that carries only its class name annotation.
 */
package joke.android.location;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("android.location.ILocationManager$Stub")
public interface ILocationManagerStubContext {
}
