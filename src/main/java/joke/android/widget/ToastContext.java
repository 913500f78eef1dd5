/*
 * Binds android.widget.Toast by name for instance wrapping and declares no accessors.
 */
package joke.android.widget;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("android.widget.Toast")
public interface ToastContext {
}
