/*
 * Receives one request's outcome: either a parsed body or an error message.
 */
package com.torvenix.plugin.pay.c;

/**
 * 描述 网络请求结果回调
 *
 */
public interface HttpCallback<T> {
    void onSuccess(T response);

    void onError(String message);
}
