/*
 * Single-method callback that delivers one result of type T.
 */
package com.fennonor.interfaces;

public interface OnCallbackListener<T> {
    void onResult(T entity);
}
