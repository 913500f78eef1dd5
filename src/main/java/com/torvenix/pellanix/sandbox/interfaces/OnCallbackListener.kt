package com.torvenix.pellanix.sandbox.interfaces

/**
 * Generic result listener; T decides whether null can be passed.
 */
fun interface OnCallbackListener<T> {
    /**
     * 回调
     * @param t 回调参数
     */
    fun onResult(t: T)
}
