package com.galrenex.leto.game.base.http;

import android.content.Context;

import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * Callback of a game-server request: the decoded data of a success, or the error code and message
 * of a failure; onFinish comes after either.
 */
public abstract class HttpCallbackDecode<E> {
    private static final String TAG = "HttpCallbackDecode";

    protected final Context context;
    protected final String authkey;

    public HttpCallbackDecode(Context context, String authkey) {
        this.context = context;
        this.authkey = authkey;
    }

    public abstract void onDataSuccess(E data);

    public void onFailure(String code, String msg) {
        LetoTrace.w(TAG, "request failed: " + code + " " + msg);
    }

    public void onFinish() {
    }
}
