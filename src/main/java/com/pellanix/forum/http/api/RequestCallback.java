/*
 * Callback with one method for a typed result and another for a failure message.
 */
package com.pellanix.forum.http.api;

public interface RequestCallback<T>{
    void onSuccess(T result);
    void onFailure(String errorMessage);
}
