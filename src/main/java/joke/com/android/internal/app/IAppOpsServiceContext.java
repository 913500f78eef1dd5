/*
 * Empty binding interface tagged with the IAppOpsService class name for BlackReflection.
 */
package joke.com.android.internal.app;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("com.android.internal.app.IAppOpsService")
public interface IAppOpsServiceContext {
}
