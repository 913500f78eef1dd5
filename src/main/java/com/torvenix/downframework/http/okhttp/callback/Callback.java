/*
 * Abstract listener for a request's lifecycle; subclasses must handle failure and the response,
 * while the other hooks default to doing nothing.
 */
package com.torvenix.downframework.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * UI Thread
 */
public abstract class Callback<T> {

    public void onBefore(Request request) {

    }

    public void onStart() {

    }


    public void onCancelled() {

    }

    public void onLoading(long current, long total) {
    }

    public abstract void onFailure(Call call, int code, Exception exception);

    public abstract void onResponse(T response);

    public void onAfter() {

    }


}
