/*
 * Contract for views: setPresenter takes the presenter, and bindAutoDispose returns an AutoDispose
 * converter.
 */
package com.torvenix.forum.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView<T> {
    <T> AutoDisposeConverter<T> bindAutoDispose();

    /**
     * @param presenter  把定义好的presenter横向的传进来.
     */
    void setPresenter(T presenter);
}
