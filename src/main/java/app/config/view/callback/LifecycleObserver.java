/*
 * Single-method contract for binding to a LifecycleOwner's lifecycle.
 */
package app.config.view.callback;

import androidx.lifecycle.LifecycleOwner;

import org.jetbrains.annotations.NotNull;

public interface LifecycleObserver {
    void observeLifecycle(@NotNull LifecycleOwner lifecycleOwner);
}
