/*
 * Generic single-method hook that hands one result of type T back to its caller.
 */
package com.fennonor.abs;

public interface Callback<T> {
    void callback(T result);
}
