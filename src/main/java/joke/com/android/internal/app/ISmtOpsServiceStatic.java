/*
 * Static-side binding for ISmtOpsService with no declared methods.
 */
package joke.com.android.internal.app;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("com.android.internal.app.ISmtOpsService")
public interface ISmtOpsServiceStatic {
}
