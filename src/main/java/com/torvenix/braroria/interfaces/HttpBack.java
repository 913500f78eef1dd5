/*
 * Two-outcome callback: success receives the typed result, fail receives a text description.
 */
package com.torvenix.braroria.interfaces;

/**
 * 用于网络请求后的回调
 */

public interface HttpBack<T> {

    void success(T object);

    void fail(String desc);
}
