/*
 * Instance binding for IContextHubService$Stub with no declared methods, so accessors built from
 * it offer no calls.
 */
package joke.android.hardware.location;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("android.hardware.location.IContextHubService$Stub")
public interface IContextHubServiceStubContext {
}
