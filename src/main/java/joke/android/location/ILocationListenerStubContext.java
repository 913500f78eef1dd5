/*
 * Instance binding for ILocationListener$Stub that declares no methods.
 */
package joke.android.location;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("android.location.ILocationListener$Stub")
public interface ILocationListenerStubContext {
}
