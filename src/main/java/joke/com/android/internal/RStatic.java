/*
 * Binds com.android.internal.R by name for static use and declares nothing.
 */
package joke.com.android.internal;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("com.android.internal.R")
public interface RStatic {
}
