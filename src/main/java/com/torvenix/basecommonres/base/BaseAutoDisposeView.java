/*
 * Contract for a view that supplies an AutoDispose converter so streams are bound to its
 * lifecycle.
 */
package com.torvenix.basecommonres.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseAutoDisposeView {
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
