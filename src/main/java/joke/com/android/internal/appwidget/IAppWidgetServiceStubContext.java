/*
 * Empty instance-side binding annotated with the IAppWidgetService$Stub class name.
 */
package joke.com.android.internal.appwidget;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("com.android.internal.appwidget.IAppWidgetService$Stub")
public interface IAppWidgetServiceStubContext {
}
