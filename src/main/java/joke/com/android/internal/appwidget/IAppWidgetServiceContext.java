/*
 * Empty instance-side binding tagged with the IAppWidgetService class name for BlackReflection.
 */
package joke.com.android.internal.appwidget;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("com.android.internal.appwidget.IAppWidgetService")
public interface IAppWidgetServiceContext {
}
