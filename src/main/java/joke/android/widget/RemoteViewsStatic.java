/*
 * Binds android.widget.RemoteViews by name and declares no accessors.
 */
package joke.android.widget;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("android.widget.RemoteViews")
public interface RemoteViewsStatic {
}
