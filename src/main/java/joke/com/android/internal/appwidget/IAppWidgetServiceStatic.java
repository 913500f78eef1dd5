/*
 * Static-side binding for IAppWidgetService; it is annotated with that name and declares nothing.
 */
package joke.com.android.internal.appwidget;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("com.android.internal.appwidget.IAppWidgetService")
public interface IAppWidgetServiceStatic {
}
