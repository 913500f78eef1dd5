/*
 * Instance-side binding for IAppOpsService$Stub; it is annotated with that name and is empty.
 */
package joke.com.android.internal.app;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("com.android.internal.app.IAppOpsService$Stub")
public interface IAppOpsServiceStubContext {
}
