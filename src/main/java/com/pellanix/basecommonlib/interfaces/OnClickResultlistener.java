/*
 * Callback that hands a single result of type T to a listener through onResult.
 */
package com.pellanix.basecommonlib.interfaces;

public interface OnClickResultlistener<T> {
    void onResult(T model);

}
