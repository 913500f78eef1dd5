/*
 * Binds the nested class com.android.internal.R$styleable and declares no accessors.
 */
package joke.com.android.internal;

import top.niunaijun.blackreflection.annotation.BClassNameNotProcess;

@BClassNameNotProcess("com.android.internal.R$styleable")
public interface RstyleableContext {
}
