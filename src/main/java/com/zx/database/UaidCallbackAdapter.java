/*
 * Turns a JSON reply string into calls on a UAIDCallback. A code of 0 means success with the data
 * string, and any other code means failure with that code and the optional data.
 */
package com.zx.database;

import com.zx.module.base.Callback;
import com.zx.sdk.api.UAIDCallback;

import org.json.JSONObject;

public class UaidCallbackAdapter implements Callback {

    public final UAIDCallback callback;

    public UaidCallbackAdapter(UaidManager manager, UAIDCallback callback) {
        this.callback = callback;
    }

    @Override
    public void callback(String input) {
        try {
            final JSONObject jsonObject = new JSONObject(input);
            final int statusCode = jsonObject.getInt("code");
            if (statusCode == 0) {
                callback.onSuccess(jsonObject.getString("data"));
            } else {
                callback.onFailed(statusCode, jsonObject.optString("data"));
            }
        } catch (Throwable e) {
            // Invalid JSON, a missing code, or missing data on success all end up here and are
            // passed on as failure code 10000 with the exception message.
            ExceptionReporter.report(e);
            if (callback != null) {
                callback.onFailed(10000, e.getMessage());
            }
        }
    }
}
